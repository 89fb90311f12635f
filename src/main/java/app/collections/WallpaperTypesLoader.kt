/*
 * Fetches the wallpaper type list and appends its items to the view model's wallpaperTypes. The
 * outcome is published on wallpaperTypeState as Loading, then Error or Success, with a null
 * payload treated as an Error.
 */
package app.collections

import app.state.WallpaperTypeState
import app.wallpaper.download.ApiResult
import com.gardevex.wallpaperpro.data.WallpaperViewModel
import com.gardevex.wallpaperpro.model.wallpapertypes.WallpaperTypesResponse

internal class WallpaperTypesLoader(private val viewModel: WallpaperViewModel) {
    suspend fun load() {
        viewModel.wallpaperTypeState.value = WallpaperTypeState.Loading
        val result = viewModel.repository.getWallpaperTypesList("YOUR_API_TOKEN")
        if (result is ApiResult.Error) {
            viewModel.wallpaperTypeState.value = WallpaperTypeState.Error(result.message.toString())
        } else if (result is ApiResult.Success) {
            val data: WallpaperTypesResponse? = result.data
            if (data != null) {
                // The items are appended without clearing, so each successful load adds another
                // copy of the list. A null inner list adds nothing.
                data.data?.let { viewModel.wallpaperTypes.addAll(it) }
                viewModel.wallpaperTypeState.value = WallpaperTypeState.Success(data)
            } else {
                viewModel.wallpaperTypeState.value = WallpaperTypeState.Error("Unexpected Error")
            }
        }
    }
}
