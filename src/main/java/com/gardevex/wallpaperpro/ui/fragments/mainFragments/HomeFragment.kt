/*
 * Shows wallpaper categories as tabs in a ViewPager2, one HomeWallpapersFragment per category.
 * onCreate starts a collector on the activity-scoped view model's wallpaperTypesState. Once a
 * binding exists, each state switches the progress, placeholder and container views, and a Success
 * state builds the pager through setupViewPager, guarded by isViewPagerSetUp. onViewCreated wires
 * the app bar buttons, requests an interstitial and starts loading the category list when the view
 * model has none. onDestroyView resets the guard so the next view builds its own pager, restores
 * the status bar color and removes the back-press callback.
 */
package com.gardevex.wallpaperpro.ui.fragments.mainFragments

import app.adapter.WallpaperPagerAdapter
import advertisement.InterstitialHelper
import advertisement.NativeAdLoader
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.click.TabConfigurator
import com.google.android.material.tabs.TabLayoutMediator
import com.gardevex.wallpaperpro.data.WallpaperViewModel
import com.gardevex.wallpaperpro.model.wallpapertypes.Data
import com.gardevex.wallpaperpro.ui.activities.MainActivity
import com.gardevex.wallpaperpro.ui.activities.SplashActivity
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R
import config.AppConfig
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.FragmentHomeBinding
import app.ui.listeners.BackPressCallback
import app.ui.listeners.HomeFragmentBase
import app.ui.listeners.HomeScrollHelper
import app.ui.listeners.HomeWallpapersFragment
import app.ui.listeners.PagerColorCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.collections.WallpaperTypesNewLoader
import app.wallpaper.download.WallpaperActions
import app.state.WallpaperTypesState

class HomeFragment : HomeFragmentBase() {
    lateinit var binding: FragmentHomeBinding
    /**
     * Set only at the end of setupViewPager, so it stays null until the first pager is built.
     */
    var viewPagerCallback: HomeScrollHelper? = null
    /**
     * Lazy and tied to the fragment, not the view, so the same adapter is reused when the view is
     * recreated; setupViewPager clears its fragment list first.
     */
    val adapter by lazy { WallpaperPagerAdapter(this) }
    /**
     * Scoped to the activity, so the loaded category list and state outlive this fragment's views
     * and are shared with other fragments of the activity.
     */
    val viewModel: WallpaperViewModel by activityViewModels()
    /**
     * Keeps setupViewPager to one run per view even if Success is emitted again; onDestroyView
     * sets it back to false.
     */
    private var isViewPagerSetUp = false
    private lateinit var backPressedCallback: BackPressCallback
    var nativeAdLoader: NativeAdLoader? = null


    var backPressedOnce = false


    var wasHidden = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Launched in onCreate, this collector spans every view this fragment creates;
        // launchWhenStarted pauses it below STARTED, and collectLatest drops the handling of a
        // state when a newer one arrives.
        lifecycleScope.launchWhenStarted {
            viewModel.wallpaperTypesState.collectLatest { state ->

                when (state) {
                    is WallpaperTypesState.Idle -> {}

                    is WallpaperTypesState.Loading -> {
                        // the views keep their current state while loading
                    }

                    is WallpaperTypesState.Success -> {
                        // A state can arrive before any view exists; returning here only skips
                        // this value, and later emissions are still collected.
                        if (!::binding.isInitialized) return@collectLatest
                        binding.homeProgress.visibility = View.GONE
                        // Only an empty list shows the placeholder; null data gives null == true,
                        // which is false, so the placeholder is hidden and the pager gets an empty
                        // list.
                        binding.homePlaceholder.visibility =
                            if (state.response.data?.isEmpty() == true) View.VISIBLE else View.GONE
                        binding.container.visibility = View.VISIBLE
                        setupViewPager(state.response.data ?: emptyList())
                    }

                    is WallpaperTypesState.Error -> {
                        // Same binding guard as the Success branch; on error the pager container
                        // is hidden and only the placeholder shows.
                        if (!::binding.isInitialized) return@collectLatest
                        binding.homeProgress.visibility = View.GONE
                        binding.homePlaceholder.visibility = View.VISIBLE
                        binding.container.visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        // Stored for getInstance, which hands back the fragment whose view was created last.
        instance = this
        backPressedCallback = BackPressCallback(this)

        // Registered against viewLifecycleOwner, so the dispatcher drops it automatically when
        // this view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressedCallback
        )
        SplashActivity.isLaunching = false

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The next view sets up its own pager.
        isViewPagerSetUp = false

        activity?.let {
            // sets the default status bar color back
            requireActivity().window.statusBarColor =
                ContextCompat.getColor(it, R.color.toolbar_solid)
        }
        // The guard avoids an UninitializedPropertyAccessException when no view was ever created;
        // the callback is disabled before being removed.
        if (::backPressedCallback.isInitialized) {
            backPressedCallback.isEnabled = false
            backPressedCallback.remove()
        }

    }

    override fun onResume() {
        super.onResume()
        activity?.let {

            // Colors alternate by page parity: pages 0 and 2 give bg1, page 1 gives bg2.
            if (binding.viewPager.currentItem % 2 == 0) {
                requireActivity().window.statusBarColor = ContextCompat.getColor(it, R.color.bg1)
            } else {
                requireActivity().window.statusBarColor = ContextCompat.getColor(it, R.color.bg2)
            }

        }


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        (activity as? MainActivity)?.checkForAppUpdate()


        binding.appbar.ivSearch.setOnClickListener {

            (activity as? MainActivity)?.postAnalytic("SearchBtn_Home")
            // The flag is set before navigating, so it is already true when the search screen
            // opens.
            MainActivity.isSearchOpen = true
            navigateToFragment(R.id.action_homeFragment_to_searchFragment, R.id.searchFragment)
        }

        if (AppConfig.removeAds) {
            //  if premium hide the icon
            binding.appbar.ivMenu.visibility = View.INVISIBLE
        } else {
            binding.appbar.ivMenu.setOnClickListener {
                (activity as? MainActivity)?.postAnalytic("SelectCategoriesBtn_Home")
                navigateToFragment(R.id.action_homeFragment_to_selectWallpaperCategoriesFragment, R.id.selectWallpaperCategoriesFragment)
            }
        }

        activity?.let {
            // An interstitial is only requested when none is on screen, and the completion
            // callback does nothing.
            if (!InterstitialHelper.isShowing) {
                InterstitialHelper.showAndLoadInterstitialWithLoading(it) {}
            }
        }


        // Loads only when the view model holds no categories yet; launching in viewModelScope on
        // Dispatchers.Default ties the work to the view model, not to this view.
        if (viewModel.wallpaperTypesNew.isEmpty()) {
            viewModel.viewModelScope.launch(Dispatchers.Default) {
                WallpaperTypesNewLoader(
                    viewModel
                ).load()
            }
        }

        activity?.let {
            if (it is MainActivity) {
                it.logScreenView("fragment_home")
                it.postAnalytic("fragment_home")
            }
        }
    }


    private fun setupViewPager(wallpaperTypes: List<Data>) {
        // Without an attached activity nothing is built and the guard stays unset, so a later
        // Success can still build the pager.
        val activity = activity ?: return
        Log.i("_DATA", "setupViewPager: called")
        if (isViewPagerSetUp) return
        isViewPagerSetUp = true

        // Cleared before refilling, so a rebuild for a new view does not keep the previous view's
        // pages.
        adapter.fragments.clear()
        wallpaperTypes.forEach {
            // Each page fragment gets its category and starts loadWallpapers right away, before
            // the pager attaches it.
            val newFragment = HomeWallpapersFragment().apply {

                // give each it's relevant Category Item
                wallpaperType = it

                val tag = "FETCH_WALLPAPERS"
                Log.i(tag, "fetchWallpapers: For ${it.type}")

                loadWallpapers()
            }
            // The page title is type.toString(), so a null type shows as "null".
            adapter.addFragment(newFragment, it.type.toString())
        }
        binding.viewPager.offscreenPageLimit = 1
        // Saving is off, so ViewPager2 does not restore page state onto this freshly rebuilt
        // adapter.
        binding.viewPager.isSaveEnabled = false


        binding.viewPager.adapter = adapter




        // Keeps the tabs and pages in step; TabConfigurator sets up each tab from the same
        // wallpaperTypes list that built the pages.
        TabLayoutMediator(
            binding.homeTabs,
            binding.viewPager, TabConfigurator(wallpaperTypes, 1)
        ).attach()

        binding.viewPager.registerOnPageChangeCallback(PagerColorCallback(activity, this))


        // This relies on TabLayout's first child being the strip that holds the tab views.
        val tabStrip = binding.homeTabs.getChildAt(0) as ViewGroup


        // Loop through each tab and set the margin
        for (i in 0 until tabStrip.childCount) {
            val tabView = tabStrip.getChildAt(i)
            val params = tabView.layoutParams as LinearLayout.LayoutParams

            // Every tab gets the same start and end margin in pixels, so the gap between two tabs
            // is twice that value.
            params.marginStart = WallpaperActions.getIndicatorMargins()// margin in pixels
            params.marginEnd = WallpaperActions.getIndicatorMargins()

            tabView.layoutParams = params
            binding.homeTabs.requestLayout()
        }



        viewPagerCallback = HomeScrollHelper(this)

        isViewPagerSetUp = true
    }


    companion object {
        private var instance: HomeFragment? = null

        /**
         * Before any view has been created this returns a new, unattached fragment on each call.
         */
        fun getInstance(): HomeFragment {
            return instance ?: HomeFragment()
        }
    }


}
