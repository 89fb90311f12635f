/*
 * Wallpaper load states over WallpaperResponse; unlike the result variant, it has no Empty state.
 */
package app.state

import com.gardevex.wallpaperpro.model.WallpaperResponse

sealed class WallpaperState {
    object Idle : WallpaperState()
    object Loading : WallpaperState()
    class Success(val response: WallpaperResponse) : WallpaperState()
    class Error(message: String) : WallpaperState()
}
