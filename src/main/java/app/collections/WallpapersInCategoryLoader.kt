/*
 * Fetches the wallpapers for the category id given at construction and publishes the outcome on
 * wallpaperResultState. The state is set to Loading first, then Error with the repository's
 * message, Success with the response, or Error when the payload is null.
 */
package app.collections

import app.state.WallpaperResultState
import app.wallpaper.download.ApiResult
import com.gardevex.wallpaperpro.data.WallpaperViewModel
import com.gardevex.wallpaperpro.model.WallpaperResponse

internal class WallpapersInCategoryLoader(
    private val viewModel: WallpaperViewModel,
    private val categoryId: Int,
) {
    suspend fun load() {
        viewModel.wallpaperResultState.value = WallpaperResultState.Loading
        val result =
            viewModel.repository.getWallpapersPage("YOUR_API_TOKEN", categoryId)
        if (result is ApiResult.Error) {
            viewModel.wallpaperResultState.value = WallpaperResultState.Error(result.message.toString())
        } else if (result is ApiResult.Success) {
            // Unlike AllWallpapersLoader, this loader exposes the returned list only through the
            // state and does not copy it into a view model list.
            val data: WallpaperResponse? = result.data
            if (data != null) {
                viewModel.wallpaperResultState.value = WallpaperResultState.Success(data)
            } else {
                viewModel.wallpaperResultState.value =
                    WallpaperResultState.Error("Unexpected Error")
            }
        }
    }
}
