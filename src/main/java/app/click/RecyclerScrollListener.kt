/*
 * Moves the flip view toward its start while the list scrolls up (dy < 0) and toward its end while
 * it scrolls down. A dy of 0 changes nothing.
 */
package app.click

import androidx.recyclerview.widget.RecyclerView
import com.gardevex.wallpaperpro.ui.fragments.TempFavFragment

class RecyclerScrollListener(private val fragment: TempFavFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy < 0) {
            fragment.binding.easyFlipView.transitionToStart()
        } else if (dy > 0) {
            fragment.binding.easyFlipView.transitionToEnd()
        }
    }
}
