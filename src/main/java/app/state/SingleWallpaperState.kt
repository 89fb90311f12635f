/*
 * Sealed load states for one wallpaper; Idle and Loading are singletons, and Success holds a
 * SingleWallpaperResponse.
 */
package app.state

import com.gardevex.wallpaperpro.model.SingleWallpaperResponse

sealed class SingleWallpaperState {
    object Idle : SingleWallpaperState()
    object Loading : SingleWallpaperState()
    class Success(val response: SingleWallpaperResponse) : SingleWallpaperState()
    class Error(message: String) : SingleWallpaperState()
}
