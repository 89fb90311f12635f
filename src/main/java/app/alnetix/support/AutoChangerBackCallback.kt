/*
 * On every back stack change, whether an entry is pushed or popped, tells AutoChangerMainFragment
 * to reapply its auto-changer wallpapers.
 */
package app.alnetix.support

import androidx.fragment.app.FragmentManager
import com.gardevex.wallpaperpro.ui.fragments.alnetix.AutoChangerMainFragment

class AutoChangerBackCallback(val fragment: AutoChangerMainFragment) :
    FragmentManager.OnBackStackChangedListener {
    override fun onBackStackChanged() {
        fragment.applyAutoChangerWallpapers()
    }
}
