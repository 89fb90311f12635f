/*
 * Handles the result of a wallpaper delete request sent over the network. On success it removes
 * the selected items from the list adapter and leaves selection mode. In every outcome it hides
 * the loading dialog on the main dispatcher and shows a snackbar.
 */
package app.click

import androidx.fragment.app.FragmentActivity
import app.network.PostResponseListener
import app.wallpaper.download.WallpaperUtils
import com.gardevex.wallpaperpro.model.PostResponse
import com.gardevex.wallpaperpro.ui.fragments.WallpapersListFragment
import retrofit2.Call
import retrofit2.Response
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WallpaperDeleteCallback(
    private val fragment: WallpapersListFragment,
    private val context: FragmentActivity
) :
    PostResponseListener {
    override fun onError(message: String?) {
        // The dialog is hidden in a fresh main-thread coroutine, so the snackbar below can appear
        // before it closes.
        CoroutineScope(Dispatchers.Main).launch {
            WallpaperUtils.showHideLoadingDialog(context, false, "Loading Ad, Please Wait")
        }
        fragment.showSnackbar("Unable to delete wallpaper(s)", fragment.binding.root)
    }

    override fun onResponse(call: Call<PostResponse>, response: Response<PostResponse>) {
        // Only a non-null body with success equal to 1 counts; a body with success 0, or no body
        // at all, takes the failure path.
        if (response.body() != null && response.body()?.success == 1) {
            fragment.adapter.deleteSelected()
            fragment.adapter.setSelectionMode(false)
            CoroutineScope(Dispatchers.Main).launch {
                WallpaperUtils.showHideLoadingDialog(context, false, "Loading Ad, Please Wait")
            }
            fragment.showSnackbar("Wallpaper(s) deleted successfully", fragment.binding.root)
        } else {
            CoroutineScope(Dispatchers.Main).launch {
                WallpaperUtils.showHideLoadingDialog(context, false, "Loading Ad, Please Wait")
            }
            fragment.showSnackbar("Unable to delete wallpaper(s)", fragment.binding.root)
        }
    }
}
