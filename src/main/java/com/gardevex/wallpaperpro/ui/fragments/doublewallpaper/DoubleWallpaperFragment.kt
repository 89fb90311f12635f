/*
 * Shows a list of double-wallpaper categories from the view model shared with the activity.
 * onCreate starts collecting the state flow, onCreateView inflates the binding, and onViewCreated
 * asks the view model to load and wires the back button. Collection starts before the view exists,
 * so every branch checks that binding is initialized before touching views, while the adapter is
 * filled either way. Loading shows the progress bar, and a non-empty Success fills the list. An
 * empty Success, an Error or any other state shows the placeholder.
 */
package com.gardevex.wallpaperpro.ui.fragments.doublewallpaper

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.gardevex.wallpaperpro.data.WallpaperViewModel
import com.gardevex.wallpaperpro.model.doublewallpaper.Data
import com.gardevex.wallpaperpro.ui.activities.MainActivity
import app.adapter.DoubleCategoryAdapter
import app.click.BaseFragment
import config.AdConfig
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.DoubleWallpaperBinding
import app.state.DoubleWallpapersState
import listeners.WallpaperClickListener
import advertisement.InterstitialHelper
import advertisement.NoOpBooleanCallback
import kotlinx.coroutines.flow.collectLatest

class DoubleWallpaperFragment : BaseFragment() {


    /**
     * The adapter is created once per fragment instance, so its items survive view recreation and
     * can be filled before any binding exists.
     */
    private val adapter by lazy { DoubleCategoryAdapter() }
    private lateinit var binding: DoubleWallpaperBinding
    /**
     * The view model is scoped to the activity, so its state outlives this fragment's views.
     */
    private val viewModel: WallpaperViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // collectLatest drops work on an older state when a newer one arrives.
        lifecycleScope.launchWhenCreated {
            viewModel.doubleWallpapersState.collectLatest { state ->
                // States may arrive before the view has been created
                when (state) {
                    is DoubleWallpapersState.Loading -> {
                        if (::binding.isInitialized) {
                            binding.doubleProgress.visibility = View.VISIBLE
                            binding.doublePlaceholder.visibility = View.GONE
                        }
                    }

                    is DoubleWallpapersState.Success -> {
                        // A null data list becomes an empty list, so a missing list and an empty
                        // one both end up showing the placeholder.
                        val categoryResponses = state.response.data?.toMutableList() ?: mutableListOf<Data>()
                        if (categoryResponses.isNullOrEmpty()) {
                            if (::binding.isInitialized) {
                                binding.doublePlaceholder.visibility = View.VISIBLE
                            }
                        } else {
                            adapter.items.clear()
                            adapter.items.addAll(categoryResponses)
                            adapter.notifyDataSetChanged()
                            adapter.categoryListener = WallpaperClickListener(this@DoubleWallpaperFragment)
                            if (::binding.isInitialized) {
                                // If Success arrives before the view exists, the items are kept in
                                // the adapter but no RecyclerView is given it here.
                                binding.holderBaseRv.adapter = adapter
                            }
                        }
                        // This runs last in the Success branch, so the placeholder is visible
                        // exactly when the list is empty. For example, two items hide it and zero
                        // items show it.
                        if (::binding.isInitialized) {
                            binding.doubleProgress.visibility = View.GONE
                            binding.doublePlaceholder.visibility =
                                if (categoryResponses.isEmpty()) View.VISIBLE else View.GONE
                        }
                    }

                    is DoubleWallpapersState.Error -> {
                        if (::binding.isInitialized) {
                            binding.doubleProgress.visibility = View.GONE
                            binding.doublePlaceholder.visibility = View.VISIBLE
                        }
                    }

                    else -> {
                        // Any state other than the three above is treated like Error.
                        if (::binding.isInitialized) {
                            binding.doubleProgress.visibility = View.GONE
                            binding.doublePlaceholder.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = DoubleWallpaperBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as? MainActivity)?.apply {
            logScreenView("fragment_double_wallpaper")
            postAnalytic("fragment_double_wallpaper")
        }
        // A load is requested each time the view is created, and its results reach the views only
        // through the collector started in onCreate.
        viewModel.loadDoubleWallpapers()
        // The interstitial is shown only when the config flag is on and the fragment is attached
        // to an activity, and its result callback does nothing.
        if (AdConfig.showDoubleWallpaperInterstitial) {
            activity?.let {
                InterstitialHelper.showAndLoadInterstitialWithLoading(
                    it, NoOpBooleanCallback
                )
            }
        }
        binding.doubleWallpaperBack.setOnClickListener {
            goBack()
        }
    }


}
