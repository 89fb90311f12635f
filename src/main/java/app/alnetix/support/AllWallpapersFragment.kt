/*
 * Child page of AddWallpaperToAutoChangerFragment that lists wallpapers in selection mode, taking
 * all its data from the parent's view model. On view creation it shows the already loaded
 * allWallpapers, or asks the view model to fetch when none are available. Fetched results arrive
 * through the parent's wallpaperState flow, which is collected from onCreate and toggles the
 * progress and placeholder views. Both paths drop wallpaper types 2 and 5. The global all-selected
 * flag is mirrored onto the parent's select-all icon. Every cast of parentFragment requires this
 * fragment to be hosted inside AddWallpaperToAutoChangerFragment.
 */
package app.alnetix.support

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.adapter.WallpaperSelectAdapter
import app.collections.AllWallpapersLoader
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.WallpapersBinding
import app.observer.IsSelectingObserver
import app.listener.ClickListener
import app.state.WallpaperState
import com.gardevex.wallpaperpro.model.Wallpaper
import com.gardevex.wallpaperpro.ui.fragments.alnetix.AddWallpaperToAutoChangerFragment
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect

class AllWallpapersFragment : Fragment() {

    /**
     * Set in onCreateView and null before then, which is why every view access goes through a safe
     * call.
     */
    var binding: WallpapersBinding? = null

    /**
     * One adapter instance per fragment, reused by each setUpRecyclerView call.
     */
    val adapter by lazy { WallpaperSelectAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Collection begins in onCreate, before the view exists, so a state that arrives early
        // finds binding null and its view updates are skipped.
        lifecycleScope.launchWhenCreated {

            val parentFragment = parentFragment as AddWallpaperToAutoChangerFragment
            parentFragment.viewModel.wallpaperState.collect {
                if (it is WallpaperState.Loading) {
                    Log.i("AUTO_TAG", "onCreate: Loading")
                    binding?.progress?.visibility = View.VISIBLE
                    binding?.placeholder?.visibility = View.GONE
                } else if (it is WallpaperState.Success) {
                    Log.i("AUTO_TAG", "onCreate: Success")
                    binding?.progress?.visibility = View.GONE
                    binding?.placeholder?.visibility = View.GONE
                    // A Success with null data hides both indicators but leaves the current list
                    // unchanged.
                    it.response.data?.let { list ->
                        setUpRecyclerView(
                            list.filter { wallpaper ->
                                wallpaper.wallpaper_type != 2 && wallpaper.wallpaper_type != 5
                            }
                        )
                    }
                } else if (it is WallpaperState.Error) {
                    Log.i("AUTO_TAG", "onCreate: Failure")
                    binding?.progress?.visibility = View.GONE
                    binding?.placeholder?.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = WallpapersBinding.inflate(layoutInflater).also {
        binding = it
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val localWallpapers = (parentFragment as AddWallpaperToAutoChangerFragment).viewModel.allWallpapers

        // Wallpaper types 2 and 5 are not offered for the auto changer
        val dataList = localWallpapers.filter { wallpaper ->
            wallpaper.wallpaper_type != 2 && wallpaper.wallpaper_type != 5
        }

        // An empty list means either nothing is loaded yet or every item was filtered out; either
        // way a fetch is triggered, and its states come back through the flow collected in
        // onCreate.
        if (dataList.isEmpty()) {
            binding?.placeholder?.visibility = View.VISIBLE

            val viewModel = (parentFragment as AddWallpaperToAutoChangerFragment).viewModel
            viewModel.fetchWallpapers()
        } else {
            setUpRecyclerView(dataList)
        }

        with(adapter) {
            isSelectingLiveData.observe(viewLifecycleOwner, IsSelectingObserver.INSTANCE)
        }
        // Tied to viewLifecycleOwner, so this observer is removed when the view is destroyed.
        WallpaperSelectAdapter.allSelectedGlobalLiveData.observe(viewLifecycleOwner) { all ->
            if ((binding != null) and (activity?.isFinishing == false)) {
                // true shows the checked icon, false shows the select-all icon; nothing changes
                // when the binding is null or the activity is finishing.
                if (all) {
                    (parentFragment as AddWallpaperToAutoChangerFragment).binding.appbar.ivSelectAll.setImageResource(
                        R.drawable.check_box
                    )
                } else {
                    (parentFragment as AddWallpaperToAutoChangerFragment).binding.appbar.ivSelectAll.setImageResource(
                        R.drawable.select_all
                    )
                }
            }
        }

        (parentFragment as AddWallpaperToAutoChangerFragment).binding.appbar.ivSelectAll.setOnClickListener(ClickListener(this, 6))
    }

    /**
     * Called from both the onViewCreated path and the Success state, so it may run more than once;
     * the adapter is reattached each time.
     */
    fun setUpRecyclerView(localWallpapers: List<Wallpaper>) {
        Log.i("AUTO_TAG", "setUpRecyclerView: ${localWallpapers.size}")
        with(adapter) {
            // Selection mode is switched on before the data is supplied.
            selectionMode = true
            setWallpapers(localWallpapers)
        }
        binding?.recyclerView?.adapter = adapter

        // Only counts are compared: with 12 wallpapers shown and 12 selected, the icon becomes
        // checked. A mismatch leaves the icon unchanged here; the all-selected observer handles
        // resetting it.
        if (localWallpapers.size == WallpaperSelectAdapter.selectedWallpapers.size) {
            if (activity != null) {
                (parentFragment as AddWallpaperToAutoChangerFragment).binding.appbar.ivSelectAll.setImageResource(
                    R.drawable.check_box
                )
            }
        }
    }
}
