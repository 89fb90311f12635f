/*
 * Same shape as the delete listener: success hands back the executed call, and failure hands back
 * a message text.
 */
package app.callbacks

import com.gardevex.wallpaperpro.model.collections.RenameCollectionPost
import retrofit2.Call

/**
 * Outcome of renaming a collection, delivered on the main thread.
 */
interface RenameCollectionCallback {
    fun onSuccess(call: Call<RenameCollectionPost>)
    fun onFailure(message: String)
}
