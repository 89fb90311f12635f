/*
 * A process-wide singleton: its lists and sizes last as long as the process, and through @JvmField
 * Java code sees them as plain static fields. The lists are plain mutable lists shared by
 * reference, and WallpaperViewModel.wallpapers returns this same wallpapers list object.
 */
package app.wallpaper.download

import android.content.res.Resources
import com.gardevex.wallpaperpro.model.Wallpaper

/**
 * State the screens share: the list the preview screen pages through, the auto changer's set, the
 * screen's size, and the app's links.
 */
object WallpaperActions {
    /** The list the preview screen pages through, set by the grid that opens it. */
    @JvmField
    val wallpapers = mutableListOf<Wallpaper>()

    /** The auto changer's set, as stored in Room. */
    @JvmField
    val autoChangerWallpapers = mutableListOf<Wallpaper>()

    @JvmField
    val pendingWallpapers = mutableListOf<Wallpaper>()

    /** The app's store page. */
    @JvmField
    var appUrl: String? = "https://play.google.com/store/apps/details?id=com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers"

    /** The privacy policy. */
    @JvmField
    var linkUrl: String? = "https://share.example/privacy-policy"

    /** The screen's width and height in pixels, measured on the splash screen. */
    @JvmField
    var width = 0

    @JvmField
    var screenHeightPx = 0

    /**
     * Replaces the contents in place instead of swapping the list, so any reference already handed
     * out keeps seeing the current items.
     */
    fun setWallpaperList(list: List<Wallpaper>) {
        wallpapers.clear()
        wallpapers.addAll(list)
    }

    /** The margin on each side of a tab, 8dp in pixels. */
    fun getIndicatorMargins(): Int = (8 * Resources.getSystem().displayMetrics.density).toInt()
}
