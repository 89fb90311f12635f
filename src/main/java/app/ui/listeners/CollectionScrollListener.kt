/*
 * Drives the collection screen's MotionLayout from list scrolling. Scrolling up moves it to its
 * start state; scrolling down moves it to its end state.
 */
package app.ui.listeners

import androidx.recyclerview.widget.RecyclerView
import com.gardevex.wallpaperpro.ui.fragments.mainFragments.CollectionFragment

class CollectionScrollListener(private val fragment: CollectionFragment) :
    RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // A dy of zero leaves the transition where it is.
        if (dy < 0) {
            fragment.binding.motionLayout.transitionToStart()
        } else if (dy > 0) {
            fragment.binding.motionLayout.transitionToEnd()
        }
    }
}
