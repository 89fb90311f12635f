/*
 * Handles two clicks on the feedback screen, chosen by mode. A nonzero mode launches the
 * fragment's image picker to attach images to the feedback. Mode 0 toggles the filterNotApplied
 * reason chip with reason code 2.
 */
package app.click;

import android.view.View;
import android.widget.Toast;

import com.gardevex.wallpaperpro.ui.fragments.FeedbackFragment;

import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.FeedbackBinding;
import androidx.activity.result.ActivityResultLauncher;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class FeedbackAttachClickListener implements View.OnClickListener {
   public final int mode;
   public final FeedbackFragment fragment;

   public FeedbackAttachClickListener(FeedbackFragment fragment, int mode) {
      this.mode = mode;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      if (mode != 0) {
         // The picker launches only while fewer than 10 URIs are selected. At 10 or more, a toast
         // is shown and nothing is launched.
         if (fragment.selectedImageUris.size() < 10) {
            ActivityResultLauncher<Unit> activityResultLauncher = fragment.imagePickerLauncher;
            if (activityResultLauncher != null) {
               // The launcher's IntentContract opens a GET_CONTENT image picker with multiple
               // selection allowed.
               activityResultLauncher.launch(Unit.INSTANCE);
               return;
            }
            // A null launcher means it was never initialized, so the click throws instead of being
            // ignored.
            Intrinsics.throwUninitializedPropertyAccessException("startForResult");
            throw null;
         }
         Toast.makeText(fragment.requireContext(), "Maximum of 20 images allowed", Toast.LENGTH_SHORT).show();
         return;
      }
      FeedbackBinding feedbackBinding = fragment.binding;
      if (feedbackBinding != null) {
         // Code 2 is the reason this chip stands for, passed with the chip view.
         fragment.toggleReasonChip(feedbackBinding.filterNotApplied, 2);
         return;
      }
      // A missing view binding throws rather than skipping the toggle.
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
   }
}
