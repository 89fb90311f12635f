/*
 * Receives the outcome of a collection-creation request made from WallpaperOpenFragment. Both
 * outcomes show a snackbar anchored to the fragment's preview pager, close the loading dialog if
 * it is still showing, and launch ShowLoadingDialogJob on the main thread. On success, a new entry
 * named after the trimmed text in editText is also inserted into the fragment's collection
 * adapter, and the view model is asked to reload collections.
 */
package app.click

import android.app.Dialog
import android.util.Log
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import post.CollectionPostListener
import app.wallpaper.download.WallpaperUtils.ShowLoadingDialogJob
import com.gardevex.wallpaperpro.model.Collections
import com.gardevex.wallpaperpro.model.collections.CollectionPost
import com.gardevex.wallpaperpro.ui.fragments.WallpaperOpenFragment
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call

class CollectionCreateCallback(
    private val fragment: WallpaperOpenFragment,
    private val context: FragmentActivity,
    private val loadingDialog: Dialog,
    private val editText: EditText
) : CollectionPostListener {

    override fun onSuccess(call: Call<CollectionPost>) {
        fragment.showSnackbar(
            context.getString(R.string.collection_created_successfully),
            fragment.binding.previewViewPager
        )
        Log.i("RESPONSE_TAG", "onSuccess: Post Successful")
        if (loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
        val collectionAdapter = fragment.collectionAdapter

        val newCollection = Collections(
            4,
            editText.text.toString().trim(),
            emptyList()
        )
        try {
            // New entries go to index 1 so that item 0 stays first. With exactly one item, append
            // also lands at index 1; with three items, the new one takes index 1 and the others
            // shift to 2 and 3. On an empty list, add(1, …) throws IndexOutOfBoundsException,
            // which is swallowed.
            if (collectionAdapter.collections.size == 1) {
                collectionAdapter.collections.add(newCollection)
                collectionAdapter.notifyItemInserted(1)
            } else {
                collectionAdapter.collections.add(1, newCollection)
                collectionAdapter.notifyItemInserted(1)
            }
        } catch (e: Exception) {
        }

        CoroutineScope(Dispatchers.Main).launch(
            block = ShowLoadingDialogJob(context, "Loading Ad, Please Wait", false)
        )
        // Runs whether or not the local insert succeeded, so the adapter later gets the view
        // model's data.
        fragment.viewModel.loadCollections()
    }

    override fun onFailure(message: String) {

        CoroutineScope(Dispatchers.Main).launch(
            block = ShowLoadingDialogJob(context, "Loading Ad, Please Wait", false)
        )
        fragment.showSnackbar(
            context.getString(R.string.unable_to_create_collection),
            fragment.binding.previewViewPager
        )
        Log.i("RESPONSE_TAG", "onFailure: $message")
        if (loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
    }
}
