/*
 * onSuccess receives the Retrofit call itself rather than a response body. onFailure always gets a
 * non-null message.
 */
package callback

import com.gardevex.wallpaperpro.model.CollectionWallpaperPost
import retrofit2.Call

/**
 * Outcome of adding wallpapers to a collection, delivered on the main thread.
 */
interface AddWallpapersCallback {
    fun onSuccess(call: Call<CollectionWallpaperPost>)
    fun onFailure(message: String)
}
