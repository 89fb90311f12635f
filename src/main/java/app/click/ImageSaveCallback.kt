/*
 * Runs after an image is saved and receives the saved file's path. It only logs that path and
 * shows a snackbar over the main image, so the path is not used otherwise.
 */
package app.click

import android.util.Log
import com.gardevex.wallpaperpro.ui.fragments.WallpaperShareFragment
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.WallpaperShareBinding

class ImageSaveCallback(
    private val fragment: WallpaperShareFragment,
    private val binding: WallpaperShareBinding
) : Function1<String, Unit> {
    override fun invoke(path: String) {
        Log.i("DOWNLOAD_TAG", "initListeners: path = $path")
        fragment.showSnackbar(
                "Image downloaded to gallery.",
                binding.mainImage
        )
    }
}
