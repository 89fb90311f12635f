/*
 * Replaces the stored auto-changer set with the wallpapers currently selected in
 * WallpaperSelectAdapter. It copies the selection into the shared in-memory list, deletes every
 * auto-changer row, and inserts one converted row per selected wallpaper. It then clears the
 * selection and, on the main thread, resets the selection flags and navigates back.
 */
package app.alnetix.support

import app.adapter.WallpaperSelectAdapter
import app.wallpaper.download.WallpaperActions
import com.gardevex.wallpaperpro.model.AutoChangerWallpapers
import com.gardevex.wallpaperpro.ui.fragments.alnetix.AddWallpaperToAutoChangerFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun addWallpapersToAutoChanger(fragment: AddWallpaperToAutoChangerFragment) {
    WallpaperActions.autoChangerWallpapers.clear()
    WallpaperActions.autoChangerWallpapers.addAll(WallpaperSelectAdapter.selectedWallpapers)

    /* Clear All Autochanger Wallpapers... */
    fragment.viewModel.getDatabase().autoChangerDao().deleteAll()

    /* Add New Autochanger Wallpapers... */
    WallpaperSelectAdapter.selectedWallpapers.map {
        AutoChangerWallpapers(
            id = it.id,
            title = it.title,
            description = it.description,
            category = it.category,
            wallpaper_path = it.wallpaper_path,
            thumbnail_path = it.thumbnail_path,
            wallpaper_type = it.wallpaper_type,
            tags = it.tags
        )
    }.forEach {
        fragment.viewModel.getDatabase().autoChangerDao().insert(it)
    }

    // The selection is emptied only after the inserts above, because the mapping reads this same
    // list and clearing it earlier would store nothing.
    WallpaperSelectAdapter.selectedWallpapers.clear()

    // LiveData values must be set on the main thread, and navigation is a UI operation, so both
    // run here and not on the caller's dispatcher.
    withContext(Dispatchers.Main) {
        WallpaperSelectAdapter.selectionChangedLiveData.value = false
        WallpaperSelectAdapter.allSelectedGlobalLiveData.value = false
        fragment.goBack()
    }
}
