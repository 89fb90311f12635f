/*
 * Makes the same type-list request as WallpaperTypesLoader. It fills wallpaperTypesNew and
 * publishes on wallpaperTypesState, which are separate fields from the ones that loader uses.
 */
package app.collections

import app.state.WallpaperTypesState
import app.wallpaper.download.ApiResult
import com.gardevex.wallpaperpro.data.WallpaperViewModel
import com.gardevex.wallpaperpro.model.wallpapertypes.WallpaperTypesResponse

internal class WallpaperTypesNewLoader(private val viewModel: WallpaperViewModel) {
    suspend fun load() {
        viewModel.wallpaperTypesState.value = WallpaperTypesState.Loading
        val result = viewModel.repository.getWallpaperTypesList("YOUR_API_TOKEN")
        if (result is ApiResult.Error) {
            viewModel.wallpaperTypesState.value = WallpaperTypesState.Error(result.message.toString())
        } else if (result is ApiResult.Success) {
            val data: WallpaperTypesResponse? = result.data
            if (data != null) {
                // Items are added before Success is set. A null list adds nothing, and nothing is
                // cleared first, so each repeat load appends the items again.
                viewModel.wallpaperTypesNew.addAll(data.data ?: emptyList())
                viewModel.wallpaperTypesState.value = WallpaperTypesState.Success(data)
            } else {
                viewModel.wallpaperTypesState.value =
                    WallpaperTypesState.Error("Unexpected Error")
            }
        }
    }
}
