/*
 * Alternates the fragment's background colour as pages of the view pager are selected. Even
 * positions use bg1 and odd positions use bg2, so page 0 gets bg1, page 1 gets bg2 and page 2 gets
 * bg1 again.
 */
package app.click

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.gardevex.wallpaperpro.ui.fragments.AddInCollectionFragment
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R

class PagePaletteChangeListener(
    private val fragment: AddInCollectionFragment,
    private val activity: FragmentActivity
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        // ViewPager2 positions are not negative, so the remainder here is only 0 or 1.
        if (position % 2 == 0) {
            fragment.binding.backgroundView.setBackgroundColor(
                ContextCompat.getColor(activity, R.color.bg1)
            )
        } else {
            fragment.binding.backgroundView.setBackgroundColor(
                ContextCompat.getColor(activity, R.color.bg2)
            )
        }

        // the view model is only fetched here
        fragment.viewModel
    }
}
