/*
 * Displays a two-column grid of wallpaper categories held by a WallpaperViewModel shared with the
 * host activity. A collector started in onCreate maps each CategoriesState to the placeholder and
 * progress visibility, and on success pushes the returned list into the adapter. onViewCreated
 * sets up the app bar, requests categories only when none are cached, and seeds the adapter from
 * that cache. It then attaches the click and scroll listeners and, when AdConfig allows, an
 * interstitial.
 */
package com.gardevex.wallpaperpro.ui.fragments.mainFragments

import advertisement.InterstitialHelper
import advertisement.NoOpBooleanCallback
import app.adapter.CategoriesAdapter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import com.gardevex.wallpaperpro.data.WallpaperViewModel
import com.gardevex.wallpaperpro.ui.activities.MainActivity
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R
import config.AdConfig
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.FragmentCategoryBinding
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.state.CategoriesState
import app.ui.listeners.CategoryClickListener
import app.ui.listeners.CategoryFragmentBase
import app.ui.listeners.CategoryScrollListener

class CategoryFragment : CategoryFragmentBase() {

    // Both are supplied by injection; this class never creates them.
    @Inject
    lateinit var binding: FragmentCategoryBinding

    @Inject
    lateinit var categoriesListAdapter: CategoriesAdapter

    /**
     * activityViewModels scopes the ViewModel to the host activity, so its cached categories
     * outlive this fragment and are shared with sibling fragments.
     */
    private val viewModel: WallpaperViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Collection runs only while the fragment is at least STARTED. collectLatest drops
        // handling of a state as soon as a newer one arrives.
        lifecycleScope.launchWhenStarted {
            viewModel.categoriesState.collectLatest { state ->

                when (state) {
                    is CategoriesState.Loading -> {
                        // The binding is an injected lateinit, and reading it before injection
                        // throws UninitializedPropertyAccessException, so every branch checks it
                        // first.
                        if (::binding.isInitialized) {
                            binding.catPlaceholder.gone()
                            binding.progress.show()
                        }
                    }

                    is CategoriesState.Success -> {
                        if (::binding.isInitialized) {
                            binding.catPlaceholder.gone()
                            binding.progress.gone()
                        }

                        // A null data field skips the update and leaves the adapter's previous
                        // list on screen.
                        state.response.data?.let {
                            categoriesListAdapter.categories = it
                            // There is no diffing, so every cell is rebound on each success.
                            categoriesListAdapter.notifyDataSetChanged()
                        }
                    }

                    is CategoriesState.Error -> {
                        if (::binding.isInitialized) {
                            binding.catPlaceholder.show()
                            binding.progress.gone()
                        }

                    }

                    is CategoriesState.Idle -> {
                        if (::binding.isInitialized) {
                            binding.catPlaceholder.show()
                            binding.progress.gone()
                        }
                    }
                }
            }
        }
    }

    /**
     * Nothing is inflated here; the inflater and container are ignored in favour of the injected
     * binding's root.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        safeActivity {
            if (it is MainActivity) {
                it.logScreenView("fragment_categories")
                it.postAnalytic("fragment_categories")
            }
        }

        binding.apply {
            appbar.apply {
                tvTitle.text = getString(R.string.category)
                ivSearch.gone()
                ivBack.onClick {
                    appActivity.popFrag()
                }
            }
        }


        // Categories are fetched only when the cache is empty. An empty result therefore triggers
        // another fetch the next time the view is created.
        if (viewModel.categories.isEmpty()) {
            // The call runs in viewModelScope, so destroying this view does not cancel the
            // request.
            viewModel.viewModelScope.launch {
                viewModel.getAllCategories()
            }
        }


        val layoutManager = GridLayoutManager(requireContext(), 2)

        binding.rvCategories.layoutManager = layoutManager
        binding.rvCategories.adapter = categoriesListAdapter

        Log.i("MyBaseTag", "onCreate: success 2 " + viewModel.categories.size)
        // The grid is filled from the cache at once, before any state is emitted; a later Success
        // replaces the list.
        categoriesListAdapter.categories = viewModel.categories
        categoriesListAdapter.notifyDataSetChanged()


        categoriesListAdapter.listener = CategoryClickListener(this)

        binding.rvCategories.addOnScrollListener(CategoryScrollListener(this))

        if (AdConfig.showCategoryInterstitial) {
            // If the fragment is already detached, activity is null and no interstitial is shown.
            activity?.let { activity ->
                InterstitialHelper.showAndLoadInterstitialWithLoading(activity, NoOpBooleanCallback)
            }
        }

    }
}
