/*
 * Collapses or expands the category screen's MotionLayout by scroll direction: scrolling up
 * (negative dy) runs the transition to its start, and scrolling down runs it to its end.
 */
package app.ui.listeners

import androidx.recyclerview.widget.RecyclerView
import com.gardevex.wallpaperpro.ui.fragments.mainFragments.CategoryFragment

class CategoryScrollListener(private val fragment: CategoryFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // A zero delta leaves the layout as it is.
        if (dy < 0) {
            // Scrolling Up
            fragment.binding.motionLayout.transitionToStart()
        } else if (dy > 0) {
            // Scrolling Down
            fragment.binding.motionLayout.transitionToEnd()
        }
    }
}
