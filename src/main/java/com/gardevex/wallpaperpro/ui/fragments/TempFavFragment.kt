/*
 * Lists the favorite wallpapers in a 3-column grid, backed by the activity-scoped
 * WallpaperViewModel's favoriteWallpapers LiveData, which fetchFavorites is asked to fill. The
 * adapter's selection LiveData drive the toolbar: a select-all toggle, a delete button that is
 * enabled only while deleting is possible, and an "N Selected" title. Delete removes the selected
 * items through the view model inside a coroutine. Scrolling to the end asks the view model for
 * the next batch, and on entry an interstitial may be shown when AdConfig enables it.
 */
package com.gardevex.wallpaperpro.ui.fragments

import advertisement.InterstitialHelper
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.WallpaperAdapter
import app.click.BaseFragment
import app.click.WallpaperClickListener
import app.ui.ViewClickHandler
import g4.ConfigAndSelectionCallbacks
import com.gardevex.wallpaperpro.data.WallpaperViewModel
import com.gardevex.wallpaperpro.model.Wallpaper
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R
import config.AdConfig
import dagger.hilt.android.AndroidEntryPoint
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.FragmentTempFavBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class TempFavFragment : BaseFragment() {
    /**
     * Scoped to the activity, so other fragments in it see the same favorites and loading state.
     */
    val viewModel by activityViewModels<WallpaperViewModel>()
    val adapter by lazy { WallpaperAdapter() }
    lateinit var binding: FragmentTempFavBinding
    /**
     * This is a copy of the latest observed list, exposed as a plain field.
     */
    @JvmField var wallpapers = ArrayList<Wallpaper>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTempFavBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.rvWallpapers.apply {
            layoutManager = GridLayoutManager(requireContext(), 3)
            adapter = this@TempFavFragment.adapter

            addOnScrollListener(object : RecyclerView.OnScrollListener() {

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val gridLayoutManager = requireNotNull(recyclerView.layoutManager)
                    val totalVisibleItem = gridLayoutManager.childCount
                    val totalItem = gridLayoutManager.itemCount
                    val pastVisibleItems = (gridLayoutManager as GridLayoutManager).findFirstVisibleItemPosition()

                    // For example, with 30 items, 12 children laid out and the first visible at
                    // 18: 30 - 12 = 18 ≤ 18, so the end is reached and the next batch is
                    // requested.
                    val isAllDataLoadedPast = (totalItem - totalVisibleItem) <= pastVisibleItems
                    if (isAllDataLoadedPast && viewModel.isLoadingMore.value!! && !viewModel.isSearchMode) {
                        viewModel.callNextBatch()
                    }
                }

            })
        }
        adapter.setWallpaperClickListener(WallpaperClickListener(this))
        // A long press starts selection mode.
        adapter.setSelectionEnabled(true)

        Log.i("FAV_TAG", "getDataFromServer: called")

        // Fetching before observing is fine, because LiveData hands its current value to a new
        // observer.
        viewModel.fetchFavorites()

        CoroutineScope(Dispatchers.IO).launch {
            withContext(Dispatchers.Main) {
                viewModel.favoriteWallpapers.observe(viewLifecycleOwner) {
                    // Copying keeps this field independent of the list the LiveData holds.
                    wallpapers = ArrayList(it)
                    adapter.setWallpapers(it)
                    binding.placeholder.isVisible = it.isEmpty()
                }
            }
        }

        // All four toolbar buttons start hidden, so their click listeners below have no effect
        // until the views are shown.
        binding.appbar.ivOption2.visibility = View.GONE
        binding.appbar.ivOption1.visibility = View.GONE
        binding.btnAddWallpapers.visibility = View.GONE
        binding.appbar.ivBack.visibility = View.GONE

        binding.appbar.ivBack.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        binding.appbar.ivOption1.setOnClickListener {
            // A null selection state counts as off, so the first tap turns selection mode on.
            adapter.setSelectionMode(adapter.selectionModeLive.value != true)
            binding.appbar.ivSelectAll.visibility = View.GONE
        }
        binding.appbar.ivOption2.setOnClickListener {
            lifecycleScope.launch {
                val selectedIds = adapter.selectedWallpapers.map { it.id }
                // Matching by id against the adapter's current list removes only the selected
                // items that are still shown.
                val selectedWallpapers = adapter.wallpapers.filter { selectedIds.contains(it.id) }

                // The button stays unclickable while the suspend removal runs, so repeated taps in
                // that time are ignored.
                binding.appbar.ivOption2.isClickable = false
                viewModel.removeFromFavorite(selectedWallpapers)
                binding.appbar.ivOption2.isClickable = true
            }
        }

        // Selection mode's toolbar (ConfigAndSelectionCallbacks kind 13): close, "N Selected", select
        // all (ivSort) and delete (ivRefresh, with its confirm dialog: ViewClickHandler case 7).
        adapter.selectionModeLive.observe(viewLifecycleOwner, ConfigAndSelectionCallbacks(this, 13))
        binding.appbar.ivSort.setOnClickListener {
            // This works as a toggle: with 5 of 5 selected, it clears them all; with 3 of 5, it
            // selects all 5.
            if (adapter.selectedWallpapers.size == adapter.wallpapers.size) {
                adapter.selectedWallpapers.clear()
                adapter.notifyDataSetChanged()
            } else adapter.selectAll()
            adapter.enabledSelectState()
        }
        binding.appbar.ivRefresh.setOnClickListener(ViewClickHandler(this, 7))
        // A null value counts as not all selected.
        adapter.allSelectedLive.observe(viewLifecycleOwner) { allSelected ->
            binding.appbar.ivSort.isSelected = allSelected == true
        }
        adapter.deleteEnabledLive.observe(viewLifecycleOwner) { deleteEnabled ->
            binding.appbar.ivOption2.isEnabled = deleteEnabled == true
            // Posted: a tap reports before it changes the selection.
            binding.appbar.tvTitle.post {
                if (adapter.selectionMode) binding.appbar.tvTitle.text = "${adapter.selectedWallpapers.size} Selected"
            }
        }

        // The empty callback means nothing follows once the ad finishes.
        if (AdConfig.showFavoriteInterstitial) {
            activity?.let {
                InterstitialHelper.showAndLoadInterstitialWithLoading(it) { }
            }
        }
    }
}
