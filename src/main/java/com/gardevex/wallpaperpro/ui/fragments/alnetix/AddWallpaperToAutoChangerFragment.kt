/*
 * Screen for picking wallpapers from two pager tabs and saving the picks into the auto changer.
 * The picks live in shared static state on WallpaperSelectAdapter, and two LiveData flags there
 * drive the Apply button and the select-all icon. The Apply button starts an IO coroutine that
 * passes this fragment to addWallpapersToAutoChanger. onDestroyView resets that shared state so
 * the next visit starts empty. A native ad is loaded under the tabs when the ad config allows it.
 */
package com.gardevex.wallpaperpro.ui.fragments.alnetix

import app.adapter.TabPagerAdapter
import app.adapter.WallpaperSelectAdapter
import advertisement.NativeAdLoader
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.alnetix.support.addWallpapersToAutoChanger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.google.android.material.tabs.TabLayoutMediator
import com.gardevex.wallpaperpro.data.WallpaperViewModel
import com.gardevex.wallpaperpro.ui.activities.MainActivity
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R
import config.AdConfig
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.FragmentAddWallpaperToAutoChangerBinding
import app.alnetix.support.AddWallpaperFragmentBase
import app.alnetix.support.EmptyPageChangeCallback
import app.wallpaper.download.WallpaperActions

class AddWallpaperToAutoChangerFragment : AddWallpaperFragmentBase() {
    lateinit var binding: FragmentAddWallpaperToAutoChangerBinding
    /**
     * Scoped to the activity, so the same instance is shared with other fragments hosted by that
     * activity.
     */
    val viewModel: WallpaperViewModel by activityViewModels()

    /**
     * Built once per fragment instance with the fragment's own lifecycle rather than the view's,
     * so a recreated view reattaches this same adapter.
     */
    private val pagerAdapter: TabPagerAdapter by lazy {
        TabPagerAdapter(childFragmentManager, lifecycle)
    }
    /**
     * Kept across view recreations so that later views reuse the loader instead of building a new
     * one.
     */
    private var nativeAdLoader: NativeAdLoader? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentAddWallpaperToAutoChangerBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The selection lives on WallpaperSelectAdapter rather than in this fragment, so it would
        // otherwise carry over to the next time this screen opens; resetting both flags also
        // disables Apply and clears the icon state.
        WallpaperSelectAdapter.selectedWallpapers.clear()
        WallpaperSelectAdapter.selectionChangedLiveData.value = false
        WallpaperSelectAdapter.allSelectedGlobalLiveData.value = false
        // The pager adapter outlives the view; it is let go so the next view's pager can take it.
        binding.viewPager.adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        with(binding) {

            appbar.tvTitle.text = getString(R.string.select_wallpapers)
            appbar.ivBack.visibility = View.VISIBLE
            appbar.ivSort.visibility = View.GONE
            appbar.ivRefresh.visibility = View.GONE
            appbar.ivSelectAll.visibility = View.VISIBLE
            // The icon is a selector drawable, so toggling isSelected in the observer below
            // switches which image it shows.
            appbar.ivRefresh.setImageResource(R.drawable.selector_multi)
            appbar.root.setBackgroundColor(
                ContextCompat.getColor(requireContext(), R.color.toolbar_solid)
            )
            appbar.ivBack.setOnClickListener {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }

            // Apply is only usable while something is selected
            WallpaperSelectAdapter.selectionChangedLiveData
                .observe(viewLifecycleOwner, Observer { changed ->
                    bottomSelectionBarApply.isEnabled = changed
                })

            // Reflect the "all selected" state on the multi-select icon
            WallpaperSelectAdapter.allSelectedGlobalLiveData
                .observe(viewLifecycleOwner, Observer { anySelected ->
                    appbar.ivRefresh.isSelected = anySelected
                })

            (activity as? MainActivity)?.apply {
                logScreenView("fragment_auto_wallpaper_add")
                postAnalytic("fragment_auto_wallpaper_add")
            }
            // Titles are looked up by page position, so the pager must have no more pages than
            // this list, or tabs[position] throws.
            val tabs = ArrayList<String>()
            tabs.add("Current")
            tabs.add("All Wallpapers")
            bottomSelectionBarApply.setOnClickListener {
                // With nothing picked, no coroutine starts and no write happens.
                if (WallpaperSelectAdapter.selectedWallpapers.isEmpty())
                    return@setOnClickListener
                // Stores the selection as the changer's set in Room, then goes back.
                lifecycleScope.launch(Dispatchers.IO) { addWallpapersToAutoChanger(this@AddWallpaperToAutoChangerFragment) }
            }
            with(binding.viewPager) {
                adapter = pagerAdapter
                TabLayoutMediator(
                    tabLayout,
                    this,
                ) { tab, position -> tab.text = tabs[position] }.attach()
            }
            // The cast expects the TabLayout's first child to be the strip holding one view per
            // tab; each tab view gets the same start and end margin.
            val tabStrip = binding.tabLayout.getChildAt(0) as ViewGroup
            for (i in 0 until tabStrip.childCount) {
                val tabView = tabStrip.getChildAt(i)
                tabView.apply {
                    val params = layoutParams as LinearLayout.LayoutParams
                    params.marginEnd = WallpaperActions.getIndicatorMargins()
                    params.marginStart = WallpaperActions.getIndicatorMargins()
                    layoutParams = params
                    binding.tabLayout.requestLayout()
                }

            }
            // A new callback is registered each time a view is created.
            binding.viewPager.registerOnPageChangeCallback(EmptyPageChangeCallback())

            // Native ad
            activity?.let { ctx ->
                if (AdConfig.showAlneTixNative) {
                    if (nativeAdLoader == null) {
                        nativeAdLoader = NativeAdLoader(ctx)
                    }
                    // Use alternative layout if configured
                    if (AdConfig.autoNativeCtaTop) {
                        nativeAdLoader?.useAltLayout = true
                    }
                    // The loading container is passed alongside the native ad container, and the
                    // ad unit id is read from string resources; nothing is done in the completion
                    // callback.
                    nativeAdLoader?.loadSingleAd(
                        loadingAdsContainer = binding.container,
                        nativeAdsContainer = binding.admobNativeContainer,
                        id = ctx.getString(R.string.native_auto_wallpaper)
                    ) { }
                } else {
                    // With ads off, the loading container is hidden so it takes up no space.
                    binding.container.visibility = View.GONE
                }
            }

        }

    }

}
