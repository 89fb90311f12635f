/*
 * Forwards every click to ProfileFragment.navigateToFragment with the profile-to-double-wallpaper
 * action id and the double wallpaper destination id. The clicked view is not used, so any view can
 * carry this listener.
 */
package listeners

import android.view.View
import com.gardevex.wallpaperpro.ui.fragments.mainFragments.ProfileFragment
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R

/**
 * The profile's double wallpaper row: opens the double wallpaper screen.
 */
class FragmentClickListener(private val fragment: ProfileFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.navigateToFragment(R.id.action_profileFragment_to_doubleWallpaperFragment, R.id.doubleWallpaperFragment)
    }
}
