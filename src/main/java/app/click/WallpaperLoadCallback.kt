/*
 * Reacts to the Glide load of the wallpaper on the crop screen. A failure shows a toast and calls
 * goBack, and success hides the crop progress bar.
 */
package app.click

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.gardevex.wallpaperpro.ui.fragments.CropFragment

class WallpaperLoadCallback(
    private val context: FragmentActivity,
    private val fragment: CropFragment
) :
    RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        Toast.makeText(
            context,
            "Error loading wallpaper.",
            Toast.LENGTH_SHORT
        ).show()
        fragment.goBack()
        // Returning false leaves Glide to run its normal failure handling on the target as well.
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        fragment.binding.cropProgress.visibility = View.GONE
        // Returning false lets Glide still set the drawable on the target.
        return false
    }

}
