package app.state

import com.gardevex.wallpaperpro.model.WallpaperTypeResponse

/**
 * Closed hierarchy; Idle and Loading are objects, Success and Error are per-result instances.
 */
sealed class WallpaperTypeState {
    object Idle: WallpaperTypeState()
    object Loading: WallpaperTypeState()
    class Success(val response: WallpaperTypeResponse) : WallpaperTypeState()
    class Error(val message: String): WallpaperTypeState()
}
