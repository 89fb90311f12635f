/*
 * Fetches one page of collections through the view model's repository and publishes the outcome on
 * collectionsState. The state is set to Loading first, then to Error or Success, and a null
 * Success payload is reported as an Error.
 */
package app.collections

import app.state.CollectionsState
import app.wallpaper.download.ApiResult
import com.gardevex.wallpaperpro.data.WallpaperViewModel
import com.gardevex.wallpaperpro.model.collections.collectionsResponse.CollectionsResponse

internal class AllCollectionsLoader(
    private val viewModel: WallpaperViewModel,
    private val pageNumber: Int,
) {
    suspend fun load() {
        viewModel.collectionsState.value = CollectionsState.Loading
        val result =
            viewModel.repository.getCollections("YOUR_API_TOKEN", pageNumber)
        // A result that is neither Error nor Success leaves the state at Loading.
        if (result is ApiResult.Error) {
            viewModel.collectionsState.value = CollectionsState.Error(result.message.toString())
        } else if (result is ApiResult.Success) {
            val data: CollectionsResponse? = result.data
            if (data != null) {
                viewModel.collectionsState.value = CollectionsState.Success(data)
            } else {
                viewModel.collectionsState.value = CollectionsState.Error("Unexpected Error")
            }
        }
    }
}
