/*
 * Navigates from the double wallpaper list to the apply screen, passing the tapped item's front
 * and back wallpaper paths as arguments under the keys front and back. A missing wallpapers pair
 * or a missing side does not stop the navigation: that key is still added with a null value, so
 * the apply screen receives null for it.
 */
package listeners

import androidx.core.os.bundleOf
import app.adapter.DoubleCategoryAdapter
import com.gardevex.wallpaperpro.model.doublewallpaper.Doublewallpaper
import com.gardevex.wallpaperpro.ui.fragments.doublewallpaper.DoubleWallpaperFragment
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R

/**
 * Opens the tapped double wallpaper on the apply screen with its front and back images.
 */
class WallpaperClickListener(private val fragment: DoubleWallpaperFragment) : DoubleCategoryAdapter.OnCategoryClickListener {
    override fun onDataClick(wallpaper: Doublewallpaper) = fragment.navigateToFragment(
        R.id.action_doubleWallpaperFragment_to_doubleWallpaperApplyFragment,
        R.id.doubleWallpaperApplyFragment,
        bundleOf(
            "front" to wallpaper.wallpapers?.front_wallpaper?.wallpaper_path,
            "back" to wallpaper.wallpapers?.back_wallpaper?.wallpaper_path
        )
    )
}
