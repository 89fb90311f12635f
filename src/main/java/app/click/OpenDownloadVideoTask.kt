/*
 * Permission callback for the open-wallpaper screen that saves the live video at
 * fragment.currentPosition into Downloads. If Live-<id>.mp4 already exists, it shows a snackbar on
 * the view pager. Otherwise it shows the loading dialog and starts the fragment's downloader, if
 * there is one.
 */
package app.click

import android.os.Environment
import androidx.fragment.app.FragmentActivity
import com.nabinbhandari.android.permissions.PermissionHandler
import com.gardevex.wallpaperpro.model.Wallpaper
import com.gardevex.wallpaperpro.ui.fragments.WallpaperOpenFragment
import app.wallpaper.download.WallpaperActions
import app.wallpaper.download.WallpaperUtils
import java.io.File

class OpenDownloadVideoTask(
    private val fragment: WallpaperOpenFragment,
    private val activity: FragmentActivity
) : PermissionHandler() {
    override fun onGranted() {
        val storeDir =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        // fragment.currentPosition must index adapter.items, and that item must be a Wallpaper, or this
        // line throws.
        val destinationPath = "Live-${
            (fragment.adapter.items[fragment.currentPosition] as Wallpaper)
                .id
        }.mp4"
        if (File(storeDir, destinationPath).exists()) {
            fragment.showSnackbar(
                message = "Wallpaper already downloaded.",
                fragment.binding.previewViewPager
            )
            fragment.wallpaperPath = null
        } else {
            WallpaperUtils.showHideLoadingDialog(
                activity = activity,
                visibility = true,
                loadingText = "Downloading Video..."
            )
            fragment.wallpaperPath = null
            // The URL comes from the adapter item, while the file name takes its id from
            // WallpaperActions.wallpapers at the same position, the list
            // WallpaperItemClickListener stores before this screen opens.
            fragment.downloader?.download(
                (fragment.adapter.items[fragment.currentPosition] as Wallpaper)
                    .wallpaper_path.toString(),
                "Live-${WallpaperActions.wallpapers[fragment.currentPosition].id}.mp4"
            )
        }
    }
}
