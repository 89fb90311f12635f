/*
 * Moves searchCategoryState through Loading and then one outcome. The repository call suspends
 * until the HTTP request finishes. A StateFlow keeps only its latest value, so with overlapping
 * searches the one that finished last is what remains.
 */
package app.collections

import app.state.SearchCategoryState
import app.wallpaper.download.ApiResult
import com.gardevex.wallpaperpro.data.WallpaperViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Searches wallpapers by category name and publishes the matches to searchCategoryState. Launched as a
 * coroutine block in the view model's scope.
 */
class SearchByCategoryJob(
    private val viewModel: WallpaperViewModel,
    private val category: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.searchCategoryState.value = SearchCategoryState.Loading
        val result = viewModel.repository.searchByCategory("YOUR_API_TOKEN", category)
        if (result is ApiResult.Error) {
            // A null message becomes the text null through toString.
            viewModel.searchCategoryState.value = SearchCategoryState.Error(result.message.toString())
        } else if (result is ApiResult.Success) {
            val data = result.data
            // A successful call without a body is still reported as Error.
            viewModel.searchCategoryState.value =
                if (data != null) SearchCategoryState.Success(data) else SearchCategoryState.Error("Unexpected Error")
        }
    }
}
