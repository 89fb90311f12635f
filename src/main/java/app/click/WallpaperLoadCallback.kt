package app.click

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.gardevex.wallpaperpro.ui.fragments.CropFragment

class WallpaperLoadCallback(
    private val context: FragmentActivity,
    private val fragment: CropFragment
) :
    y3.h_2<Drawable?> {
    /**
     * A load failure shows a toast and leaves the crop screen.
     */
    override fun a(e: j3.t_2?) {
        Toast.makeText(
            context,
            "Error loading wallpaper.",
            Toast.LENGTH_SHORT
        ).show()
        fragment.goBack()
    }

    /**
     * On success only the progress indicator is hidden.
     */
    override fun k(resource: Drawable?) {
        fragment.binding.cropProgress.visibility = View.GONE
    }

}
