/*
 * Click listener for the feedback screen whose mode picks the action. Mode 0 navigates up from the
 * fragment, and any other mode toggles the premium-not-working reason chip with index 4.
 */
package app.click;

import android.view.View;

import com.gardevex.wallpaperpro.ui.fragments.FeedbackFragment;

import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.FeedbackBinding;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.jvm.internal.Intrinsics;

public final class FeedbackClickListener implements View.OnClickListener {

    public final FeedbackFragment fragment;
    public final int mode;

    public FeedbackClickListener(FeedbackFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                NavHostFragment.findNavController(fragment).navigateUp();
                return;
            }
            default: {
                // Reads the fragment's binding directly. If it is still null, the Kotlin
                // uninitialised-property exception is thrown, and the throw null after it is never
                // reached.
                FeedbackBinding binding = fragment.binding;
                if (binding != null) {
                    fragment.toggleReasonChip(binding.premiumNotWorking, 4);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        }
    }
}
