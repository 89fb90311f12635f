/*
 * Fetches the double wallpapers and publishes the outcome on doubleWallpapersState. Loading is set
 * before the call, then Error with the repository's message, Success with the response, or Error
 * when a Success result carries no data.
 */
package app.collections

import app.state.DoubleWallpapersState
import app.wallpaper.download.ApiResult
import com.gardevex.wallpaperpro.data.WallpaperViewModel
import com.gardevex.wallpaperpro.model.doublewallpaper.DoubleWallpapersResponse

internal class DoubleWallpapersLoader(private val viewModel: WallpaperViewModel) {
    suspend fun load() {
        viewModel.doubleWallpapersState.value = DoubleWallpapersState.Loading
        val result = viewModel.repository.getDoubleWallpapers("YOUR_API_TOKEN")
        // If the result is neither Error nor Success, the state is left at Loading.
        if (result is ApiResult.Error) {
            viewModel.doubleWallpapersState.value =
                DoubleWallpapersState.Error(result.message.toString())
        } else if (result is ApiResult.Success) {
            val data: DoubleWallpapersResponse? = result.data
            if (data != null) {
                viewModel.doubleWallpapersState.value = DoubleWallpapersState.Success(data)
            } else {
                viewModel.doubleWallpapersState.value =
                    DoubleWallpapersState.Error("Unexpected Error")
            }
        }
    }
}
