/*
 * Opens the full-screen wallpaper view when a grid item is tapped, passing the tapped position and
 * wallpaper in the navigation arguments.
 */
package app.click

import android.view.View
import androidx.core.os.bundleOf
import com.gardevex.wallpaperpro.model.Wallpaper
import com.gardevex.wallpaperpro.ui.fragments.WallpapersListFragment
import app.adapter.WallpaperAdapter
import app.wallpaper.download.WallpaperActions
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R

class WallpaperItemClickListener(
    private val fragment: WallpapersListFragment
) : WallpaperAdapter.OnWallpaperClickListener {
    override fun onWallpaperClick(position: Int, wallpaper: Wallpaper, view: View) {

        // The whole list is stored before navigating so the open screen can look items up by the
        // same position, as OpenDownloadVideoTask does.
        WallpaperActions.setWallpaperList(fragment.wallpapers)
        val args = bundleOf("position" to position)
        args.putParcelable("wallpaper", wallpaper)
        fragment.navigateToFragment(
            R.id.action_wallpapersListFragment_to_wallpaperOpenFragment,
            R.id.wallpaperOpenFragment,
            args
        )
    }
}
