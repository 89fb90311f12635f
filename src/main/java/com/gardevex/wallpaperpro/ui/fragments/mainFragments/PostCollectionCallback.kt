/*
 * Receives the outcome of posting a new collection: both outcomes close the dialog if it is still
 * showing, and success also reloads the fragment's collections.
 */
package com.gardevex.wallpaperpro.ui.fragments.mainFragments

import android.app.Dialog
import android.util.Log
import com.gardevex.wallpaperpro.model.collections.CollectionPost
import post.CollectionPostListener
import retrofit2.Call

class PostCollectionCallback(
    private val dialog: Dialog,
    private val fragment: CollectionFragment
):
    CollectionPostListener {
    override fun onFailure(errorMsg: String) {
        Log.i("RESPONSE_TAG", "onFailure: $errorMsg")
        if (dialog.isShowing) {
            dialog.dismiss()
        }

    }

    override fun onSuccess(call: Call<CollectionPost>) {
        Log.i("RESPONSE_TAG", "onSuccess: Post Successful")
        if (dialog.isShowing) {
            dialog.dismiss()
        }
        // Reloading emits a new state that the fragment's collector turns into a rebuilt grid
        // holding the new collection.
        fragment.viewModel.loadCollections()
    }


}
