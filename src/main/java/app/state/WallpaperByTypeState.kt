/*
 * Load states for wallpapers filtered by type; Success wraps the response, and Error carries a
 * readable message string.
 */
package app.state

import com.gardevex.wallpaperpro.model.wallpapersbytype.WallpaperByWallpaperTypeResponse

sealed class WallpaperByTypeState {
    object Idle : WallpaperByTypeState()
    object Loading : WallpaperByTypeState()
    class Success(val response: WallpaperByWallpaperTypeResponse) : WallpaperByTypeState()
    class Error(val message: String) : WallpaperByTypeState()
}
