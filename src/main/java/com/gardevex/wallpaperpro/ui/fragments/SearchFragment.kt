/*
 * Shows wallpaper search results fed by three state flows (search by title, by category and by
 * tags) on a view model shared with the host activity. Each flow is collected in onCreate while
 * the fragment is started; a success maps the response items to Wallpaper objects and hands them
 * to setUpRecycler, which fills the shared adapter or shows the placeholder. Because the
 * collectors outlive any single view, every view access first checks that binding is initialized.
 * onViewCreated wires the search input, back and clear buttons, an optional interstitial and
 * screen analytics.
 */
package com.gardevex.wallpaperpro.ui.fragments

import app.adapter.WallpaperAdapter
import advertisement.InterstitialHelper
import advertisement.NoOpBooleanCallback
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.FragmentSearchBinding
import app.click.BaseFragment
import app.click.SearchEditorActionListener
import app.click.SearchTextWatcher
import app.click.SearchTypeChangeListener
import app.click.SearchWallpaperClickListener
import com.gardevex.wallpaperpro.data.WallpaperViewModel
import com.gardevex.wallpaperpro.model.Wallpaper
import com.gardevex.wallpaperpro.ui.activities.MainActivity
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R
import config.AdConfig
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.state.SearchCategoryState
import app.state.SearchTagsState
import app.state.SearchTitleState

class SearchFragment : BaseFragment() {
    /**
     * Assigned in onCreateView and never cleared, so after the view is destroyed it still points
     * at the old view; the isInitialized checks only cover the period before the first inflation.
     */
    lateinit var binding: FragmentSearchBinding
    /**
     * Scoped to the activity, so the three search states are shared with everything else in that
     * activity and outlive this fragment.
     */
    val viewModel by activityViewModels<WallpaperViewModel>()
    /**
     * Created on first use and reused for every search result; each new result replaces its
     * contents instead of building a new adapter.
     */
    val adapter by lazy { WallpaperAdapter() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Uses the fragment's own layoutInflater, not the inflater parameter, and passes no
        // parent, so no layout params from container are applied to the root view.
        val view = layoutInflater.inflate(R.layout.fragment_search, null, false)
        binding = FragmentSearchBinding.bind(view)
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // whenStarted runs the collector only while the lifecycle is at least STARTED and suspends
        // it otherwise; collectLatest cancels handling of a state when a newer one arrives.
        lifecycleScope.launch {
            whenStarted {
                viewModel.searchTitleState.collectLatest { state ->
                    when (state) {
                        is SearchTitleState.Idle -> {}

                        is SearchTitleState.Loading -> {
                            Log.i(SEARCH_TAG, "onCreate: Search by name loading")
                        }

                        is SearchTitleState.Success -> {
                            Log.i(SEARCH_TAG, "onCreate: Search by name success ${state.response.data?.size}")
                            // The spinner is hidden on both success and error, but no branch here
                            // ever makes it visible; that happens elsewhere.
                            if (::binding.isInitialized) {
                                binding.searchProgress.visibility = View.GONE
                            }
                            // A null data list becomes an empty list, so a title search with no
                            // data clears the adapter and shows the placeholder. A missing id
                            // becomes -1 and category is turned into its string form.
                            setUpRecycler(state.response.data?.map { wallpaper ->
                                Wallpaper(
                                    id = wallpaper.id ?: -1,
                                    title = wallpaper.title,
                                    description = wallpaper.description,
                                    category = wallpaper.category?.toString(),
                                    wallpaper_path = wallpaper.wallpaper_path,
                                    thumbnail_path = wallpaper.thumbnail_path,
                                    wallpaper_type = wallpaper.wallpaper_type,
                                    tags = wallpaper.tags
                                )
                            } ?: emptyList())

                        }

                        is SearchTitleState.Error -> {
                            Log.i(SEARCH_TAG, "onCreate: Search by name Failed with error ${state.message}")
                            if (::binding.isInitialized) {
                                binding.searchProgress.visibility = View.GONE
                            }
                        }

                    }
                }
            }
        }
        lifecycleScope.launch {
            whenStarted {
                viewModel.searchCategoryState.collectLatest { state ->
                    when (state) {
                        is SearchCategoryState.Idle -> {}

                        is SearchCategoryState.Loading -> {
                            Log.i(SEARCH_TAG, "onCreate: Search by category loading")
                        }

                        is SearchCategoryState.Success -> {
                            Log.i(SEARCH_TAG, "onCreate: Search by category success ${state.response.data?.size}")
                            if (::binding.isInitialized) {
                                binding.searchProgress.visibility = View.GONE
                            }
                            // Unlike the title search, null data returns from the collectLatest
                            // lambda, so the spinner is hidden but the previous results or
                            // placeholder stay on screen unchanged.
                            setUpRecycler(state.response.data?.map { wallpaper ->
                                Wallpaper(
                                    id = wallpaper.id ?: -1,
                                    title = wallpaper.title,
                                    description = wallpaper.description,
                                    category = wallpaper.category?.toString(),
                                    wallpaper_path = wallpaper.wallpaper_path,
                                    thumbnail_path = wallpaper.thumbnail_path,
                                    wallpaper_type = wallpaper.wallpaper_type,
                                    tags = wallpaper.tags
                                )
                            } ?: return@collectLatest)

                        }

                        is SearchCategoryState.Error -> {
                            Log.i(SEARCH_TAG, "onCreate: Search by category Failed with error ${state.message}")
                            if (::binding.isInitialized) {
                                binding.searchProgress.visibility = View.GONE
                            }
                        }

                    }
                }
            }
        }
        lifecycleScope.launch {
            whenStarted {
                viewModel.searchTagsState.collectLatest { state ->
                    when (state) {
                        is SearchTagsState.Idle -> {}

                        is SearchTagsState.Loading -> {
                            Log.i(SEARCH_TAG, "onCreate: Search by tags loading")
                        }

                        is SearchTagsState.Success -> {
                            Log.i(SEARCH_TAG, "onCreate: Search by tags success ${state.response.data?.size}")
                            if (::binding.isInitialized) {
                                binding.searchProgress.visibility = View.GONE
                            }
                            // Same mapping as the category search: null data leaves the current
                            // list untouched, while an empty list reaches setUpRecycler and shows
                            // the placeholder.
                            setUpRecycler(state.response.data?.map { wallpaper ->
                                Wallpaper(
                                    id = wallpaper.id ?: -1,
                                    title = wallpaper.title,
                                    description = wallpaper.description,
                                    category = wallpaper.category?.toString(),
                                    wallpaper_path = wallpaper.wallpaper_path,
                                    thumbnail_path = wallpaper.thumbnail_path,
                                    wallpaper_type = wallpaper.wallpaper_type,
                                    tags = wallpaper.tags
                                )
                            } ?: return@collectLatest)
                        }

                        is SearchTagsState.Error -> {
                            Log.i(SEARCH_TAG, "onCreate: Search by tags Failed with error ${state.message}")
                            if (::binding.isInitialized) {
                                binding.searchProgress.visibility = View.GONE
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Shared by all three searches, so the most recent success of any type decides what is shown.
     * The empty branch clears the adapter and shows the placeholder without attaching the adapter.
     * The non-empty branch disables selection, loads the list, attaches the adapter to rvSearch
     * and installs a click listener built from this exact list, so clicks resolve against the
     * latest results.
     */
    private fun setUpRecycler(wallpapers: List<Wallpaper>) {
        Log.i(SEARCH_TAG, "setUpRecycler: ${wallpapers.size}")
        if (::binding.isInitialized) {
            if (wallpapers.isEmpty()) {
                adapter.setWallpapers(wallpapers)
                binding.searchPlaceholder.visibility = View.VISIBLE
            } else {
                adapter.setSelectionEnabled(false)
                adapter.setWallpapers(wallpapers)
                binding.rvSearch.adapter = adapter
                adapter.setWallpaperClickListener(SearchWallpaperClickListener(wallpapers,this))
            }
        } else {
            // Results arriving before the view exists are only logged and dropped; they are not
            // kept for later.
            Log.i(SEARCH_TAG, "setUpRecycler: Binding not initialized")
        }
    }


    /**
     * The keyboard is hidden only if a view was ever created and the host is MainActivity.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (::binding.isInitialized) {
            activity?.let {
                if (it is MainActivity) {
                   it.hideKeyboard(it)
                }
            }
        }

    }

    /**
     * The radio group and text watcher listeners need the activity, so they are skipped when the
     * fragment is detached; the remaining listeners are set regardless.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        activity?.let {
            binding.searchRadioGroup.setOnCheckedChangeListener(SearchTypeChangeListener(it, this))
            binding.etSearch.addTextChangedListener(SearchTextWatcher(this, it ))
        }
        binding.searchBack.setOnClickListener {
            parentFragmentManager.popBackStack()
        }
        binding.etClose.setOnClickListener {
            // Clearing the field goes through setText, so any text watcher attached above sees the
            // change just as it would for typed input.
            binding.etSearch.setText("")
        }
        binding.etSearch.setOnEditorActionListener(SearchEditorActionListener(this))
        // The interstitial is shown each time the view is created, but only while this config flag
        // is on; NoOpBooleanCallback ignores the outcome.
        if (AdConfig.showSearchFragment) {
            activity?.let {
                InterstitialHelper.showAndLoadInterstitialWithLoading(it, NoOpBooleanCallback)
            }
        }
        // Screen-view logging and the analytic post happen only when the host is MainActivity.
        activity?.let {
            if (it is MainActivity) {
                it.logScreenView("fragment_search")
                it.postAnalytic("fragment_search")
            }
        }
    }

    companion object {
        /**
         * Single log tag used by every log call in this fragment.
         */
        private const val SEARCH_TAG = "SEARCH_TAG"
    }
}
