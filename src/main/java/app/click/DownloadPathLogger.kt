/*
 * Receives the path of a saved image and logs it, then shows a confirmation snackbar if the
 * fragment's binding still has a root view.
 */
package app.click

import android.util.Log
import com.gardevex.wallpaperpro.ui.fragments.WallpaperShareFragment

class DownloadPathLogger(
    private val fragment: WallpaperShareFragment
) : (String) -> Unit {
    override fun invoke(path: String) {
        Log.i("DOWNLOAD_TAG", "initListeners: path = $path")
        fragment.binding?.root?.let {
            fragment.showSnackbar(
                "Image downloaded to gallery.",
                it
            )
        }
    }
}
