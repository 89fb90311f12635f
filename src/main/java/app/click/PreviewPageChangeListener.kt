/*
 * Reacts to ViewPager2 page changes in the wallpaper preview by storing the new position on the
 * fragment. It checks on the IO dispatcher whether that wallpaper is a favourite and sets the
 * heart icon on the main dispatcher. Meanwhile it loads a blurred background into the preview
 * image with Glide. The favourite lookup and the image load start independently, so either may
 * finish first.
 */
package app.click

import android.util.Log
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.WallpaperOpenBinding
import com.gardevex.wallpaperpro.ui.fragments.WallpaperOpenFragment
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R
import jp.wasabeef.glide.transformations.BlurTransformation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PreviewPageChangeListener(
    private val fragment: WallpaperOpenFragment,
    private val binding: WallpaperOpenBinding
) :ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        Log.i("POS_TAG", "onPageSelected: ${position}")

        // This is stored first so that code reading fragment.currentPosition, such as the
        // favourite toggle, acts on the page now shown.
        fragment.currentPosition = position
        CoroutineScope(Dispatchers.IO).launch {
            // An out-of-range position counts as not favourite; with five wallpapers, position 5
            // gives the outlined icon without a database call.
            val isFavorite = if (position >= 0 && position < fragment.viewModel.wallpapers.size) {
                fragment.database.wallpaperDao().isFavorite(fragment.viewModel.wallpapers[position].id)
            } else {
                false
            }

            withContext(Dispatchers.Main) {
                if (isFavorite) {
                    binding.favoriteIcon.setImageResource(R.drawable.ic_favorite_filled)
                } else {
                    binding.favoriteIcon.setImageResource(R.drawable.ic_favorite)
                }
            }
        }
        // The same bounds check guards the image load, so an out-of-range position leaves the
        // preview image unchanged.
        if (position >= 0 && position < fragment.viewModel.wallpapers.size) {
            fragment.activity?.let { context ->
                if (fragment.viewModel.wallpapers[position].wallpaper_type != null && fragment.viewModel.wallpapers[position].wallpaper_type == 44
                ) {
                    // Type 44 turns image mode off and blurs the fragment's placeholder drawable
                    // instead of a thumbnail; when the placeholder is null, nothing is loaded.
                    fragment.setImageMode(false);
                    if (fragment.placeholderDrawable != null) {
                        Glide.with(context)
                            .load(fragment.placeholderDrawable)
                            .transition(DrawableTransitionOptions.withCrossFade(fragment.crossFadeFactory))
                            .transform(BlurTransformation(25, 3))
                            .into(binding.previewImage)
                    }
                } else {
                    fragment.setImageMode(true);
                    // Every other type, including a null type, turns image mode on and blurs the
                    // wallpaper's thumbnail path.
                    Glide.with(context)
                        .load(fragment.viewModel.wallpapers[position].thumbnail_path)
                        .transition(DrawableTransitionOptions.withCrossFade(fragment.crossFadeFactory))
                        .transform(BlurTransformation(25, 3))
                        .into(binding.previewImage)
                }
            }
        }
    }
}
