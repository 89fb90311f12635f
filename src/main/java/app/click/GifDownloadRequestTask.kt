/*
 * Once permission is granted, asks the fragment's downloader to fetch the wallpaper as
 * Live-<id>.gif. When downloader is null, nothing happens.
 */
package app.click

import com.nabinbhandari.android.permissions.PermissionHandler
import com.gardevex.wallpaperpro.model.SingleWallpaper
import com.gardevex.wallpaperpro.ui.fragments.WallpaperShareFragment

class GifDownloadRequestTask(private val fragment: WallpaperShareFragment, private val wallpaper: SingleWallpaper) : PermissionHandler() {
    override fun onGranted() {
        fragment.downloader?.download(
            "${wallpaper.wallpaper_path}",
            "Live-${wallpaper.id}.gif"
        )
    }
}
