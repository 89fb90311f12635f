package app.adapter;

import android.view.View;

import com.gardevex.wallpaperpro.model.Wallpaper;

import kotlin.jvm.internal.Intrinsics;

/**
 * A long press enters selection mode with this wallpaper selected and enables delete.
 */
public final class WallpaperLongClickListener implements View.OnLongClickListener {
    
    public final WallpaperAdapter owner;
    
    public final Wallpaper item;
    
    public WallpaperLongClickListener(WallpaperAdapter wallpaperAdapter, Wallpaper wallpaper) {
        this.owner = wallpaperAdapter;
        this.item = wallpaper;
    }
    
    @Override
    public final boolean onLongClick(View view) {
        final WallpaperAdapter adapter = this.owner;
        final Wallpaper wallpaper = this.item;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(wallpaper, "$item");
        adapter.selectionModeLive.setValue(Boolean.TRUE);
        adapter.selectedWallpapers.add(wallpaper);
        adapter.setSelectionMode(true);
        adapter.deleteEnabledLive.setValue(Boolean.TRUE);
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
