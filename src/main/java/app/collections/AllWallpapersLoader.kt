/*
 * Fetches all wallpapers and publishes Loading, then Error or Success, on wallpaperState, treating
 * a null payload as an Error. On success it also refills the view model's allWallpapers list.
 */
package app.collections

import app.state.WallpaperState
import app.wallpaper.download.ApiResult
import com.gardevex.wallpaperpro.data.WallpaperViewModel
import com.gardevex.wallpaperpro.model.WallpaperResponse

internal class AllWallpapersLoader(private val viewModel: WallpaperViewModel) {
    suspend fun load() {
        viewModel.wallpaperState.value = WallpaperState.Loading
        val result = viewModel.repository.getWallpapers("YOUR_API_TOKEN")
        if (result is ApiResult.Error) {
            viewModel.wallpaperState.value = WallpaperState.Error(result.message.toString())
        } else if (result is ApiResult.Success) {
            val data: WallpaperResponse? = result.data
            if (data != null) {
                viewModel.wallpaperState.value = WallpaperState.Success(data)
                // A null inner list leaves allWallpapers untouched, even though the state already
                // reads Success.
                data.data?.let { wallpapers ->
                    viewModel.apply {
                        // Clearing first means a repeat load replaces the items instead of
                        // appending a second copy.
                        allWallpapers.clear()
                        allWallpapers.addAll(wallpapers)
                    }
                }
            } else {
                viewModel.wallpaperState.value = WallpaperState.Error("Unexpected Error")
            }
        }
    }
}
