package app.click

import android.os.Environment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.v_2
import com.gardevex.wallpaperpro.model.SingleWallpaper
import com.gardevex.wallpaperpro.ui.fragments.WallpaperShareFragment
import app.wallpaper.download.WallpaperUtils
import databinding.WallpaperShareBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class VideoDownloadTask(
    private val wallpaper: SingleWallpaper,
    private val fragment: WallpaperShareFragment,
    private val imageView: WallpaperShareBinding,
    private val context: FragmentActivity
) : v_2() {
    override fun v() {
        val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        // This name must match the one passed to download, or an earlier download is not detected.
        val file = File(path, "Live-${wallpaper.id}.mp4")
        // An existing file is not downloaded again; the user only gets a notice.
        if (file.exists()) {
            fragment.showSnackbar(
                "Wallpaper already downloaded.",
                imageView.mainImage
            )
            // filePath is cleared in both branches, so no path is kept for videos.
            fragment.filePath = null
        } else {
            CoroutineScope(Dispatchers.Main).launch {
                WallpaperUtils.instance.showLoadingDialogJob(context, "Downloading Video...", true)
            }

            fragment.filePath = null
            fragment.downloader?.download(
                "${wallpaper.wallpaper_path}",
                "Live-${wallpaper.id}.mp4"
            )
        }
    }
}
