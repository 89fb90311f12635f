/*
 * Downloads a video wallpaper into the public Downloads folder once permission is granted. If
 * Live-<id>.mp4 already exists, only a snackbar is shown. Otherwise a loading dialog is posted on
 * the main thread and the fragment's downloader fetches the file under that name.
 */
package app.click

import android.os.Environment
import androidx.fragment.app.FragmentActivity
import com.nabinbhandari.android.permissions.PermissionHandler
import com.gardevex.wallpaperpro.model.SingleWallpaper
import com.gardevex.wallpaperpro.ui.fragments.WallpaperShareFragment
import app.wallpaper.download.WallpaperUtils
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.WallpaperShareBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class VideoDownloadTask(
    private val wallpaper: SingleWallpaper,
    private val fragment: WallpaperShareFragment,
    private val binding: WallpaperShareBinding,
    private val context: FragmentActivity
) : PermissionHandler() {
    override fun onGranted() {
        val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        val file = File(path, "Live-${wallpaper.id}.mp4")
        // For id 7 the check is Downloads/Live-7.mp4, which matches the name passed to the
        // downloader below, so a finished download is not fetched again.
        if (file.exists()) {
            fragment.showSnackbar(
                "Wallpaper already downloaded.",
                binding.mainImage
            )
            // wallpaperPath is cleared in both branches, so no path is kept for videos.
            fragment.wallpaperPath = null
        } else {
            CoroutineScope(Dispatchers.Main).launch {
                WallpaperUtils.showHideLoadingDialog(context, true, "Downloading Video...")
            }

            fragment.wallpaperPath = null
            // Nothing is downloaded when downloader is null, although the dialog has already been
            // requested.
            fragment.downloader?.download(
                "${wallpaper.wallpaper_path}",
                "Live-${wallpaper.id}.mp4"
            )
        }
    }
}
