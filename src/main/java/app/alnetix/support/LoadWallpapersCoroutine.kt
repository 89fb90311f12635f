/*
 * Reads the stored auto-changer entries, converts each into a Wallpaper, and shows them in the
 * main auto-changer screen's grid. The database read runs on the caller's dispatcher, and only the
 * view work switches to Main. The shared list WallpaperActions.autoChangerWallpapers is refilled
 * before the adapter receives it. It therefore matches the rows written by
 * addWallpapersToAutoChanger.
 */
package app.alnetix.support

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.FragmentAutoChangerMainBinding
import app.wallpaper.download.WallpaperActions
import com.gardevex.wallpaperpro.data.WallpaperViewModel
import com.gardevex.wallpaperpro.model.Wallpaper
import com.gardevex.wallpaperpro.ui.fragments.alnetix.AutoChangerMainFragment
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadAutoChangerWallpapers(fragment: AutoChangerMainFragment, binding: FragmentAutoChangerMainBinding) {
    // Each stored row maps field by field back into a Wallpaper, the reverse of the conversion
    // done when the rows were inserted.
    val autochangerWallpapers = fragment.wallpaperViewModel.getDatabase().autoChangerDao().getAll().map {
        Wallpaper(
            id = it.id,
            title = it.title,
            description = it.description,
            category = it.category,
            wallpaper_path = it.wallpaper_path,
            thumbnail_path = it.thumbnail_path,
            wallpaper_type = it.wallpaper_type,
            tags = it.tags
        )
    }

    // Resets the shared in-memory list to exactly what is stored, the same set
    // addWallpapersToAutoChanger writes.
    WallpaperActions.autoChangerWallpapers.clear()
    WallpaperActions.autoChangerWallpapers.addAll(autochangerWallpapers)

    withContext(Dispatchers.Main) {
        // When the fragment is detached, activity is null and no views are touched, but the shared
        // list has already been refreshed.
        fragment.activity?.let {
            // Three columns per row.
            binding.rvWallpapers.layoutManager = GridLayoutManager(it, 3)
            binding.rvWallpapers.adapter = fragment.wallpaperAdapter

            with(fragment.wallpaperAdapter) {
                // The adapter is given the shared list itself.
                setWallpapers(WallpaperActions.autoChangerWallpapers)
            }

            // When the list is empty, the icon and "no wallpapers" label are shown and tvAdd keeps
            // its current text. Otherwise the icon is hidden, the label changes, and the add
            // button reads "Edit".
            if (WallpaperActions.autoChangerWallpapers.isEmpty()) {
                binding.ivNoWallpapers.visibility = View.VISIBLE
                binding.tvSelectWallpapers.text = fragment.getString(R.string.no_wallpapers_selected)
            } else {
                binding.ivNoWallpapers.visibility = View.GONE
                binding.tvSelectWallpapers.text = fragment.getString(R.string.selected_wallpapers)
                binding.tvAdd.text = "Edit"
            }
        }
    }
}
