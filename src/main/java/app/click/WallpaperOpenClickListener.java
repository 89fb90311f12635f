/*
 * Handles two controls on the wallpaper viewer, chosen by mode. Mode 0 logs a back event and calls
 * goBack on the fragment. Any other mode hides the tutorial overlay.
 */
package app.click;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.gardevex.wallpaperpro.ui.activities.MainActivity;
import com.gardevex.wallpaperpro.ui.fragments.WallpaperOpenFragment;

import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.WallpaperOpenBinding;
import kotlin.jvm.internal.Intrinsics;

public final class WallpaperOpenClickListener implements View.OnClickListener {

    public final int mode;
    public final WallpaperOpenFragment fragment;

    public WallpaperOpenClickListener(WallpaperOpenFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (mode == 0) {
            FragmentActivity activity = fragment.getActivity();
            // The event is logged only when the host is MainActivity. goBack runs in either case.
            if (activity != null && activity instanceof MainActivity) {
                ((MainActivity) activity).postAnalytic("wallpaper_open_back");
            }
            fragment.goBack();
            return;
        }
        // A missing binding throws instead of leaving the tutorial on screen.
        WallpaperOpenBinding binding = fragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // GONE also removes the stub from layout, so it no longer takes up space or receives
        // touches.
        binding.stubTutorial.setVisibility(View.GONE);
    }
}
