/*
 * Applies the same up/down MotionLayout rule to the home fragment, but takes a raw dy instead of
 * acting as a RecyclerView listener.
 */
package app.ui.listeners

import com.gardevex.wallpaperpro.ui.fragments.mainFragments.HomeFragment

class HomeScrollHelper(private val fragment: HomeFragment) {
    fun onScrollChanged(dy: Int) {
        if (dy < 0) {
            fragment.binding.motionLayout.transitionToStart()
        } else if (dy > 0) {
            fragment.binding.motionLayout.transitionToEnd()
        }
    }
}
