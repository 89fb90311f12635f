/*
 * Holds one row's wallpaper, position and holder, so the adapter can pass the tap behaviour to a
 * click listener as a plain function. It edits both the adapter's own list and
 * WallpaperSelectAdapter's shared selection list. It reports changes by setting the adapter's
 * LiveData and the shared LiveData, which must happen on the main thread because setValue is used.
 */
package app.adapter

import com.gardevex.wallpaperpro.model.Wallpaper

// Outside selection mode a click removes the wallpaper; in selection mode it toggles its selection.
class ToggleSelectionAction(
    private val adapter: WallpaperSelectAdapter,
    private val wallpaper: Wallpaper,
    private val position: Int,
    private val holder: WallpaperSelectAdapter.WallpaperViewHolder
) : () -> Unit {
    override fun invoke() {
        if (!adapter.selectionMode) {
            adapter.wallpapers.remove(wallpaper)
            WallpaperSelectAdapter.selectedWallpapers.remove(wallpaper)
            WallpaperSelectAdapter.allSelectedGlobalLiveData.value = true
            // selectionChangedLiveData is set only when the removal leaves no selected wallpapers.
            if(WallpaperSelectAdapter.selectedWallpapers.isEmpty()){
            WallpaperSelectAdapter.selectionChangedLiveData.value = true
            }

            adapter.notifyItemRemoved(position)
        } else {
            if (WallpaperSelectAdapter.selectedWallpapers.contains(wallpaper)) {
                WallpaperSelectAdapter.selectedWallpapers.remove(wallpaper)
                holder.binding.itemCheckbox.isSelected = false
                adapter.allSelectedLiveData.value = false
                WallpaperSelectAdapter.allSelectedGlobalLiveData.value = false
            } else {
                WallpaperSelectAdapter.selectedWallpapers.add(wallpaper)
                holder.binding.itemCheckbox.isSelected = true
                // All-selected is raised only when the selected count equals this adapter's count;
                // for example, with 4 wallpapers and 3 already selected, the fourth tap raises it.
                if (adapter.wallpapers.size == WallpaperSelectAdapter.selectedWallpapers.size) {
                    adapter.allSelectedLiveData.value = true
                    WallpaperSelectAdapter.allSelectedGlobalLiveData.value = true

                }
            }

            WallpaperSelectAdapter.selectionChangedLiveData.value = true
        }
    }
}
