package app.click

import androidx.fragment.app.v_2
import com.gardevex.wallpaperpro.model.SingleWallpaper
import com.gardevex.wallpaperpro.ui.fragments.WallpaperShareFragment

class GifDownloadRequestTask(private val fragment: WallpaperShareFragment, private val wallpaper: SingleWallpaper) : v_2() {
    /**
     * Downloads with no check for an existing file; nothing happens if downloader is null.
     */
    override fun v() {
        fragment.downloader?.download(
            "${wallpaper.wallpaper_path}",
            "Live-${wallpaper.id}.gif"
        )
    }
}
