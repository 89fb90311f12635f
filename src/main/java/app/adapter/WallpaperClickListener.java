/*
 * Handles a tap on a wallpaper item in two modes. Outside selection mode it passes the position,
 * wallpaper and image view to the adapter's click listener. In selection mode it adds or removes
 * the wallpaper in the adapter's selection and sets the checkbox to match. It also updates the
 * adapter's delete-enabled and all-selected live values and leaves selection mode when nothing
 * stays selected.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gardevex.wallpaperpro.model.Wallpaper;

public final class WallpaperClickListener implements View.OnClickListener {
    
    public final WallpaperAdapter adapter;
    
    public final int position;
    
    public final Wallpaper wallpaper;
    
    public final RecyclerView.ViewHolder holder;
    
    public WallpaperClickListener(WallpaperAdapter adapter, int position, Wallpaper wallpaper, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.wallpaper = wallpaper;
        this.holder = holder;
    }
    
    @Override
    public final void onClick(View view) {
        if (!adapter.selectionMode) {
            final WallpaperAdapter.OnWallpaperClickListener listener = adapter.wallpaperClickListener;
            if (listener != null) {
                // The image view goes with the click so the listener gets the exact view that was
                // tapped.
                listener.onWallpaperClick(position, wallpaper, ((WallpaperAdapter.WallpaperViewHolder)holder).binding.wallpaperImage);
            }
        } else {
            // Set on every tap in selection mode, even one that deselects.
            adapter.deleteEnabledLive.setValue(Boolean.TRUE);
            if (adapter.selectedWallpapers.contains(wallpaper)) {
                adapter.selectedWallpapers.remove(wallpaper);
                ((WallpaperAdapter.WallpaperViewHolder)holder).binding.itemCheckbox.setSelected(false);
                // Any deselection clears the all-selected flag, since at least one item is now
                // unselected.
                adapter.allSelectedLive.setValue(Boolean.FALSE);
                // Deselecting the last selected wallpaper ends selection mode.
                if (adapter.selectedWallpapers.isEmpty()) {
                    adapter.setSelectionMode(false);
                }
            } else {
                adapter.selectedWallpapers.add(wallpaper);
                ((WallpaperAdapter.WallpaperViewHolder)holder).binding.itemCheckbox.setSelected(true);
                // Compares counts only; with 5 wallpapers, selecting the fifth sets all-selected
                // to true.
                if (adapter.wallpapers.size() == adapter.selectedWallpapers.size()) {
                    adapter.allSelectedLive.setValue(Boolean.TRUE);
                }
            }
        }
    }
}
