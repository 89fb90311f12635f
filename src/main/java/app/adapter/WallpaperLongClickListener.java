/*
 * Starts selection mode from a long press, with this wallpaper as its first selected item, and
 * enables delete at once.
 */
package app.adapter;

import android.view.View;

import com.gardevex.wallpaperpro.model.Wallpaper;

public final class WallpaperLongClickListener implements View.OnLongClickListener {
    
    public final WallpaperAdapter adapter;
    
    public final Wallpaper wallpaper;
    
    public WallpaperLongClickListener(WallpaperAdapter adapter, Wallpaper wallpaper) {
        this.adapter = adapter;
        this.wallpaper = wallpaper;
    }
    
    @Override
    public final boolean onLongClick(View view) {
        adapter.selectionModeLive.setValue(Boolean.TRUE);
        adapter.selectedWallpapers.add(wallpaper);
        adapter.setSelectionMode(true);
        adapter.deleteEnabledLive.setValue(Boolean.TRUE);
        // Returning true consumes the long press, so a normal click does not also fire for the
        // same touch.
        return true;
    }
}
