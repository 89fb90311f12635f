/*
 * Passed to WallpaperRepository.deleteFromCollection. onResponse receives the Retrofit call
 * together with its response; onError receives a message that may be null.
 */
package app.network

import com.gardevex.wallpaperpro.model.PostResponse
import retrofit2.Call
import retrofit2.Response

/**
 * Answer to removing wallpapers from a collection, delivered on the main thread: the server's
 * response, whatever its status, or the error that kept it from arriving.
 */
interface PostResponseListener {
    fun onResponse(call: Call<PostResponse>, response: Response<PostResponse>)
    fun onError(message: String?)
}
