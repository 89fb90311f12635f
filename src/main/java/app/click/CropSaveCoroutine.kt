package app.click

import android.graphics.Bitmap
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.isseiaoki.simplecropview.CropImageView
import com.gardevex.wallpaperpro.ui.activities.MainActivity
import com.gardevex.wallpaperpro.ui.fragments.CropFragment
import app.wallpaper.download.WallpaperActions
import app.wallpaper.download.WallpaperUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

class CropSaveCoroutine(
    private val context: FragmentActivity,
    private val fragment: CropFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        // If the fetch or the file write throws, the error is shown and the crop view is left
        // untouched.
        val downloadedImageFile = try {

            val builder = Glide.with(context)
                    .asBitmap()
                    .override(1920, 1920)
            val futureTarget = builder.load(fragment.wallpaper?.wallpaper_path).submit()
            // get() blocks the calling thread until Glide finishes; a failed load throws here and
            // ends run early.
            val bitmap = futureTarget.get()
            Log.i("SIZE_TAG", "cropImage: Fetched bitmap with Glide ")
            Log.i("SIZE_TAG", "cropImage: ${bitmap.width} x ${bitmap.height}")

            val wallpaperDirectory =
                File((context as MainActivity).applicationInfo.dataDir + "/files")
            // The app's files folder may not exist yet on a fresh install.
            wallpaperDirectory.mkdirs()
            val filename = WallpaperUtils.createFileName()
            val file = File(wallpaperDirectory, filename)

            //Whether full 1080 pixel wallpaper will be saved or medium-level HD picture will be saved
            val pixels = if (WallpaperActions.width <= 1400)
                1080
            else
                1920

            val scaledBitmap = WallpaperUtils.scaleBitmap(bitmap.copy(Bitmap.Config.ARGB_8888, true),pixels)
            // `use` closes the stream even if compress throws.
            FileOutputStream(file).use { out ->
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)
            }

            file
        } catch (e: Exception) {
            withContext(Dispatchers.Main) { fragment.showError() }
            return
        }
        // Failures from here on are ignored, and the saved file stays on disk.
        try {
            val wallpaperUri = WallpaperUtils.getFileUri(downloadedImageFile, context)
            Log.i("_TAG", "cropImage: Download complete")
            // Hand the saved image to the crop view's executor for loading
            val cropView: CropImageView = fragment.binding.cropper
            cropView.crop(wallpaperUri).execute(fragment)
            Log.i("TAG", "showSetAsDialog: $wallpaperUri")
        } catch (e: Exception) {
        }

    }
}
