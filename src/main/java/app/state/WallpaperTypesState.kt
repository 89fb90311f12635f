/*
 * Parallel to WallpaperTypeState over the same response type, but the two hierarchies are
 * unrelated, so neither can stand in for the other.
 */
package app.state

import com.gardevex.wallpaperpro.model.wallpapertypes.WallpaperTypesResponse

sealed class WallpaperTypesState {
    object Idle : WallpaperTypesState()
    object Loading : WallpaperTypesState()
    class Success(val response: WallpaperTypesResponse) : WallpaperTypesState()
    class Error(message: String) : WallpaperTypesState()
}
