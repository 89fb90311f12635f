/*
 * Opens a tapped search result in the wallpaper viewer. It stores the whole result list in
 * WallpaperActions, then navigates with a bundle that holds the tapped position and wallpaper.
 */
package app.click

import android.os.Bundle
import android.view.View
import com.gardevex.wallpaperpro.model.Wallpaper
import com.gardevex.wallpaperpro.ui.fragments.SearchFragment
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R
import app.adapter.WallpaperAdapter
import app.wallpaper.download.WallpaperActions

class SearchWallpaperClickListener(
    private val wallpapers: List<Wallpaper>,
    private val fragment: SearchFragment
) : WallpaperAdapter.OnWallpaperClickListener {

    override fun onWallpaperClick(position: Int, wallpaper: Wallpaper, view: View) {
        WallpaperActions.setWallpaperList(wallpapers)
        // The keys "position" and "wallpaper" must match the keys the destination fragment reads.
        val bundle = Bundle().apply {
            putInt("position", position)
            putParcelable("wallpaper", wallpaper)
        }
        fragment.navigateToFragment(
            R.id.action_homeFragment_to_wallpaperOpenFragment,
            R.id.wallpaperOpenFragment,
            bundle = bundle
        )
    }
}
