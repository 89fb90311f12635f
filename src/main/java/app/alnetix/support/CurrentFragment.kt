/*
 * Shows the wallpapers already saved for the auto changer, inside a parent
 * AddWallpaperToAutoChangerFragment, and marks them as selected. On first view creation the rows
 * are read from the database on the IO dispatcher, copied into the fragment's list, mapped to
 * Wallpaper objects and added to the adapter's shared selection; the UI is then refreshed on the
 * main thread. The fragment's list outlives the view, so later view creations skip the database
 * and only add to the selection again. The parent's count label follows the shared selection size.
 */
package app.alnetix.support

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.adapter.WallpaperSelectAdapter
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.CurrentFragmentBinding
import com.gardevex.wallpaperpro.model.AutoChangerWallpapers
import com.gardevex.wallpaperpro.model.Wallpaper
import com.gardevex.wallpaperpro.ui.fragments.alnetix.AddWallpaperToAutoChangerFragment
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CurrentFragment : Fragment() {
    private var binding: CurrentFragmentBinding? = null
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Kept across view recreations; whether it is empty decides if the database is read.
     */
    private val wallpapers = arrayListOf<AutoChangerWallpapers>()

    private val adapter by lazy { WallpaperSelectAdapter() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = layoutInflater.inflate(R.layout.current_fragment, null, false)

        // Stored as nullable so later code reaches the views through safe calls.
        binding =  CurrentFragmentBinding.bind(view)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clear the view cache
        viewCache.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (wallpapers.isEmpty()){
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {

                // The cast throws if any other fragment is the parent, since the DAO comes from
                // that parent's view model.
                val parent = parentFragment as AddWallpaperToAutoChangerFragment
                val data = parent.viewModel.getDatabase().autoChangerDao().getAll()

                wallpapers.addAll(data)

                val stored = wallpapers.map {
                    Wallpaper(
                        it.id,
                        it.title,
                        it.description,
                        it.category,
                        it.wallpaper_path,
                        it.thumbnail_path,
                        it.wallpaper_type,
                        it.tags
                    )
                }

                WallpaperSelectAdapter.selectedWallpapers.addAll(stored)

                withContext(Dispatchers.Main) {
                    // With no saved rows the adapter still gets an empty list, and the placeholder
                    // is shown.
                    if (wallpapers.isEmpty()){
                        updateUi()
                        binding?.currentPlaceholder?.visibility = View.VISIBLE
                    }else {
                        updateUi()
                    }
                }
            }

        }else{
            val stored = wallpapers.map {
                Wallpaper(
                    it.id,
                    it.title,
                    it.description,
                    it.category,
                    it.wallpaper_path,
                    it.thumbnail_path,
                    it.wallpaper_type,
                    it.tags
                )
            }
            WallpaperSelectAdapter.selectedWallpapers.addAll(stored)
        }

        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed.
        WallpaperSelectAdapter.selectionChangedLiveData.observe(viewLifecycleOwner, SelectionChangeObserver(this))
    }

    fun updateUi() {
        adapter.setWallpapers(wallpapers.map {
            Wallpaper(it.id, it.title, it.description, it.category, it.wallpaper_path, it.thumbnail_path, it.wallpaper_type, it.tags)
        })
        binding?.currentRv?.adapter = adapter

        val currentFrag = parentFragment as AddWallpaperToAutoChangerFragment
        // Counts the shared selection kept on the adapter class, not this fragment's list, so it
        // can differ from the number of rows shown.
        currentFrag.binding.selectedCount.text = "${WallpaperSelectAdapter.selectedWallpapers.size} selected"
    }

}
