/*
 * Deletes the adapter's selected wallpapers from the local database one id at a time. Then, on the
 * main dispatcher, it removes them from the list, ends selection mode, hides the loading dialog
 * and reports success.
 */
package app.click

import androidx.fragment.app.FragmentActivity
import app.wallpaper.download.WallpaperUtils
import com.gardevex.wallpaperpro.ui.fragments.WallpapersListFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope

class WallpaperDeleteSuspend(
    private val fragment: WallpapersListFragment,
    private val context: FragmentActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The ids are read here, before deleteSelected runs on the main dispatcher. Each row is
        // deleted separately, so an exception partway through leaves the earlier deletions done.
        for (wallpaper in fragment.adapter.selectedWallpapers) {
            fragment.viewModel.getDatabase().wallpaperDao().deleteById(wallpaper.id)
        }
        withContext(Dispatchers.Main) {
            fragment.adapter.deleteSelected()
            fragment.adapter.setSelectionMode(false)
            WallpaperUtils
                .showHideLoadingDialog(context, false, "Loading Ad, Please Wait")
            fragment.showSnackbar("Wallpaper(s) deleted successfully", fragment.binding.root)
            WallpaperUtils
                .showHideLoadingDialog(context, false, "Loading Ad, Please Wait")
        }
    }

}
