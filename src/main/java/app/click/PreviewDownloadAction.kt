/*
 * Logs the path of a saved image and confirms it with a snackbar anchored on the open screen's
 * view pager.
 */
package app.click

import android.util.Log
import com.gardevex.wallpaperpro.ui.fragments.WallpaperOpenFragment

class PreviewDownloadAction(
    private val fragment: WallpaperOpenFragment
) : (String) -> Unit {
    override fun invoke(path: String) {
        Log.i("DOWNLOAD_TAG", "initListeners: path = $path")
        fragment.showSnackbar(
            "Image downloaded to gallery.",
            fragment.binding.previewViewPager
        )
    }
}
