/*
 * Click listener that toggles one feedback reason chip on the fragment. Mode 0 toggles the crash
 * chip with index 0, and any other mode toggles the other chip with index 6.
 */
package app.click;

import android.view.View;

import com.gardevex.wallpaperpro.ui.fragments.FeedbackFragment;

import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.FeedbackBinding;
import kotlin.jvm.internal.Intrinsics;

public final class FeedbackRatingClickListener implements View.OnClickListener {

    public final FeedbackFragment fragment;

    public final int mode;

    public FeedbackRatingClickListener(FeedbackFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                // A null binding means the fragment's views are not set up, and the Kotlin helper
                // throws an uninitialised-property exception naming binding.
                FeedbackBinding binding = fragment.binding;
                if (binding != null) {
                    fragment.toggleReasonChip(binding.crash, 0);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                return;
            }
            default: {
                FeedbackBinding binding = fragment.binding;
                if (binding != null) {
                    // Each chip is passed with its own index, 0 for crash and 6 for other, so the
                    // two branches must keep these pairs matched.
                    fragment.toggleReasonChip(binding.other, 6);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        }

    }
}
