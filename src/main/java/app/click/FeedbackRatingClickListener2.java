package app.click;

import android.view.View;

import com.gardevex.wallpaperpro.ui.fragments.FeedbackFragment;

import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.FeedbackBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Mode 0 toggles reason chip 1 and any other mode toggles chip 7. The number passed must match the
 * chip, because submit reads selectedReasons by these numbers.
 */
public final class FeedbackRatingClickListener2 implements View.OnClickListener {

   public final int mode;
   public final FeedbackFragment fragment;

   public FeedbackRatingClickListener2(FeedbackFragment feedbackFragment, int n) {
      this.mode = n;
      this.fragment = feedbackFragment;
   }

   @Override
   public final void onClick(View view) {
      FeedbackFragment feedbackFragment = this.fragment;
      int n = FeedbackFragment.DEFAULT_POSITION;
      if (mode != 0) {
         Intrinsics.checkNotNullParameter(feedbackFragment, "this$0");
         FeedbackBinding b = feedbackFragment.binding;
         if (b == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }
         // Choosing reason 7 makes a written suggestion mandatory at submit.
         feedbackFragment.toggleReasonChip(b.suggestion, 7);
         return;
      }
      Intrinsics.checkNotNullParameter(feedbackFragment, "this$0");
      FeedbackBinding b2 = feedbackFragment.binding;
      if (b2 == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
      feedbackFragment.toggleReasonChip(b2.dontKnowUse, 1);
   }
}
