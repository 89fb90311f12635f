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
    public final void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        ProfileFragment fragment = this.fragment;

        int i = ProfileFragment.DEFAULT_TAB;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");

        Log.i("MyLoggg", "init: " + scrollX + ", " + scrollY + ", " + oldScrollX + ", " + oldScrollY);
        // Only the previous horizontal offset matters. A negative offset calls u(0), a positive
        // one calls I(), and zero does nothing.
        if (scrollY < oldScrollY) {
            fragment.getBinding().motionLayout.transitionToStart();
        } else if (scrollY > oldScrollY) {
            fragment.getBinding().motionLayout.transitionToEnd();
        }
    }
}
