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
import com.gardevex.wallpaperpro.data.WallpaperViewModel
import com.gardevex.wallpaperpro.model.Wallpaper
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R
import config.AdConfig
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentTempFavBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class TempFavFragment : BaseFragment() {
    private val viewModel by activityViewModels<WallpaperViewModel>()
    private val adapter by lazy { WallpaperAdapter() }
    private lateinit var binding: FragmentTempFavBinding
    private var wallpapers = ArrayList<Wallpaper>()

    companion object {
        const val DEFAULT_INT = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTempFavBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View) {
        adapter.isFav = true
        binding.rvWallpapers.apply {
            layoutManager = GridLayoutManager(requireContext(), 3)
            adapter = this@TempFavFragment.adapter

            addOnScrollListener(object : RecyclerView.OnScrollListener() {

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // The cast below assumes the GridLayoutManager set above.
                    val gridLayoutManager = requireNotNull(recyclerView.layoutManager)
                    val totalVisibleItem = gridLayoutManager.childCount
                    val totalItem = gridLayoutManager.itemCount
                    val pastVisibleItems = (gridLayoutManager as GridLayoutManager).findFirstVisibleItemPosition()

                    // Near-end test. With 30 items, 12 attached and the first visible at 18, we
                    // get 30-12=18 <= 18, which triggers the next batch.
                    val isAllDataLoadedPast = (totalItem - totalVisibleItem) <= pastVisibleItems
                    // The `!!` throws if isLoadingMore has no value yet. Paging is skipped in
                    // search mode.
                    if (isAllDataLoadedPast && viewModel.isLoadingMore.value!! && !viewModel.isSearchMode) {
                        viewModel.callNextBatch()
                    }
                }

            })
        }
        adapter.setWallpaperClickListener { item, position ->
            if (item != null) {
                adapter.selectedPosition = position
                // A full refresh so both the old and the new selected cells redraw.
                adapter.notifyDataSetChanged()
            }
        }

        Log.i("FAV_TAG", "getDataFromServer: called")

        viewModel.fetchWallpapers()

        // observe must run on the main thread, hence the immediate switch. The observer is removed
        // with the view lifecycle.
        CoroutineScope(Dispatchers.IO).launch {
            withContext(Dispatchers.Main) {
                viewModel.allWallpapers.observe(viewLifecycleOwner) {
                    wallpapers = ArrayList(it)
                    adapter.submitList(it)
                }
            }
        }

        // All app-bar actions start hidden; the listeners below only fire once the views are shown
        // again.
        binding.appbar.ivOption2.visibility = View.GONE
        binding.appbar.ivOption1.visibility = View.GONE
        binding.btnAddWallpapers.visibility = View.GONE
        binding.appbar.ivBack.visibility = View.GONE

        binding.appbar.ivBack.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        binding.appbar.ivOption1.setOnClickListener {
            adapter.selectionEnabled = !adapter.selectionEnabled
            binding.appbar.ivSelectAll.visibility = View.GONE
        }
        binding.appbar.ivOption2.setOnClickListener {
            lifecycleScope.launch {
                val selectedIds = adapter.selectedItems
                // Only ids present in the displayed list are removed.
                val selectedWallpapers = adapter.currentList.filter { selectedIds.contains(it.id) }

                // Taps are blocked while removeFromFavorite runs.
                binding.appbar.ivOption2.isClickable = false
                viewModel.removeFromFavorite(selectedWallpapers)
                binding.appbar.ivOption2.isClickable = true
            }
        }

        adapter.getSelectionModeLive.observe(viewLifecycleOwner) { selectionEnabled ->
            binding.appbar.ivOption2.isVisible = selectionEnabled
            binding.btnAddWallpapers.isVisible = false
            binding.appbar.ivOption1.setImageResource(if (selectionEnabled) R.drawable.baseline_close_24 else R.drawable.bi_fav_wp_solid)
            binding.appbar.ivSelectAll.setImageResource(if (selectionEnabled) R.drawable.ic_check_white else R.drawable.baseline_close_24)
        }
        adapter.getAllSelectedLive.observe(viewLifecycleOwner) { allSelected ->
            binding.appbar.ivSelectAll.isSelected = allSelected
        }
        adapter.getDeleteEnabledLive.observe(viewLifecycleOwner) { deleteEnabled ->
            binding.appbar.ivOption2.isEnabled = deleteEnabled
        }

        // Shows an interstitial each time this view is created while ads are enabled.
        if (AdConfig.isEnabled) {
            activity?.let {
                InterstitialHelper.showAndLoadInterstitialWithLoading(it) { }
            }
        }
    }
}
