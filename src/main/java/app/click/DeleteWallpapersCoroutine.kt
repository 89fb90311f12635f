/*
 * Deletes the wallpapers selected in the fragment's list, first from the database and then from
 * the screen. invoke removes each selected id through the DAO on the caller's dispatcher, then
 * switches to the main thread, where the nested class updates the adapter, shows the placeholder
 * when no wallpapers are left and reports success in a snackbar.
 */
package app.click

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.gardevex.wallpaperpro.ui.fragments.TempFavFragment
import app.wallpaper.download.WallpaperUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteWallpapersCoroutine(
    private val fragment: TempFavFragment,
    private val context: FragmentActivity
) : suspend (CoroutineScope) -> Unit {
    
    class DeleteWallpapersAdCoroutine(
        private val fragment: TempFavFragment,
        private val context: FragmentActivity
    ) {
        suspend fun run() {
            fragment.adapter.deleteSelected()
            fragment.adapter.setSelectionMode(false)

            WallpaperUtils.showHideLoadingDialog(
                    context,
                    false,
                    "Loading Ad, Please Wait"
            )

            if (fragment.adapter.wallpapers.isEmpty()) {
                fragment.binding.placeholder.visibility = View.VISIBLE
            }

            fragment.showSnackbar(
                    "Wallpaper(s) deleted successfully",
                    fragment.binding.root
            )

            WallpaperUtils.showHideLoadingDialog(
                    context,
                    false,
                    "Loading Ad, Please Wait"
            )
        }
    }
    
    override suspend fun invoke(scope: CoroutineScope) {
        // The selection is read before anything is deleted, while the adapter still holds it. With
        // an empty selection no rows are touched, but the success snackbar still appears.
        val selectedWallpapers = fragment.adapter.selectedWallpapers

        for (wallpaper in selectedWallpapers) {
            fragment.viewModel.getDatabase().wallpaperDao().deleteById(wallpaper.id)
        }

        withContext(Dispatchers.Main) {
            DeleteWallpapersAdCoroutine(fragment, context).run()
        }
    }
}
