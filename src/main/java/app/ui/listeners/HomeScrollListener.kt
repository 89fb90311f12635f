/*
 * Forwards every vertical scroll delta, including zero, to HomeFragment's viewPagerCallback;
 * nothing happens when that callback is null.
 */
package app.ui.listeners

import androidx.recyclerview.widget.RecyclerView
import com.gardevex.wallpaperpro.ui.fragments.mainFragments.HomeFragment

class HomeScrollListener : RecyclerView.OnScrollListener() {
    override fun onScrolled(
        recyclerView: RecyclerView,
        dx: Int,
        dy: Int
    ) {
        HomeFragment.getInstance().viewPagerCallback?.onScrollChanged(
            dy
        )
    }
}
