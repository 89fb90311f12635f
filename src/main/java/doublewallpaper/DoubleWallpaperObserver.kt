/*
 * Function object that ignores the boolean it receives and applies the fragment's wallpapers on
 * every call.
 */
package doublewallpaper

import com.gardevex.wallpaperpro.ui.fragments.doublewallpaper.DoubleWallpaperApplyFragment

/**
 * Applies the double wallpaper once the interstitial shown before it has closed.
 */
class DoubleWallpaperObserver(private val fragment: DoubleWallpaperApplyFragment) : (Boolean) -> Unit {
    override fun invoke(closed: Boolean) = fragment.applyWallpapers()
}
