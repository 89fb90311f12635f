package com.gardevex.wallpaperpro.ui.fragments

import adapters.WallpapersAdapter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.gardevex.wallpaperpro.data.WallpaperViewModel
import com.gardevex.wallpaperpro.model.Wallpaper
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R
import databinding.FragmentWallpapersListBinding
import app.state.WallpaperResultState
import ui.AdSpanSizeLookup
import app.click.BaseFragment
import app.click.WallpaperItemClickListener
import ui.WallpapersScrollListener

class WallpapersListFragment : BaseFragment() {

    private lateinit var binding: FragmentWallpapersListBinding

    private val viewModel : WallpaperViewModel by activityViewModels()

    private val adapter by lazy { WallpapersAdapter() }

    private var listType: String? = null
    private var wallpapers = arrayListOf<Wallpaper>()
    private var clickedPosition = -1
    private var fetchingId = -1
    private var name = ""
    private var showAd:Boolean? = false

    var isCollectionsList = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once the view is set up, so listType has been read from the arguments
        lifecycleScope.launchWhenStarted {
            if (listType == "CATEGORY"){
                viewModel.categoryWallpapersState.collect { state ->
                    when (state) {
                        is WallpaperResultState.Loading -> {
                            // Emissions can arrive while no view exists, so each branch touches
                            // the lateinit binding only after checking it is initialized.
                            if (this@WallpapersListFragment::binding.isInitialized) {
                                binding.progress.isVisible = true
                                binding.placeholder.isVisible = false
                            }
                        }

                        is WallpaperResultState.Success -> {
                            if (this@WallpapersListFragment::binding.isInitialized) {
                                binding.progress.isVisible = false
                                binding.placeholder.isVisible = false
                                // A null data list leaves the placeholder hidden; only an empty
                                // list shows it.
                                if (state.response.data?.isEmpty() == true) {
                                    binding.placeholder.isVisible = true
                                }
                            }
                            // Results are stored even without a view, so a later onViewCreated
                            // finds wallpapers non-empty and skips reloading.
                            state.response.data?.let {
                                wallpapers.addAll(it)
                                adapter.setWallpapers(it)
                            }
                        }

                        is WallpaperResultState.Error -> {
                            if (this@WallpapersListFragment::binding.isInitialized) {
                                binding.progress.isVisible = false
                                binding.placeholder.isVisible = true
                            }
                            Log.i("ERROR", "onCreate: ${state.message}")
                        }

                        is WallpaperResultState.Empty -> {
                            if (this@WallpapersListFragment::binding.isInitialized) {
                                binding.progress.isVisible = false
                                binding.placeholder.isVisible = true
                            }
                        }
                    }
                }
            }
        }

    }

    companion object {
        const val DEFAULT_POSITION = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentWallpapersListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.let {
            // A missing "fetchingId" reads as 0 and a missing "ad" as false.
            fetchingId = it.getInt("fetchingId")
            // A missing list type becomes "", which matches no branch below, so nothing is loaded.
            listType = it.getString("listType")?:""
            name = it.getString("name")?:""
            // For "COLLECTIONS" this must be a valid index into viewModel.collections.
            clickedPosition = it.getInt("clickedPosition", -1)
            showAd = it.getBoolean("ad")

            (binding.appbar.tvTitle as TextView).text = name.trim()


            // The wallpapers field outlives the view, so recreating the view reuses the loaded
            // list instead of fetching again. isCollectionsList then keeps its value from the
            // earlier pass.
            if (wallpapers.isEmpty()) {
                when (listType) {
                    "CATEGORY" -> {
                        isCollectionsList = false
                        Log.i("DATA_TAG", "getDataFromServer1: $listType")

                        viewModel.loadCategoryWallpapers(fetchingId)


                    }

                    "COLLECTIONS" -> {
                        isCollectionsList = true
                        Log.i("DATA_TAG", "getDataFromServer2: $listType, position: ${clickedPosition}")
                        val collectionWallpapers =
                            viewModel.collections[clickedPosition].wallpapers.map {
                                Wallpaper(
                                    id = it.id ?: -1,
                                    wallpaper_title = it.title,
                                    wallpaper_desc = it.description,
                                    category = it.category.toString(),
                                    wallpaper_path = it.wallpaper_path,
                                    thumbnail_path = it.thumbnail_path,
                                    wallpaper_type = it.wallpaper_type,
                                    tags = it.tags
                                )
                            }
                        wallpapers.clear()
                        wallpapers.addAll(collectionWallpapers)

                        Log.i("DATA_TAG", "getDataFromServer: ${wallpapers.size}")
                        adapter.setWallpapers(collectionWallpapers)

                    }
                }

            }

            adapter.wallpaperEvents.observe(viewLifecycleOwner) { }
            adapter.actionEvents.observe(viewLifecycleOwner) { }
            adapter.stateEvents.observe(viewLifecycleOwner) { }

        }
        with(binding) {
            // Share tracking is turned on only for collection lists.
            if (isCollectionsList) {
                adapter.withShareTracking = true
            }

            // The grid always has 3 columns, as set by spanCount.
            val layoutManager = GridLayoutManager(requireContext(), spanCount)
            if (showAd == true){
                adapter.isAd = true
                // The custom span lookup is set only when ads are shown; otherwise every item
                // spans one column.
                layoutManager.spanSizeLookup = AdSpanSizeLookup()
            }

            rvWallpapers.layoutManager = layoutManager
            rvWallpapers.adapter = adapter
            rvWallpapers.addOnScrollListener(WallpapersScrollListener(this@WallpapersListFragment))
            adapter.clickListener = WallpaperItemClickListener(this@WallpapersListFragment)

            when(listType){

                "CATEGORY" -> {
                    appbar.ivSecondaryAction.visibility = View.VISIBLE
                    appbar.ivPrimaryAction.visibility = View.VISIBLE
                    btnAddWallpapers.visibility = View.GONE
                }
                "COLLECTIONS" -> {
                    appbar.ivSecondaryAction.visibility = View.GONE
                    appbar.ivPrimaryAction.visibility = View.GONE
                    btnAddWallpapers.visibility = View.GONE
                }
            }

            appbar.ivBack.setOnClickListener {
                // This pops only while this list is the current destination, so a repeated tap
                // cannot pop a different screen.
                if (findNavController().currentDestination?.id == R.id.wallpapersListFragment) {
                    findNavController().popBackStack()
                }
            }

            appbar.ivPrimaryAction.setOnClickListener { }

            appbar.ivSecondaryAction.setOnClickListener { }

        }

    }

    private val spanCount
        get() = 3
}
