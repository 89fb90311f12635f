/*
 * Declares a callback that receives a WallpapersListFragment and returns no result.
 */
package app.click;

import com.gardevex.wallpaperpro.ui.fragments.WallpapersListFragment;

public interface WallpapersListCallback {
    void accept(WallpapersListFragment fragment);

}
