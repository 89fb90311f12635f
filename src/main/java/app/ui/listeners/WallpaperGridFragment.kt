/*
 * Shows a three-column wallpaper grid on a pager page and rebuilds its wiring each time the page
 * becomes visible. setMenuVisibility does the switching. On show it attaches the adapter, loads
 * the current wallpapers list, restores the saved scroll position, and installs new scroll and
 * click listeners. On hide it saves the layout manager's state. The adapter is created on first
 * access, and the cache map is emptied when the view is destroyed or clearPendingTasks runs.
 */
package app.ui.listeners

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.WallpaperAdapter
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.FragmentVPWallpaperListBinding
import com.gardevex.wallpaperpro.model.Wallpaper

class WallpaperGridFragment : WallpaperFragmentBase() {
    lateinit var binding: FragmentVPWallpaperListBinding
    /**
     * Holds the grid's scroll position between a hide and the next show. It is null until the
     * first hide, so the first show starts at the top.
     */
    private var layoutState: Parcelable? = null
    private val adapterLazy = lazy { WallpaperAdapter() }
    val adapter: WallpaperAdapter get() = adapterLazy.value
    /**
     * A new value reaches the grid only at the next show, when setWallpapers is called with it.
     */
    var wallpapers: List<Wallpaper> = ArrayList()
    val cache = mutableMapOf<Any, Any>()

    /**
     * binding is lateinit and is assigned here, before any show touches it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentVPWallpaperListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setMenuVisibility(isVisibleToUser: Boolean) {
        super.setMenuVisibility(isVisibleToUser)
        if (isVisibleToUser) {
            adapter.categoryHidden = false
            // Each show builds a new GridLayoutManager with no position, so the saved state is
            // restored onto it below.
            binding.wallpaperRv.layoutManager = GridLayoutManager(requireContext(), 3)
            binding.wallpaperRv.adapter = adapter
            adapter.setWallpapers(wallpapers)
            layoutState?.let {
                binding.wallpaperRv.layoutManager?.onRestoreInstanceState(it)
            }
            // Each show replaces the previous show's scroll listener.
            binding.wallpaperRv.clearOnScrollListeners()
            binding.wallpaperRv.addOnScrollListener(HomeScrollListener())
            adapter.setWallpaperClickListener(WallpaperClickListener(this))
        } else {
            // Saved when the page is hidden so the next show can restore it onto its new layout
            // manager.
            layoutState = binding.wallpaperRv.layoutManager?.onSaveInstanceState()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cache.clear()
    }

    fun clearPendingTasks() {
        cache.clear()
    }
}
