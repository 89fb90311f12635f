/*
 * States over WallpaperTypesResponse with a readable Error message; WallpaperTypesState wraps the
 * same response type separately.
 */
package app.state

import com.gardevex.wallpaperpro.model.wallpapertypes.WallpaperTypesResponse

sealed class WallpaperTypeState {
    object Idle: WallpaperTypeState()
    object Loading: WallpaperTypeState()
    class Success(val response: WallpaperTypesResponse) : WallpaperTypeState()
    class Error(val message: String): WallpaperTypeState()
}
