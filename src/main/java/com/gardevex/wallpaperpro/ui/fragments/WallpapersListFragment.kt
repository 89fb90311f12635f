/*
 * Shows a three-column grid of wallpapers, either for a category loaded through the shared view
 * model or for a collection already held there, chosen by the listType argument. Arguments are
 * read in onViewCreated, which runs before onStart. The collector launched in onCreate can
 * therefore see the type and, for categories, drive the progress bar, placeholder and list from
 * the view model's result state. Collections also let items be selected and deleted through a
 * confirmation dialog.
 */
package com.gardevex.wallpaperpro.ui.fragments

import app.adapter.WallpaperAdapter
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
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.FragmentWallpapersListBinding
import app.state.WallpaperResultState
import app.click.GridSpanSizeLookup
import app.click.BaseFragment
import app.click.WallpaperItemClickListener
import app.click.ScrollVisibilityListener
import app.click.WallpapersListDeleteClickListener
import app.click.DialogButtonClickListener
import app.ui.ViewClickHandler
import androidx.appcompat.app.AlertDialog
import g4.ConfigAndSelectionCallbacks

class WallpapersListFragment : BaseFragment() {

    lateinit var binding: FragmentWallpapersListBinding

    /**
     * Scoped to the activity, so its result state and collections outlive this fragment and are
     * shared with other screens of the same activity.
     */
    val viewModel : WallpaperViewModel by activityViewModels()

    /**
     * Created once per fragment instance, so it keeps its items when only the view is recreated.
     */
    val adapter by lazy { WallpaperAdapter() }

    @JvmField var listType: String? = null
    /**
     * Every batch received is added here, and its emptiness decides whether onViewCreated loads
     * data again.
     */
    var wallpapers = arrayListOf<Wallpaper>()
    private var clickedPosition = -1
    @JvmField var fetchingId = -1
    private var name = ""
    private var showAd:Boolean? = false

    /**
     * Set to true for COLLECTIONS and to false for CATEGORY in onViewCreated; otherwise it keeps
     * its last value.
     */
    var isCollectionsList = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once the view is set up, so listType has been read from the arguments
        lifecycleScope.launchWhenStarted {
            if (listType == "CATEGORY"){
                // The block runs once per fragment, and only category lists subscribe; any other
                // type leaves it without collecting.
                viewModel.wallpaperResultState.collect { state ->
                    when (state) {
                        is WallpaperResultState.Idle -> {}

                        is WallpaperResultState.Loading -> {
                            // binding is lateinit, so views are touched only once onCreateView has
                            // assigned it, while the list update below runs regardless.
                            if (this@WallpapersListFragment::binding.isInitialized) {
                                binding.progress.isVisible = true
                                binding.placeholder.isVisible = false
                            }
                        }

                        is WallpaperResultState.Success -> {
                            if (this@WallpapersListFragment::binding.isInitialized) {
                                binding.progress.isVisible = false
                                binding.placeholder.isVisible = false
                                // Data [] shows the placeholder. Null data hides both views and
                                // adds nothing.
                                if (state.response.data?.isEmpty() == true) {
                                    binding.placeholder.isVisible = true
                                }
                            }
                            state.response.data?.let {
                                // wallpapers gathers every batch, while the adapter is handed only
                                // this one.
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

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; each view recreation replaces the binding.
        binding = FragmentWallpapersListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.let {
            fetchingId = it.getInt("fetchingId")
            // A missing type becomes an empty string, which matches no branch below, so nothing
            // loads and the toolbar options keep their layout defaults.
            listType = it.getString("listType")?:""
            name = it.getString("name")?:""
            clickedPosition = it.getInt("clickedPosition", -1)
            // Absent keys give 0 for fetchingId and false for the ad flag.
            showAd = it.getBoolean("ad")

            binding.appbar.tvTitle.text = name.trim()


            // A list that is already filled, as when the view is rebuilt on returning to this
            // screen, skips loading again, and the adapter still holds its items.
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
                        // clickedPosition must be a valid index into viewModel.collections. Each
                        // entry becomes a Wallpaper, with a missing id turned into -1 and category
                        // into its string form.
                        val collectionWallpapers =
                            viewModel.collections[clickedPosition].wallpapers.map {
                                Wallpaper(
                                    id = it.id ?: -1,
                                    title = it.title,
                                    description = it.description,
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

        }
        with(binding) {

            // Only with the ad flag set does the adapter enable ads and the grid get a custom span
            // lookup; otherwise each item spans one of the three columns.
            val layoutManager = GridLayoutManager(requireContext(), spanCount)
            if (showAd == true){
                adapter.setAdEnabled(true)
                layoutManager.spanSizeLookup = GridSpanSizeLookup()
            }

            rvWallpapers.layoutManager = layoutManager
            rvWallpapers.adapter = adapter
            rvWallpapers.addOnScrollListener(ScrollVisibilityListener(this@WallpapersListFragment))
            adapter.setWallpaperClickListener(WallpaperItemClickListener(this@WallpapersListFragment))

            when(listType){

                "CATEGORY" -> {
                    appbar.ivOption2.visibility = View.GONE
                    appbar.ivSelectAll.visibility = View.GONE
                    btnAddWallpapers.visibility = View.GONE
                }
                // A collection's wallpapers can be selected (long press) and removed from it.
                "COLLECTIONS" -> {
                    appbar.ivOption2.visibility = View.VISIBLE
                    appbar.ivSelectAll.visibility = View.VISIBLE
                    btnAddWallpapers.visibility = View.GONE
                    adapter.setSelectionEnabled(true)
                }
            }

            appbar.ivBack.setOnClickListener {
                // Popping only while this list is the current destination keeps rapid repeated
                // taps from popping the screen beneath it.
                if (findNavController().currentDestination?.id == R.id.wallpapersListFragment) {
                    findNavController().popBackStack()
                }
            }

            appbar.ivSelectAll.setOnClickListener(ViewClickHandler(this@WallpapersListFragment, 9))
            // Tied to viewLifecycleOwner, so the observer is dropped with the view and registered
            // again on the next onViewCreated.
            adapter.allSelectedLive.observe(viewLifecycleOwner, ConfigAndSelectionCallbacks(this@WallpapersListFragment, 14))

            appbar.ivOption2.setOnClickListener { showDeleteDialog() }

        }

    }

    /** Confirms removing the selected wallpapers; WallpapersListDeleteClickListener removes them. */
    private fun showDeleteDialog() {
        // Returns without a dialog when the fragment is detached.
        val activity = activity ?: return
        // With nothing selected, only a toast appears.
        if (adapter.selectedWallpapers.isEmpty()) return showToast("Select wallpapers first.")
        val view = LayoutInflater.from(activity).inflate(R.layout.delete_dialog, null)
        val dialog = AlertDialog.Builder(activity).setView(view).create()
        // The count comes from the current selection, so three selected items read "Delete 3
        // Wallpaper(s)".
        view.findViewById<TextView>(R.id.dialog_tv_delete).text = "Delete ${adapter.selectedWallpapers.size} Wallpaper(s)"
        view.findViewById<View>(R.id.dialog_bt_cancel).setOnClickListener(DialogButtonClickListener(dialog, 1))
        view.findViewById<View>(R.id.dialog_bt_delete).setOnClickListener(WallpapersListDeleteClickListener(this, dialog, activity))
        // Cancel and Delete each get the dialog so their listeners can act on it; the delete
        // listener also receives this fragment and the activity.
        dialog.show()
    }

    /**
     * Fixed column count of the grid.
     */
    private val spanCount
        get() = 3
}
