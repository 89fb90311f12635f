/*
 * Declares a callback that receives a SplashFragment and returns no result.
 */
package app.click;

import com.gardevex.wallpaperpro.ui.fragments.SplashFragment;

public interface SplashFragmentCallback {

    void accept(SplashFragment fragment);

}
