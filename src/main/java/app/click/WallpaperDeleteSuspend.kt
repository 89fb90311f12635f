package app.click

import androidx.fragment.app.FragmentActivity
import app.wallpaper.download.WallpaperUtils
import com.gardevex.wallpaperpro.ui.fragments.WallpapersListFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WallpaperDeleteSuspend(
    inside_fragment_class: WallpapersListFragment,
    inside_context: FragmentActivity
) {
    val fragment = inside_fragment_class
    val context = inside_context
    suspend operator fun invoke() {
        // Deletes run one at a time; if one throws, the rest are skipped and the Main block below
        // never runs.
        for (wallpaper in fragment.adapter.selectedWallpapers) {
            fragment.viewModel.database.wallpaperDao.delete(wallpaper.id)
        }
        withContext(Dispatchers.Main) {
            // Selection is cleared only after every delete has finished.
            fragment.adapter.clearSelection()
            fragment.adapter.setLoading(false)
            WallpaperUtils
                .showHideLoadingDialog(context, false, "Loading Ad, Please Wait")
            fragment.showMessage("Wallpaper(s) deleted successfully", fragment.binding.root)
            WallpaperUtils
                .showHideLoadingDialog(context, false, "Loading Ad, Please Wait")
        }
    }

}
