/*
 * Handles the server's reply to a collection rename. Both outcomes close the rename dialog if it
 * is showing and hide the loading dialog on the main thread. On success the new name is read from
 * the input field, trimmed, and written into the matching adapter row, which is then redrawn.
 * Failure only logs and leaves the list unchanged.
 */
package app.ui.listeners

import android.app.Dialog
import android.util.Log
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import app.callbacks.RenameCollectionCallback
import app.wallpaper.download.WallpaperUtils
import com.gardevex.wallpaperpro.model.Collections
import com.gardevex.wallpaperpro.model.collections.RenameCollectionPost
import com.gardevex.wallpaperpro.ui.fragments.mainFragments.CollectionFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call

class CollectionRenameCallback(
    private val dialog: Dialog,
    private val context: FragmentActivity,
    private val fragment: CollectionFragment,
    private val collection: Collections,
    private val nameInput: EditText
) : RenameCollectionCallback {
    override fun onFailure(message: String) {
        Log.i("RESPONSE_TAG", "onFailure: $message")
        if (dialog.isShowing) {
            dialog.dismiss()
        }
        CoroutineScope(Dispatchers.Main).launch {
            WallpaperUtils.showHideLoadingDialog(context, false, "Loading Ad, Please Wait")
        }
    }

    override fun onSuccess(call: Call<RenameCollectionPost>) {
        Log.i("RESPONSE_TAG", "onSuccess: Post Successful")
        if (dialog.isShowing) {
            dialog.dismiss()
        }
        CoroutineScope(Dispatchers.Main).launch {
            WallpaperUtils.showHideLoadingDialog(context, false, "Loading Ad, Please Wait")
        }
        fragment.collectionsListAdapter.apply {
            // The name is read from the EditText when the reply arrives, not from the request. It
            // is trimmed, so "  Cats " becomes "Cats".
            val newName = nameInput.text.trim().toString()
            collections.indexOf(collection).let { pos ->
                if (pos >= 0 && pos < collections.size) {
                    // Changes the stored Collections object in place. notifyItemChanged then
                    // rebinds only that row.
                    collections[pos].name = newName
                    notifyItemChanged(pos)
                }
            }
        }
    }
}
