/*
 * WallpaperShareHiltBase casts its component to this type and passes the attaching fragment to it.
 */
package app.click;

import com.gardevex.wallpaperpro.ui.fragments.WallpaperShareFragment;

public interface WallpaperShareCallback {
    void injectShareFragment(WallpaperShareFragment wallpaperShareFragment);
}
