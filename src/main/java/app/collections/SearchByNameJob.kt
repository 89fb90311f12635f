/*
 * Runs a title search and reports it through searchTitleState. The state holds Loading while the
 * repository call suspends, then Success or Error; collectors see only the latest value.
 */
package app.collections

import app.state.SearchTitleState
import app.wallpaper.download.ApiResult
import com.gardevex.wallpaperpro.data.WallpaperViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Searches wallpapers by title and publishes the matches to searchTitleState. Launched as a
 * coroutine block in the view model's scope.
 */
class SearchByNameJob(
    private val viewModel: WallpaperViewModel,
    private val name: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.searchTitleState.value = SearchTitleState.Loading
        val result = viewModel.repository.searchByTitle("YOUR_API_TOKEN", name)
        if (result is ApiResult.Error) {
            // toString turns a null message into the literal text null.
            viewModel.searchTitleState.value = SearchTitleState.Error(result.message.toString())
        } else if (result is ApiResult.Success) {
            val data = result.data
            // Success needs a body; a 2xx answer without one is published as Error.
            viewModel.searchTitleState.value =
                if (data != null) SearchTitleState.Success(data) else SearchTitleState.Error("Unexpected Error")
        }
    }
}
