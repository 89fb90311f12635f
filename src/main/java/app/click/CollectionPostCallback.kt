/*
 * Handles the result of posting a wallpaper into a collection. Both outcomes dismiss the bottom
 * sheet, show a snackbar anchored to the preview pager and hide the loading dialog. Only success
 * also reloads the collections, so the list reflects the newly added wallpaper.
 */
package app.click

import android.util.Log
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gardevex.wallpaperpro.model.CollectionWallpaperPost
import com.gardevex.wallpaperpro.model.Collections
import com.gardevex.wallpaperpro.ui.fragments.WallpaperOpenFragment
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R
import androidx.fragment.app.FragmentActivity
import callback.AddWallpapersCallback
import app.wallpaper.download.WallpaperUtils
import retrofit2.Call

class CollectionPostCallback(
    private val dialog: BottomSheetDialog,
    private val fragment: WallpaperOpenFragment,
    private val context: FragmentActivity,
    private val collections: Collections
) : AddWallpapersCallback {

    override fun onSuccess(call: Call<CollectionWallpaperPost>) {
        dialog.dismiss()
        Log.i("RESPONSE_TAG", "onSuccess: Post Successful")
        fragment.showSnackbar(
            "${context.getString(R.string.wallpaper_added_to)} '${collections.name}'",
            fragment.binding.previewViewPager
        )
        WallpaperUtils.showHideLoadingDialog(context, false, "Loading Ad, Please Wait")
        // Collections are reloaded only on success, so a failed post leaves them as they were.
        fragment.viewModel.loadCollections()
    }

    override fun onFailure(error: String) {
        dialog.dismiss()
        Log.i("RESPONSE_TAG", "onFailure: $error")
        // The raw error text becomes the snackbar message shown to the user.
        fragment.showSnackbar(
            error,
            fragment.binding.previewViewPager
        )
        WallpaperUtils.showHideLoadingDialog(context, false, "Loading Ad, Please Wait")
    }
}
