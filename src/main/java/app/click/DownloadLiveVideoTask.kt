/*
 * Saves a live wallpaper video to the public Downloads folder once storage permission has been
 * granted, as the PermissionHandler callback. It skips the download when a file with the same name
 * is already there. Otherwise it shows a loading dialog and hands the URL to the fragment's
 * downloader.
 */
package app.click

import android.app.Activity
import android.os.Environment
import com.nabinbhandari.android.permissions.PermissionHandler
import com.gardevex.wallpaperpro.model.Wallpaper
import com.gardevex.wallpaperpro.ui.fragments.WallpaperShareFragment
import app.wallpaper.download.WallpaperUtils
import java.io.File

class DownloadLiveVideoTask(
    private val wallpaper: Wallpaper,
    private val fragment: WallpaperShareFragment,
    private val activity: Activity
) : PermissionHandler() {
    override fun onGranted() {
        val storeDir = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DOWNLOADS
        )
        // The name depends only on the id, so id 42 gives Live-42.mp4 whatever the source URL is.
        val destinationPath = "Live-${wallpaper.id}.mp4"
        if (File(storeDir, destinationPath).exists()) {
            fragment.binding?.root?.let {
                fragment.showSnackbar(
                    message = "Wallpaper already downloaded.",
                    it
                )
            }
            fragment.wallpaperPath = null
        } else {
            WallpaperUtils.showHideLoadingDialog(
                activity = activity,
                visibility = true,
                loadingText = "Downloading Video..."
            )
            // wallpaperPath is cleared before the save starts, as in the exists branch.
            fragment.wallpaperPath = null
            fragment.downloader?.download(
                wallpaper.wallpaper_path.toString(),
                "Live-${wallpaper.id}.mp4"
            )
        }
    }
}
