/*
 * Starts a collection rename through the repository and hands it a private delegate. The delegate
 * passes success and failure straight on to the caller's RenameCollectionCallback.
 */
package app.collections

import app.callbacks.RenameCollectionCallback
import com.gardevex.wallpaperpro.data.WallpaperViewModel
import com.gardevex.wallpaperpro.model.collections.RenameCollectionPost
import retrofit2.Call

internal class CollectionRenamer(
    private val viewModel: WallpaperViewModel,
    private val renamePost: RenameCollectionPost,
    private val callback: RenameCollectionCallback,
) {
    /**
     * This function does not suspend: it only hands the request and the delegate to the
     * repository, so any result reaches the caller through the callback rather than through a
     * return value.
     */
    fun rename() {
        viewModel.repository.renameCollection(renamePost, RenameCallbackDelegate(callback))
    }

    /**
     * Forwards both outcomes unchanged.
     */
    private class RenameCallbackDelegate(
        private val callback: RenameCollectionCallback,
    ) : RenameCollectionCallback {
        override fun onSuccess(call: Call<RenameCollectionPost>) {
            callback.onSuccess(call)
        }

        override fun onFailure(message: String) {
            callback.onFailure(message)
        }
    }
}
