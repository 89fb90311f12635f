/*
 * Click handler for two of the feedback screen's reason chips. Each click reads the fragment's
 * binding at that moment and passes the chip view and its reason number to toggleReasonChip.
 */
package app.click;

import android.view.View;

import com.gardevex.wallpaperpro.ui.fragments.FeedbackFragment;

import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.FeedbackBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Mode 0 toggles reason chip 1 and any other mode toggles chip 7. The number passed must match the
 * chip, because submit reads selectedReasons by these numbers.
 */
public final class FeedbackSuggestionClickListener implements View.OnClickListener {

   public final int mode;
   public final FeedbackFragment fragment;

   public FeedbackSuggestionClickListener(FeedbackFragment fragment, int mode) {
      this.mode = mode;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      if (mode != 0) {
         FeedbackBinding binding = fragment.binding;
         // A null binding, as after the fragment's view is destroyed, throws Kotlin's
         // uninitialized-property exception instead of toggling.
         if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }
         // Choosing reason 7 makes a written suggestion mandatory at submit.
         fragment.toggleReasonChip(binding.suggestion, 7);
         return;
      }
      FeedbackBinding binding = fragment.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
      // mode is fixed at construction, so one listener instance always toggles the same chip.
      fragment.toggleReasonChip(binding.dontKnowUse, 1);
   }
}
