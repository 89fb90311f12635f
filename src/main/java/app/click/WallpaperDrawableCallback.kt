/*
 * Receives preview events from PreviewAdapter for the wallpaper viewer fragment. A selected
 * wallpaper opens its options. A ready drawable is saved on the fragment, then loaded with blur
 * and a cross-fade into the blurred background view.
 */
package app.click

import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.gardevex.wallpaperpro.model.Wallpaper
import com.gardevex.wallpaperpro.ui.fragments.WallpaperOpenFragment
import app.adapter.PreviewAdapter
import jp.wasabeef.glide.transformations.BlurTransformation

class WallpaperDrawableCallback(
    private val fragment: WallpaperOpenFragment
) : PreviewAdapter.PreviewListener {

    override fun onWallpaperSelected(wallpaper: Wallpaper) {
        fragment.activity?.let { activity ->
            fragment.showWallpaperOptions(activity, wallpaper)
        }
    }

    override fun onDrawableReady(drawable: Drawable?) {
        fragment.backgroundDrawable = drawable
        // Loading is skipped when the fragment has no activity, yet the drawable above is still
        // stored.
        fragment.activity?.let { activity ->
            Glide.with(activity)
                .load(drawable)
                .transition(DrawableTransitionOptions.withCrossFade(fragment.crossFadeFactory))
                .transform(BlurTransformation(25, 3))
                .into(fragment.binding.blurBackground)
        }
    }
}
