/*
 * Opens the wallpaper view when a grid item is tapped. The grid's whole list goes to
 * WallpaperActions, and the tapped index and the wallpaper itself travel in the navigation bundle.
 */
package app.ui.listeners

import android.view.View
import androidx.core.os.bundleOf
import app.adapter.WallpaperAdapter
import app.wallpaper.download.WallpaperActions
import com.gardevex.wallpaperpro.model.Wallpaper
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R

class WallpaperClickListener(
    private val fragment: WallpaperGridFragment
) : WallpaperAdapter.OnWallpaperClickListener {
    override fun onWallpaperClick(position: Int, wallpaper: Wallpaper, view: View) {

        // The list is stored before navigating, so it is already set when the destination starts.
        WallpaperActions.setWallpaperList(fragment.wallpapers)
        val bundle = bundleOf("position" to position)
        bundle.putParcelable("wallpaper", wallpaper)
        fragment.navigateToFragment(
            R.id.action_homeFragment_to_wallpaperOpenFragment,
            R.id.wallpaperOpenFragment,
            bundle
        )
    }
}
