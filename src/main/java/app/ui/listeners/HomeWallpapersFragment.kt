/*
 * Shows the wallpapers of one type as a paged three-column grid on the home screen, 60 items per
 * page, fetched through a Retrofit-backed repository. loadWallpapers hands the mutable state flow
 * to the repository on the IO dispatcher, and the collector started in onCreate reacts to each
 * state. That collector toggles the spinner and placeholder, appends data and advances
 * currentPage. showWallpapers wires up the adapter, the scroll forwarding and the end-of-list
 * trigger that calls loadWallpapers again. The cached items outlive the view, so a recreated view
 * rebinds them without fetching.
 */
package app.ui.listeners

import advertisement.NativeAdLoader
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.collections.WallpaperApi
import app.adapter.WallpaperAdapter
import app.collections.DefaultWallpaperRepository
import app.state.WallpaperByTypeState
import app.wallpaper.download.WallpaperActions
import com.gardevex.wallpaperpro.model.Wallpaper
import com.gardevex.wallpaperpro.model.wallpapertypes.Data as WallpaperTypeData
import com.gardevex.wallpaperpro.model.wallpapersbytype.Data as WallpaperByTypeData
import com.gardevex.wallpaperpro.ui.fragments.mainFragments.HomeFragment
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R
import config.AdConfig
import config.AppConfig
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.FragmentVPWallpaperListBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class HomeWallpapersFragment : GenericFragmentBase() {
    /**
     * Created anew in each onCreateView; the state collector checks isInitialized before touching
     * it because a state can arrive before the first view exists.
     */
    lateinit var binding: FragmentVPWallpaperListBinding
    /**
     * Null means the grid must be rebuilt; onDestroyView clears it so the next onCreateView
     * rebinds the cached wallpapers.
     */
    var adapter: WallpaperAdapter? = null
    /**
     * Set when the end-of-list listener starts a request, and cleared on an error or once a later
     * page's data is appended, so repeated scroll-state changes at the bottom don't start a second
     * load.
     */
    private var isPaginating: Boolean = false
    var wallpaperType: WallpaperTypeData? = null

    private val viewCache = mutableMapOf<Any, Any>()
    /**
     * Raw items from every loaded page, in order; the list lives with the fragment rather than its
     * view, and while it is non-empty, onViewCreated and setMenuVisibility don't fetch.
     */
    var wallpapers = mutableListOf<WallpaperByTypeData>()
    /**
     * The next page to request; it goes up by one after every Success.
     */
    private var currentPage = 1
    /**
     * Overwritten on each success while the view exists, from the response's totalpages or 1 when
     * that is absent; the bottom-of-list listener requests a page only while currentPage is at
     * most this.
     */
    private var totalPages = 2

    /** The page last asked for, so one page is requested once however many callers ask. */
    private var requestedPage = 0



    /**
     * Each fragment instance builds its own Retrofit client against AppConfig.baseUrl, with Gson
     * parsing.
     */
    private val api = Retrofit.Builder()
        .baseUrl(AppConfig.baseUrl)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(WallpaperApi::class.java)
    private val repository = DefaultWallpaperRepository(api)

    /**
     * Starts Idle; it is handed to the repository, and only the read-only state is exposed.
     */
    private val mutableState = MutableStateFlow<WallpaperByTypeState>(WallpaperByTypeState.Idle)
    val state: StateFlow<WallpaperByTypeState> = mutableState.asStateFlow()


    /**
     * Example: with currentPage 1 and requestedPage 0 it records 1 and fetches, and a second call
     * before Success returns early; after Success moves currentPage to 2, the next call fetches
     * page 2. A missing wallpaperType sends -1 as the type.
     */
    fun loadWallpapers() {
        val type = wallpaperType?.id ?: -1
        val page = currentPage
        if (page == requestedPage) return
        requestedPage = page
        val limit = 60
        CoroutineScope(Dispatchers.IO).launch {
            repository.loadPage(type, page, limit, mutableState)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Log.i("FRAGMENT_LIFE_TAG", "onCreate: called for => ${wallpaperType?.type}")

        // Collection is suspended while the fragment is below started; each state updates the
        // views and the paging bookkeeping.
        lifecycleScope.launchWhenStarted {
            state.collectLatest { value ->
                when (value) {
                    WallpaperByTypeState.Idle -> {}

                    is WallpaperByTypeState.Loading -> {
                        Log.i("_DATA", "onCreate: Loading Wallpapers")
                        // With nothing cached, the spinner shows; otherwise only the placeholder
                        // is hidden and the existing grid stays in place.
                        if (this@HomeWallpapersFragment::binding.isInitialized) {
                            if (wallpapers.isEmpty()) {
                                binding.vpProgress.visibility = View.VISIBLE
                                binding.placeholder.visibility = View.GONE
                            } else {
                                binding.placeholder.visibility = View.GONE
                            }
                        }
                    }

                    is WallpaperByTypeState.Success -> {
                        Log.i("_DATA", "onCreate: Wallpapers Loaded")
                        if (this@HomeWallpapersFragment::binding.isInitialized) {
                            binding.vpProgress.visibility = View.GONE
                            binding.placeholder.visibility = View.GONE
                            totalPages = value.response.totalpages ?: 1
                            // Only a success seen while HomeFragment.wasHidden is false sets the
                            // flag, then either loads the home native ad into that fragment's
                            // containers (alternate layout when homeNativeCtaTop is on) or, with
                            // showHomeNative off, hides the ad container.
                            HomeFragment.getInstance().also { fragment ->
                                if (!fragment.wasHidden) {
                                    fragment.wasHidden = true

                                    val context = fragment.activity ?: return@also

                                    if (AdConfig.showHomeNative) {
                                        if (fragment.nativeAdLoader == null) fragment.nativeAdLoader =
                                            NativeAdLoader(context)
                                        if (AdConfig.homeNativeCtaTop) fragment.nativeAdLoader?.useAltLayout = true
                                        fragment.nativeAdLoader?.loadSingleAd(
                                            fragment.binding.container,
                                            fragment.binding.admobNativeContainer,
                                            context.getString(R.string.native_home),
                                            {})
                                    } else {
                                        fragment.binding.container.visibility = View.GONE
                                    }
                                }
                            }
                        }
                        // Page 1 goes through showWallpapers, which appends to wallpapers and
                        // resets the adapter's whole list; later pages are appended in place.
                        if (currentPage == 1) {
                            val wallpapersList = value.response.data?.toList()
                            if (wallpapersList != null) {
                                showWallpapers(wallpapersList)
                            }
                        } else {
                            value.response.data?.toList()?.let { newData ->
                                val newWallpapers = newData.map {
                                    Wallpaper(
                                        it.id ?: -1,
                                        it.title,
                                        it.description,
                                        it.category.toString(),
                                        it.wallpaper_path,
                                        it.thumbnail_path,
                                        it.wallpaper_type,
                                        it.tags
                                    )
                                }

                                // Update existing data structures
                                wallpapers.addAll(newData)
                                // Inserting after the adapter's old size updates only the new
                                // rows; for example, 60 shown plus 60 new notifies positions 60 to
                                // 119.
                                adapter?.let { adp ->
                                    val endPosition = adp.wallpapers.size
                                    adp.wallpapers.addAll(newWallpapers)

                                    val insertedCount = newWallpapers.size
                                    adp.notifyItemRangeInserted(endPosition, insertedCount)
                                }
                                isPaginating = false
                            }
                        }
                        // This also runs when the response carried no data, so the next request
                        // asks for the following page.
                        currentPage++
                    }

                    is WallpaperByTypeState.Error -> {
                        Log.i("_DATA", "onCreate: Failure ${value.message}")
                        // Resetting requestedPage lets the same page be requested again, since
                        // currentPage did not advance.
                        requestedPage = 0
                        isPaginating = false
                        if (this@HomeWallpapersFragment::binding.isInitialized) {
                            binding.vpProgress.visibility = View.GONE
                            binding.placeholder.visibility = View.VISIBLE
                        }
                        // Hides HomeFragment's ad container on any error, whether or not this
                        // fragment has a view.
                        HomeFragment.getInstance().binding.container.visibility = View.GONE
                    }
                }
            }
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding is rebuilt for each view; when adapter is null, either on first creation or
        // after onDestroyView, the cached wallpapers are shown again without a fetch.
        binding = FragmentVPWallpaperListBinding.inflate(layoutInflater)
        Log.i("FRAGMENT_LIFE_TAG", "onCreateView: called for => ${wallpaperType?.type}")
        if (adapter == null) {
            showWallpapers(wallpapers)
        }
        return binding.root
    }

    /**
     * Appends wallpapersList to wallpapers unless it is that same list, then gives the adapter a
     * Wallpaper model for every cached item, so the grid shows every page loaded so far. It needs
     * binding and an attached context.
     */
    private fun showWallpapers(wallpapersList: List<WallpaperByTypeData>) {
        if (adapter == null) adapter = WallpaperAdapter()
        Log.i("FRAGMENT_TAG", "setupWallpaperRV: ${wallpapersList.size} for ${wallpaperType?.type}")
        // Re-binding the already loaded list must not add it a second time
        if (wallpapersList !== wallpapers) wallpapers.addAll(wallpapersList)
        adapter?.categoryHidden = false
        binding.wallpaperRv.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.wallpaperRv.adapter = adapter

        adapter?.setWallpapers(wallpapers.map {
            Wallpaper(
                it.id ?: -1,
                it.title,
                it.description,
                it.category.toString(),
                it.wallpaper_path,
                it.thumbnail_path,
                it.wallpaper_type,
                it.tags

            )
        })
        // Forwards vertical scroll deltas so HomeFragment can react to this grid's scrolling; a
        // second call for the same view replaces the listeners instead of adding more.
        binding.wallpaperRv.clearOnScrollListeners()
        binding.wallpaperRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                HomeFragment.getInstance().viewPagerCallback?.onScrollChanged(dy)
            }
        })
        // On a tap, the whole cached list, mapped to Wallpaper models, is published to
        // WallpaperActions; then the tapped position and wallpaper go to the wallpaper-open
        // screen.
        adapter?.setWallpaperClickListener(object : WallpaperAdapter.OnWallpaperClickListener {
            override fun onWallpaperClick(position: Int, wallpaper: Wallpaper, cell: View) {
                Log.i("LIST_TAG", "onWallpaperClickListener: ${wallpapers.map {Wallpaper(
                    it.id ?: -1,
                    it.title,
                    it.description,
                    it.category.toString(),
                    it.wallpaper_path,
                    it.thumbnail_path,
                    it.wallpaper_type,
                    it.tags)}}")
                WallpaperActions.setWallpaperList(wallpapers.map {
                    Wallpaper(
                        it.id ?: -1,
                        it.title,
                        it.description,
                        it.category.toString(),
                        it.wallpaper_path,
                        it.thumbnail_path,
                        it.wallpaper_type,
                        it.tags
                    )
                })
                val bundle = bundleOf("position" to position)
                bundle.putParcelable("wallpaper", wallpaper)
                navigateToFragment(
                    R.id.action_homeFragment_to_wallpaperOpenFragment,
                    R.id.wallpaperOpenFragment,
                    bundle
                )
            }

        })

        // Pagination trigger: on any scroll-state change with no room left to scroll down, and
        // with nothing loading or paginating, the next page is requested. For example, with
        // totalPages 3, page 4 is never asked for, because currentPage 4 fails the check.
        binding.wallpaperRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (!recyclerView.canScrollVertically(1)) {
                    if (state.value != WallpaperByTypeState.Loading && !isPaginating) {
                        Log.i(
                            "DATA_TAG",
                            "onScrollStateChanged: Get Wallpapers pagination for => ${wallpaperType?.type}, current = $currentPage, max = $totalPages"
                        )

                        if (currentPage <= totalPages) {
                            isPaginating = true
                            loadWallpapers()
                        }
                    }
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the adapter with the view so the next onCreateView rebuilds the grid; wallpapers
        // and the paging counters are kept.
        adapter = null
        Log.i("FRAGMENT_LIFE_TAG", "onDestroyView: called for => ${wallpaperType?.type}")
        viewCache.clear()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Fetches only when nothing is cached; requestedPage stops a duplicate if
        // setMenuVisibility has already asked for the same page.
        if (wallpapers.isEmpty()) loadWallpapers()
    }


    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // Becoming visible with an empty cache also starts a fetch; the requestedPage check turns
        // it into nothing if the same page was already requested.
        if (menuVisible) {
            if (wallpapers.isEmpty()) loadWallpapers()
            Log.i("FRAGMENT_TAG", "setMenuVisibility: wallpaperType = ${wallpaperType?.type} size = ${wallpapers.size}, adapter = ${adapter?.wallpapers?.size}")

        }
    }

    /**
     * Clears viewCache only; the loaded wallpapers and paging state are untouched.
     */
    fun clearPendingTasks() {
        viewCache.clear()
    }
}
