/*
 * Permission callback for sharing a live wallpaper, keyed on a file named "Live-<id>.mp4" in the
 * public Downloads directory. If the file exists, its path is stored on the fragment and applied
 * at once through setLiveWallpaper. Otherwise a "Downloading Video..." dialog job is launched on
 * Main, and the fragment's downloader is asked to fetch wallpaper_path under the same file name.
 */
package app.click

import app.wallpaper.download.WallpaperUtils.ShowLoadingDialogJob
import android.os.Environment
import androidx.fragment.app.FragmentActivity
import com.nabinbhandari.android.permissions.PermissionHandler
import com.gardevex.wallpaperpro.model.Wallpaper
import com.gardevex.wallpaperpro.ui.fragments.WallpaperShareFragment
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ShareVideoTask(
    private val wallpaper: Wallpaper, private val fragment: WallpaperShareFragment, private val context: FragmentActivity
): PermissionHandler() {
    override fun onGranted() {
        val videoPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        val videoFile = File(videoPath, "Live-${wallpaper.id}" + ".mp4")

        if (videoFile.exists()) {
            fragment.wallpaperPath = videoFile.absolutePath
            fragment.setLiveWallpaper(videoFile.absolutePath, context, fragment.preferences)
        } else {
            CoroutineScope(Dispatchers.Main).launch(
                block = ShowLoadingDialogJob(context, "Downloading Video...", true)
            )
            // wallpaperPath is set to the target before the file exists. If downloader is null, no
            // download starts, although the dialog job has already been launched.
            fragment.wallpaperPath = videoFile.absolutePath
            fragment.downloader?.download(wallpaper.wallpaper_path.toString(), "Live-${wallpaper.id}" + ".mp4")
        }
    }

}
