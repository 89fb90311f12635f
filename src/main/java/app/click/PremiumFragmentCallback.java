/*
 * Declares a callback that receives a PremiumFragment and returns no result.
 */
package app.click;

import com.gardevex.wallpaperpro.ui.fragments.PremiumFragment;

public interface PremiumFragmentCallback {
    void accept(PremiumFragment fragment);

}
