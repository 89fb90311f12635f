/*
 * Recolors the home screen each time the pager selects a page. Even positions use bg1 and odd ones
 * use bg2. The color goes to the background card, the app bar, the tabs and the window status bar,
 * so they all match. After each selection it also reads the fragment's viewModel.
 */
package app.ui.listeners

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.gardevex.wallpaperpro.ui.fragments.mainFragments.HomeFragment
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R

class PagerColorCallback(
    private val context: FragmentActivity,
    private val fragment: HomeFragment
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // For example, positions 0, 2 and 4 get bg1, and 1 and 3 get bg2, so the colors alternate
        // whatever the page count.
        if (position % 2 == 0) {
            with(ContextCompat.getColor(context, R.color.bg1)) {
                fragment.binding.backgroundCard.setBackgroundColor(this)
                fragment.binding.appbar.root.setBackgroundColor(this)
                fragment.binding.homeTabs.setBackgroundColor(this)
                // statusBarColor applies to the whole activity window, not just this fragment.
                context.window.statusBarColor = this
            }
        } else {
            with(ContextCompat.getColor(context, R.color.bg2)) {
                fragment.binding.backgroundCard.setBackgroundColor(this)
                fragment.binding.appbar.root.setBackgroundColor(this)
                fragment.binding.homeTabs.setBackgroundColor(this)
                context.window.statusBarColor = this
            }
        }

        // Accesses the view model so it exists once a page is shown.
        fragment.viewModel
    }
}
