/*
 * Fetches one wallpaper by the id given at construction and publishes the outcome on
 * singleWallpaperState. The state is set to Loading first, then to Error or Success, with a null
 * payload reported as an Error.
 */
package app.collections

import app.state.SingleWallpaperState
import app.wallpaper.download.ApiResult
import com.gardevex.wallpaperpro.data.WallpaperViewModel
import com.gardevex.wallpaperpro.model.SingleWallpaperResponse

internal class WallpaperByIdLoader(
    private val viewModel: WallpaperViewModel,
    private val wallpaperId: Int,
) {
    /**
     * Each call fetches again from the repository; nothing is cached here.
     */
    suspend fun load() {
        // Loading is set before the call, so observers see it while this function suspends on the
        // repository.
        viewModel.singleWallpaperState.value = SingleWallpaperState.Loading
        val result =
            viewModel.repository.getSingleWallpaper("YOUR_API_TOKEN", wallpaperId)
        if (result is ApiResult.Error) {
            viewModel.singleWallpaperState.value =
                SingleWallpaperState.Error(result.message.toString())
        } else if (result is ApiResult.Success) {
            val data: SingleWallpaperResponse? = result.data
            if (data != null) {
                viewModel.singleWallpaperState.value =
                    SingleWallpaperState.Success(data)
            } else {
                viewModel.singleWallpaperState.value =
                    SingleWallpaperState.Error("Unexpected Error")
            }
        }
    }
}
