/*
 * Wallpaper-result states with an extra Empty singleton; Error's message is a var, so holders can
 * reassign it.
 */
package app.state

import com.gardevex.wallpaperpro.model.WallpaperResponse

sealed class WallpaperResultState {
    object Idle: WallpaperResultState()
    object Loading: WallpaperResultState()
    object Empty: WallpaperResultState()
    class Success(val response: WallpaperResponse) : WallpaperResultState()
    class Error(var message: String): WallpaperResultState()
}
