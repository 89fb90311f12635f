/*
 * Shows the add-collection button while the list can still scroll down and hides it once the
 * bottom is reached.
 */
package app.ui.listeners

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.FragmentCollectionBinding

class AddButtonScrollListener(private val binding: FragmentCollectionBinding) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // canScrollVertically(1) checks downward. It is re-checked only when the scroll state
        // changes, not on every scrolled pixel.
        binding.btnAddCollection.visibility = if (recyclerView.canScrollVertically(1)) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
