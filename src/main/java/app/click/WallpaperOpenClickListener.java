package app.click;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.gardevex.wallpaperpro.ui.activities.MainActivity;
import com.gardevex.wallpaperpro.ui.fragments.WallpaperOpenFragment;

import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.WallpaperOpenBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Mode 0 is the back action. Any other mode hides the tutorial stub.
 */
public final class WallpaperOpenClickListener implements View.OnClickListener {

    public final int mode;
    public final WallpaperOpenFragment fragment;

    public WallpaperOpenClickListener(WallpaperOpenFragment openFragment, int n) {
        this.mode = n;
        this.fragment = openFragment;
    }

    @Override
    public final void onClick(View view) {
        WallpaperOpenFragment openFragment = this.fragment;
        int n = WallpaperOpenFragment.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(openFragment, "this$0");
        if (mode == 0) {
            FragmentActivity activity = openFragment.getActivity();
            // The event is logged only when the host is MainActivity. w0 runs in either case.
            if (activity != null && activity instanceof MainActivity) {
                ((MainActivity) activity).postAnalytic("wallpaper_open_back");
            }
            openFragment.goBack();
            return;
        }
        WallpaperOpenBinding binding = openFragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View tvStub = binding.stubTutorial;
        Intrinsics.checkNotNullExpressionValue(tvStub, "binding.stubTutorial");
        // GONE rather than INVISIBLE, so the stub no longer takes layout space.
        tvStub.setVisibility(View.GONE);
    }
}
