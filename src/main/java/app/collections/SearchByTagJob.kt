/*
 * Runs a tag search and reports it through searchTagsState. Loading is set before the suspending
 * repository call, and the call's outcome replaces it.
 */
package app.collections

import app.state.SearchTagsState
import app.wallpaper.download.ApiResult
import com.gardevex.wallpaperpro.data.WallpaperViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Searches wallpapers by tag and publishes the matches to searchTagsState. Launched as a
 * coroutine block in the view model's scope.
 */
class SearchByTagJob(
    private val viewModel: WallpaperViewModel,
    private val tag: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.searchTagsState.value = SearchTagsState.Loading
        val result = viewModel.repository.searchByTags("YOUR_API_TOKEN", tag)
        if (result is ApiResult.Error) {
            // A missing message is shown as the text null, via toString.
            viewModel.searchTagsState.value = SearchTagsState.Error(result.message.toString())
        } else if (result is ApiResult.Success) {
            val data = result.data
            // A null body on a successful call is turned into an Error.
            viewModel.searchTagsState.value =
                if (data != null) SearchTagsState.Success(data) else SearchTagsState.Error("Unexpected Error")
        }
    }
}
