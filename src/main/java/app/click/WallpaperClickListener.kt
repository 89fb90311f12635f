/*
 * Opens the wallpaper viewer when an item in the fragment's wallpaper list is tapped, passing its
 * position and the wallpaper itself in the navigation bundle.
 */
package app.click

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.gardevex.wallpaperpro.model.Wallpaper
import com.gardevex.wallpaperpro.ui.fragments.TempFavFragment
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R
import app.adapter.WallpaperAdapter
import app.wallpaper.download.WallpaperActions

class WallpaperClickListener(private val fragment: TempFavFragment) : WallpaperAdapter.OnWallpaperClickListener {
    override fun onWallpaperClick(position: Int, wallpaper: Wallpaper, view: View) {
        // Stores the full list so that the position in the bundle refers to an entry of
        // fragment.wallpapers.
        WallpaperActions.setWallpaperList(fragment.wallpapers)
        //Wallpaper Click
        val bundle: Bundle =
            bundleOf("position" to position)
        // The wallpaper travels as a Parcelable next to its position, so the receiving screen gets
        // both the list index and the object.
        bundle.putParcelable("wallpaper", wallpaper)
        fragment.navigateToFragment(
            R.id.action_wallpapersListFragment_to_wallpaperOpenFragment,
            R.id.wallpaperOpenFragment, bundle
        )

    }
}
