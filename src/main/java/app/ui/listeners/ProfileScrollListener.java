package app.ui.listeners;

import android.util.Log;
import android.view.View;

import com.gardevex.wallpaperpro.ui.fragments.mainFragments.ProfileFragment;

/**
 * Updates the profile header layout as the watched view scrolls.
 */
public final class ProfileScrollListener implements View.OnScrollChangeListener {
    public final ProfileFragment fragment;

    public ProfileScrollListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {


        Log.i("MyLoggg", "init: " + scrollX + ", " + scrollY + ", " + oldScrollX + ", " + oldScrollY);
        // Only the vertical direction matters: scrolling up runs the header transition back to
        // its start, scrolling down to its end, and no vertical change does nothing.
        if (scrollY < oldScrollY) {
            fragment.getBinding().motionLayout.transitionToStart();
        } else if (scrollY > oldScrollY) {
            fragment.getBinding().motionLayout.transitionToEnd();
        }
    }
}
