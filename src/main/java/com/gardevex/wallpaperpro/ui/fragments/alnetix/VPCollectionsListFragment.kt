/*
 * Shows the activity's shared wallpaper collections in a two-column grid and handles a tapped
 * collection in one of two modes, chosen by the "forSelect" argument. In browse mode, a
 * confirmation dialog replaces the global auto-changer list with the collection's wallpapers and
 * then leaves the screen. In select mode, the wallpaper passed as "selectedWallpaper" is posted to
 * the tapped collection through the view model. The callback then shows a toast and goes back, and
 * on success it also reloads the collections. Arguments are read in onViewCreated before the grid
 * is built, so the click listener sees the chosen mode.
 */
package com.gardevex.wallpaperpro.ui.fragments.alnetix

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.adapter.CollectionsAdapter
import app.alnetix.support.loadCollections
import app.alnetix.support.VPCollectionsFragmentBase
import app.ui.ViewClickHandler
import app.wallpaper.download.WallpaperUtils.ShowLoadingDialogJob
import app.wallpaper.download.WallpaperActions
import com.gardevex.wallpaperpro.data.WallpaperViewModel
import com.gardevex.wallpaperpro.model.CollectionWallpaperPost
import com.gardevex.wallpaperpro.model.Collections
import com.gardevex.wallpaperpro.model.Wallpaper
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.FragmentVPCollectionsListBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import callback.AddWallpapersCallback

class VPCollectionsListFragment : VPCollectionsFragmentBase() {

    private lateinit var binding: FragmentVPCollectionsListBinding

    /**
     * activityViewModels scopes the view model to the host activity, so collections and reloads
     * here are shared with the other fragments of that activity.
     */
    private val viewModelDelegate = activityViewModels<WallpaperViewModel>()
    val wallpaperViewModel: WallpaperViewModel
        get() = viewModelDelegate.value

    /**
     * Not assigned in this file; it must be initialized before setupCollectionsGrid runs, or
     * Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var collectionsListAdapter: CollectionsAdapter
    /**
     * Defaults to browse mode; only the forSelect argument switches it, and it decides both the
     * app bar and the click behavior.
     */
    private var isForSelect = false
    private var selectedWallpaper: Wallpaper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // launchWhenStarted runs loadCollections() once the lifecycle reaches STARTED and suspends
        // it while the fragment is below that state.
        lifecycleScope.launchWhenStarted { loadCollections() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentVPCollectionsListBinding.inflate(layoutInflater, container, false)
        // Requests collections each time a view is created, so returning to this fragment starts a
        // fresh load.
        wallpaperViewModel.loadCollections()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.let {
            // Bundle.getBoolean returns false for a missing key and getParcelable returns null, so
            // missing arguments leave browse mode with no selected wallpaper.
            isForSelect = it.getBoolean("forSelect")
            selectedWallpaper = it.getParcelable("selectedWallpaper")
        }

        if (isForSelect) {
            binding.appbar.root.visibility = View.VISIBLE
            binding.appbar.tvTitle.text = getString(R.string.select_collection)
            binding.appbar.ivBack.setOnClickListener(ViewClickHandler(this,10))
        } else
            binding.appbar.root.visibility = View.GONE

        setupCollectionsGrid()
    }

    fun setupCollectionsGrid() {
        // Returns without building the grid when the fragment is not attached to an activity.
        val context = activity ?: return
        val recyclerView = binding.rvCollections
        recyclerView.layoutManager = GridLayoutManager(context, 2)
        collectionsListAdapter.hideActions = true
        recyclerView.adapter = collectionsListAdapter

        collectionsListAdapter.listener = object : CollectionsAdapter.OnCollectionClickListener {
            override fun onCollectionClick(position: Int, collections: Collections) {
                if (!isForSelect) {
                    DialogActionViewHandler(
                        this@VPCollectionsListFragment,
                        getString(R.string.auto_wallpaper_change),
                        getString(R.string.do_you_want_to_apply_this_collection_on_auto_wallpaper_changer),
                        getString(R.string.no),
                        getString(R.string.yes),
                        {
                            // Clearing first makes the auto-changer list hold only this
                            // collection; an empty collection leaves it empty, and duplicates are
                            // kept as they appear.
                            WallpaperActions.autoChangerWallpapers.clear()
                            activity?.let {
                                val showLoadingDialogJob =
                                    ShowLoadingDialogJob(it, getString(R.string.loading_please_wait), true)
                                // Each loading job runs in a new CoroutineScope on the main
                                // dispatcher rather than lifecycleScope, so it is not cancelled
                                // with the fragment.
                                CoroutineScope(Dispatchers.Main).launch(block = showLoadingDialogJob)
                            }
                            for (wallpaper in collections.wallpapers) {
                                // Only the path, thumbnail and type are copied from each item; id
                                // is 0, and title, description and category are fixed literal
                                // strings.
                                val wallpaper = Wallpaper(
                                    0,
                                    "title",
                                    "description",
                                    "category",
                                    wallpaper.wallpaper_path,
                                    wallpaper.thumbnail_path,
                                    wallpaper.wallpaper_type,
                                    "",
                                )
                                WallpaperActions.autoChangerWallpapers.add(wallpaper)
                            }

                            activity?.let {
                                val showLoadingDialogJob = ShowLoadingDialogJob(it, "Loading Ad, Please Wait", false)
                                CoroutineScope(Dispatchers.Main).launch(block = showLoadingDialogJob)
                                // goBack runs only while the fragment still has an activity.
                                goBack()
                            }
                        }
                    )
                }
                else {
                    activity?.let {
                        val showLoadingDialogJob =
                            ShowLoadingDialogJob(it, context.getString(R.string.adding_wallpaper_to_collection), true)
                        CoroutineScope(Dispatchers.Main).launch(block = showLoadingDialogJob)
                    }
                    val collectionWallpaperPost =
                        CollectionWallpaperPost(
                            collection_id = collections.id ?: -1,
                            user_id = 4,
                            wallpaper_id = selectedWallpaper?.id.let { listOf(it ?: -1) }
                        )
                    // Both callbacks end by navigating back, so the screen closes whether the post
                    // fails or succeeds.
                    wallpaperViewModel.addWallpaperToCollection(collectionWallpaperPost, object :
                        AddWallpapersCallback {
                        override fun onFailure(message: String) {
                            Log.i("RESPONSE_TAG", "onFailure: ${message}")
                            // The callback's failure message is shown to the user unchanged.
                            showToast(message)
                            activity?.let {
                                val showLoadingDialogJob =
                                    ShowLoadingDialogJob(it, "Loading Ad, Please Wait", false)
                                CoroutineScope(Dispatchers.Main).launch(block = showLoadingDialogJob)
                                goBack()
                            }
                        }

                        override fun onSuccess(call: Call<CollectionWallpaperPost>) {
                            Log.i("RESPONSE_TAG", "onSuccess: Post Successful")
                            showToast(
                                getString(R.string.wallpaper_added_to_collection_successfully)
                            )
                            activity?.let {
                                val showLoadingDialogJob =
                                    ShowLoadingDialogJob(it, "Loading Ad, Please Wait", false)
                                CoroutineScope(Dispatchers.Main).launch(block = showLoadingDialogJob)
                                goBack()
                                // Reloading after goBack still updates the activity-scoped view
                                // model that other screens read.
                                wallpaperViewModel.loadCollections()
                            }
                        }
                    })
                }
            }

            override fun onCollectionActionClick(
                view: View?,
                position: Int,
                collections: Collections
            ) {
            }
        }

        // Passes the collections the view model holds at setup time; this method does not observe
        // later loads.
        collectionsListAdapter.setCollections(wallpaperViewModel.collections)
    }
}
