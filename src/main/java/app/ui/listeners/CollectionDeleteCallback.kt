/*
 * Handles the server's reply to a collection delete. Both outcomes hide the loading dialog on the
 * main thread and show a snackbar anchored to MainActivity's bottom navigation. On success the
 * collection is also removed from the fragment's list adapter. The context must be a MainActivity,
 * because both paths cast it.
 */
package app.ui.listeners

import android.util.Log
import androidx.fragment.app.FragmentActivity
import app.callbacks.CollectionDeleteListener
import app.wallpaper.download.WallpaperUtils
import com.gardevex.wallpaperpro.model.CollectionDeleteRequest
import com.gardevex.wallpaperpro.model.Collections
import com.gardevex.wallpaperpro.ui.activities.MainActivity
import com.gardevex.wallpaperpro.ui.fragments.mainFragments.CollectionFragment
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call

class CollectionDeleteCallback(
    private val context: FragmentActivity,
    private val fragment: CollectionFragment,
    private val collection: Collections
) : CollectionDeleteListener {
    override fun onFailure(message: String) {
        Log.i("COL_TAG", "onFailure: $message")
        // The dialog is hidden through a posted main-thread coroutine, so this may run after the
        // snackbar below appears.
        CoroutineScope(Dispatchers.Main).launch {
            WallpaperUtils.showHideLoadingDialog(context, false, "Loading Ad, Please Wait")
        }
        fragment.showSnackbar(context.getString(R.string.something_went_wrong), (context as MainActivity).binding.bottomNavigation)
    }

    override fun onSuccess(call: Call<CollectionDeleteRequest>) {
        CoroutineScope(Dispatchers.Main).launch {
            WallpaperUtils.showHideLoadingDialog(context, false, "Loading Ad, Please Wait")
        }
        fragment.showSnackbar("'" + collection.name + " '" + context.getString(R.string.deleted_successfully), (context as MainActivity).binding.bottomNavigation)

        fragment.collectionsListAdapter.apply {
            // indexOf finds the row by equality with the held collection and returns -1 when it is
            // absent, which skips the removal.
            collections.indexOf(collection).let { pos ->
                if (pos >= 0 && pos < collections.size) {
                    collections.remove(collection)
                    // The index found before removal is passed on, so the row animates out at its
                    // old place. For example, deleting the third of five rows notifies index 2,
                    // and the last two rows shift up.
                    notifyItemRemoved(pos)
                }
            }
        }
    }
}
