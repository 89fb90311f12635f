/*
 * Collapses and expands the list screen's search bar as the list scrolls. Upward scrolls (negative
 * dy) run the transition to start, downward ones run it to end, and a dy of 0 leaves it as it is.
 */
package app.click

import androidx.recyclerview.widget.RecyclerView
import com.gardevex.wallpaperpro.ui.fragments.WallpapersListFragment

class ScrollVisibilityListener(
    private val fragment: WallpapersListFragment
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy < 0) {
            fragment.binding.searchBar.transitionToStart()
        } else if (dy > 0) {
            fragment.binding.searchBar.transitionToEnd()
        }
    }
}
