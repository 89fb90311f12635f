/*
 * Declares a callback that receives a WallpaperOpenFragment and returns no result.
 */
package app.click;

import com.gardevex.wallpaperpro.ui.fragments.WallpaperOpenFragment;

public interface WallpaperOpenCallback {
    void accept(WallpaperOpenFragment fragment);

}
