package app.click;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import com.gardevex.wallpaperpro.ui.fragments.FeedbackFragment;
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R;

import java.util.ArrayList;
import java.util.Date;

import kotlin.collections.CollectionsKt;
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.FeedbackBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Mode 0 validates the form and sends feedback. Any other mode toggles reason chip 5.
 */
public final class FeedbackSubmitClickListener implements View.OnClickListener {

   public final int mode;
   public final FeedbackFragment fragment;

   public FeedbackSubmitClickListener(FeedbackFragment feedbackFragment, int n) {
      this.mode = n;
      this.fragment = feedbackFragment;
   }

   @Override
   public final void onClick(View view) {
      FeedbackFragment this$0 = this.fragment;
      int n = FeedbackFragment.DEFAULT_POSITION;
      if (mode != 0) {
         Intrinsics.checkNotNullParameter(this$0, "this$0");
         FeedbackBinding binding = this$0.binding;
         if (binding != null) {
            this$0.toggleReasonChip(binding.premiumnot, 5);
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }
         return;
      }
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      FeedbackBinding binding = this$0.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
      // Checks run in this order: empty email, malformed email, no reason selected, then a blank
      // suggestion when reason 7 is chosen. Each failure marks the field or shows a toast, then
      // stops.
      boolean bl = binding.emailField.getText().toString().length() == 0;
      if (bl) {
         FeedbackBinding binding2 = this$0.binding;
         if (binding2 != null) {
            binding2.emailField.setError("Please provide email.");
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }
         return;
      }
      FeedbackBinding binding3 = this$0.binding;
      if (binding3 == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
      CharSequence targetString = binding3.emailField.getText().toString();
      if (!Patterns.EMAIL_ADDRESS.matcher(targetString).matches()) {
         FeedbackBinding binding4 = this$0.binding;
         if (binding4 != null) {
            binding4.emailField.setError("Invalid email.");
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }
         return;
      }
      String userEmail = this$0.getString(R.string.email) + ": ";
      FeedbackBinding binding5 = this$0.binding;
      if (binding5 == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
      // The raw field text is appended, followed by a space and newline.
      userEmail = userEmail + binding5.emailField.getText() + " \n";
      if (this$0.selectedReasons.isEmpty()) {
         Toast.makeText(this$0.requireContext(), "Please state the type of problem.", 0).show();
         return;
      }
      // reason 7 requires a written suggestion
      if (this$0.selectedReasons.contains(7)) {
         FeedbackBinding binding6 = this$0.binding;
         if (binding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }
         Editable text = binding6.suggestionField.getText();
         boolean bl3 = false;
         if (text != null) {
            String query = text.toString();
            CharSequence meh = StringsKt.trim(query);
            // Whitespace-only text counts as empty. A null Editable leaves bl3 false and passes
            // the check.
            bl3 = meh.toString().length() == 0;
         }
         if (bl3) {
            FeedbackBinding binding7 = this$0.binding;
            if (binding7 != null) {
               binding7.suggestionField.setError("Please provide suggestion");
            } else {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }
            return;
         }
      }
      String feedBacksString = "Issues: ";
      int i = 0;
      for (Object object : this$0.selectedReasons) {
         int next = i + 1;
         // i can only be negative after the counter overflows int.
         if (i < 0) {
            CollectionsKt.throwIndexOverflow();
            throw null;
         }
         int location = ((Number) object).intValue();
         String[] children = this$0.feedbackStrings;
         Integer childCount = children != null ? children.length : null;
         Intrinsics.checkNotNull(childCount);
         // Reason numbers outside the bounds of feedbackStrings are skipped without notice.
         // checkNotNull throws if the array is null.
         boolean bl4 = location < childCount.intValue() && location >= 0;
         if (bl4) {
            StringBuilder stringBuilder = new StringBuilder(feedBacksString);
            String feedBacksCategory;
            // Only the last selected reason gets no ", " after it, e.g. labels A and B give
            // "Issues: A, B".
            if (i == this$0.selectedReasons.size() - 1) {
               String[] feedbackStrings = this$0.feedbackStrings;
               feedBacksCategory = String.valueOf(feedbackStrings != null ? feedbackStrings[location] : null);
            } else {
               StringBuilder stringBuilder2 = new StringBuilder();
               String[] feedbackStrings = this$0.feedbackStrings;
               feedBacksCategory = stringBuilder2.append(feedbackStrings != null ? feedbackStrings[location] : null).append(", ").toString();
            }
            feedBacksString = stringBuilder.append(feedBacksCategory).toString();
         }
         i = next;
      }
      // Device block: the current date, the manufacturer and the model, each on its own line.
      String feedBacksString2 = new Date(System.currentTimeMillis()).toString() + "\n" + Build.MANUFACTURER + "\n" + Build.MODEL + "\n";
      String feedbackMessage = userEmail + feedBacksString2 + feedBacksString;
      FeedbackBinding binding8 = this$0.binding;
      if (binding8 == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
      CharSequence suggestionCS = binding8.suggestionField.getText();
      boolean bl6 = false;
      // Unlike the reason-7 check, any non-empty text, including whitespace only, is appended
      // under "USER FEEDBACK".
      boolean hasSuggestion = suggestionCS != null && suggestionCS.length() > 0;
      if (hasSuggestion) {
         bl6 = true;
      }
      if (bl6) {
         String suggestionGiven = "";
         String userFeedBack = "\nUSER FEEDBACK \n";
         StringBuilder stringBuilder3 = new StringBuilder(suggestionGiven).append(userFeedBack);
         FeedbackBinding binding9 = this$0.binding;
         if (binding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }
         String fml = String.valueOf(binding9.suggestionField.getText());
         userFeedBack = stringBuilder3.append(fml).toString();
         feedbackMessage = feedbackMessage + userFeedBack;
      }
      Context context = this$0.requireContext();
      ArrayList<Uri> imageUris = this$0.selectedImageUris;
      // The intent is bound to one mail app package. If startActivity throws, for example
      // ActivityNotFoundException, the catch prints the exception and tells the user it failed.
      try {
         Intent localIntent = new Intent("android.intent.action.SEND_MULTIPLE");
         localIntent.setType("*/*");
         localIntent.putExtra("android.intent.extra.EMAIL", new String[]{"feedback@mail.example"});
         localIntent.putExtra("android.intent.extra.SUBJECT", "Wallpaper Pro Feedback");
         localIntent.putExtra("android.intent.extra.TEXT", feedbackMessage);
         // The selected image URIs go out as stream extras. An empty list sends no attachments.
         localIntent.putParcelableArrayListExtra("android.intent.extra.STREAM", imageUris);
         localIntent.setPackage("com.google.android.gm");
         context.startActivity(localIntent);
      }
      catch (Exception e) {
         String ex = e.toString();
         System.out.print(ex);
         Toast.makeText(context, R.string.something_went_wrong, 0).show();
      }
   }
}
