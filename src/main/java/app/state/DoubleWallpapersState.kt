/*
 * Double-wallpaper load states; Success uses identity equality, so separate instances with the
 * same response differ.
 */
package app.state

import com.gardevex.wallpaperpro.model.doublewallpaper.DoubleWallpapersResponse

sealed class DoubleWallpapersState {
    object Idle : DoubleWallpapersState()
    object Loading : DoubleWallpapersState()
    class Success(val response: DoubleWallpapersResponse) : DoubleWallpapersState()
    class Error(message: String) : DoubleWallpapersState()
}
