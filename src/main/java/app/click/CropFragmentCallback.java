/*
 * Declares a callback that receives a CropFragment and returns no result.
 */
package app.click;

import com.gardevex.wallpaperpro.ui.fragments.CropFragment;

public interface CropFragmentCallback {

    void accept(CropFragment fragment);

}
