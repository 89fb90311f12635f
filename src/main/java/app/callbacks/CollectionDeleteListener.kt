/*
 * A two-way outcome contract: success receives the executed Retrofit call, and failure receives
 * only a message string.
 */
package app.callbacks

import com.gardevex.wallpaperpro.model.CollectionDeleteRequest
import retrofit2.Call

/**
 * Outcome of deleting a collection, delivered on the main thread.
 */
interface CollectionDeleteListener {
    fun onSuccess(call: Call<CollectionDeleteRequest>)
    fun onFailure(message: String)
}
