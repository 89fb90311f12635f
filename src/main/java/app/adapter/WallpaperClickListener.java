package app.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardevex.wallpaperpro.model.Wallpaper;

import kotlin.jvm.internal.Intrinsics;

/**
 * Outside selection mode a click is forwarded with the image view. In selection mode it toggles
 * the wallpaper in selectedWallpapers.
 */
public final class WallpaperClickListener implements View.OnClickListener {
    
    public final WallpaperAdapter owner;
    
    public final int position;
    
    public final Wallpaper item;
    
    public final RecyclerView.ViewHolder holder;
    
    public WallpaperClickListener(WallpaperAdapter wallpaperAdapter, int n, Wallpaper wallpaper, RecyclerView.ViewHolder viewHolder) {
        this.owner = wallpaperAdapter;
        this.position = n;
        this.item = wallpaper;
        this.holder = viewHolder;
    }
    
    @Override
    public final void onClick(View view) {
        final WallpaperAdapter adapter = this.owner;
        final int position = this.position;
        final Wallpaper wallpaper = this.item;
        final RecyclerView.ViewHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(wallpaper, "$item");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        if (!adapter.selectionMode) {
            final WallpaperAdapter.OnWallpaperClickListener listener = adapter.wallpaperClickListener;
            if (listener != null) {
                final ImageView imageView = ((WallpaperAdapter.WallpaperViewHolder)holder).binding.wallpaperImage;
                Intrinsics.checkNotNullExpressionValue(imageView, "holder.binding.wallpaperImage");
                listener.onWallpaperClick(position, wallpaper, imageView);
            }
        } else {
            // Delete is enabled on every toggle, even the one that removes the last selection.
            adapter.deleteEnabledLive.setValue(Boolean.TRUE);
            if (adapter.selectedWallpapers.contains(wallpaper)) {
                adapter.selectedWallpapers.remove(wallpaper);
                ((WallpaperAdapter.WallpaperViewHolder)holder).binding.itemCheckbox.setSelected(false);
                adapter.allSelectedLive.setValue(Boolean.FALSE);
                // Deselecting the last wallpaper leaves selection mode.
                if (adapter.selectedWallpapers.isEmpty()) {
                    adapter.setSelectionMode(false);
                }
            } else {
                adapter.selectedWallpapers.add(wallpaper);
                ((WallpaperAdapter.WallpaperViewHolder)holder).binding.itemCheckbox.setSelected(true);
                // Only counts are compared. With 10 wallpapers, the tenth selection sets
                // all-selected.
                if (adapter.wallpapers.size() == adapter.selectedWallpapers.size()) {
                    adapter.allSelectedLive.setValue(Boolean.TRUE);
                }
            }
        }
    }
}
