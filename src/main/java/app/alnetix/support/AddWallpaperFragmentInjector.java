/*
 * Single injection method that AddWallpaperFragmentBase casts its generated component to.
 */
package app.alnetix.support;

import com.gardevex.wallpaperpro.ui.fragments.alnetix.AddWallpaperToAutoChangerFragment;

public interface AddWallpaperFragmentInjector {
    void inject(AddWallpaperToAutoChangerFragment fragment);
}
