/*
 * Implementers get the Retrofit call on success but only an error message string on failure.
 */
package post

import com.gardevex.wallpaperpro.model.collections.CollectionPost
import retrofit2.Call

/**
 * Outcome of creating a collection, delivered on the main thread.
 */
interface CollectionPostListener {
    fun onSuccess(call: Call<CollectionPost>)
    fun onFailure(errorMsg: String)
}
