package app.click;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.gardevex.wallpaperpro.ui.fragments.FeedbackFragment;

import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.FeedbackBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Mode 0 toggles reason chip 2. Any other mode opens the image picker.
 */
public final class FeedbackAttachClickListener implements View.OnClickListener {
   public final int mode;
   public final FeedbackFragment fragment;

   public FeedbackAttachClickListener(FeedbackFragment feedbackFragment, int n) {
      this.mode = n;
      this.fragment = feedbackFragment;
   }

   @Override
   public final void onClick(View view) {
      FeedbackFragment feedbackFragment = this.fragment;
      int n = FeedbackFragment.DEFAULT_POSITION;
      if (mode != 0) {
         Intrinsics.checkNotNullParameter(feedbackFragment, "this$0");
         // The limit is checked against the current selection before the picker opens. Nothing
         // here caps how many images one multi-select pick adds.
         if (feedbackFragment.selectedImageUris.size() < 10) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            Intent pickIntent = Intent.createChooser(intent, "Select Picture");
            androidx.activity.result.ActivityResultLauncher<kotlin.Unit> activityResultLauncher = feedbackFragment.imagePickerLauncher;
            if (activityResultLauncher != null) {
               // The GET_CONTENT intent itself is launched, with multiple selection allowed.
               activityResultLauncher.launch(kotlin.Unit.INSTANCE);
               return;
            }
            // Throws when the launcher field is unset.
            Intrinsics.throwUninitializedPropertyAccessException("startForResult");
            throw null;
         }
         Toast.makeText(feedbackFragment.requireContext(), "Maximum of 20 images allowed", 0).show();
         return;
      }
      Intrinsics.checkNotNullParameter(feedbackFragment, "this$0");
      FeedbackBinding feedbackBinding = feedbackFragment.binding;
      if (feedbackBinding != null) {
         feedbackFragment.toggleReasonChip(feedbackBinding.filterNotApplied, 2);
         return;
      }
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
   }
}
