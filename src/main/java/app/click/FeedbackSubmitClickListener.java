/*
 * Handles two clicks on the feedback screen, chosen by mode. A nonzero mode only toggles the
 * premiumnot reason chip with code 5. Mode 0 validates the form and builds one text message from
 * the email, the date and device, the selected reason labels and the optional suggestion. It then
 * sends that text and the selected image URIs to a mail app through a SEND_MULTIPLE intent.
 */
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

public final class FeedbackSubmitClickListener implements View.OnClickListener {

   public final int mode;
   public final FeedbackFragment fragment;

   public FeedbackSubmitClickListener(FeedbackFragment fragment, int mode) {
      this.mode = mode;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      if (mode != 0) {
         FeedbackBinding binding = fragment.binding;
         if (binding != null) {
            fragment.toggleReasonChip(binding.premiumnot, 5);
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }
         return;
      }
      FeedbackBinding binding = fragment.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
      // The checks run in this order: empty email, email pattern, at least one reason, then a
      // suggestion when reason 7 is selected. The first failure shows an error and returns before
      // any intent is built.
      if (binding.emailField.getText().toString().length() == 0) {
         binding.emailField.setError("Please provide email.");
         return;
      }
      if (!Patterns.EMAIL_ADDRESS.matcher(binding.emailField.getText().toString()).matches()) {
         binding.emailField.setError("Invalid email.");
         return;
      }
      // The label comes from a string resource and is followed by the typed address and a newline,
      // so the address heads the message.
      String userEmail = fragment.getString(R.string.email) + ": ";
      userEmail = userEmail + binding.emailField.getText() + " \n";
      if (fragment.selectedReasons.isEmpty()) {
         Toast.makeText(fragment.requireContext(), "Please state the type of problem.", Toast.LENGTH_SHORT).show();
         return;
      }
      // reason 7 requires a written suggestion
      if (fragment.selectedReasons.contains(7)) {
         Editable text = binding.suggestionField.getText();
         boolean suggestionBlank = false;
         if (text != null) {
            // Whitespace-only text counts as empty. A null Editable leaves suggestionBlank false
            // and passes the check.
            suggestionBlank = StringsKt.trim(text.toString()).toString().length() == 0;
         }
         if (suggestionBlank) {
            binding.suggestionField.setError("Please provide suggestion");
            return;
         }
      }
      // Each selected reason code is an index into feedbackStrings. For example, codes [2, 5] give
      // "Issues: " plus label 2, ", " and label 5. A code outside the array's range adds nothing.
      String feedBacksString = "Issues: ";
      int i = 0;
      for (Object object : fragment.selectedReasons) {
         int next = i + 1;
         // The counter wraps negative only past Integer.MAX_VALUE elements; in that case it throws
         // instead of using a bad index.
         if (i < 0) {
            CollectionsKt.throwIndexOverflow();
            throw null;
         }
         int location = ((Number) object).intValue();
         String[] children = fragment.feedbackStrings;
         Integer childCount = children != null ? children.length : null;
         // A null feedbackStrings makes this throw, so the labels must be loaded before submit is
         // tapped.
         Intrinsics.checkNotNull(childCount);
         if (location < childCount.intValue() && location >= 0) {
            String feedBacksCategory;
            // The separator is left off the element at the last position of selectedReasons.
            if (i == fragment.selectedReasons.size() - 1) {
               feedBacksCategory = children[location];
            } else {
               feedBacksCategory = children[location] + ", ";
            }
            feedBacksString = feedBacksString + feedBacksCategory;
         }
         i = next;
      }
      // The current date, manufacturer and model each go on their own line under the email line.
      String deviceInfo = new Date(System.currentTimeMillis()).toString() + "\n" + Build.MANUFACTURER + "\n" + Build.MODEL + "\n";
      String feedbackMessage = userEmail + deviceInfo + feedBacksString;
      CharSequence suggestion = binding.suggestionField.getText();
      // Any non-empty suggestion is appended under a USER FEEDBACK header, even when reason 7 is
      // not selected.
      if (suggestion != null && suggestion.length() > 0) {
         feedbackMessage = feedbackMessage + "\nUSER FEEDBACK \n" + String.valueOf(binding.suggestionField.getText());
      }
      Context context = fragment.requireContext();
      // The selected URIs go out as EXTRA_STREAM; an empty list is still attached.
      ArrayList<Uri> imageUris = fragment.selectedImageUris;
      // The intent is bound to one mail app package. If startActivity throws, for example
      // ActivityNotFoundException, the catch prints the exception and tells the user it failed.
      try {
         Intent localIntent = new Intent("android.intent.action.SEND_MULTIPLE");
         // A wildcard type lets one intent carry the text together with image streams of any type.
         localIntent.setType("*/*");
         localIntent.putExtra("android.intent.extra.EMAIL", new String[]{"feedback@mail.example"});
         localIntent.putExtra("android.intent.extra.SUBJECT", "Wallpaper Pro Feedback");
         localIntent.putExtra("android.intent.extra.TEXT", feedbackMessage);
         localIntent.putParcelableArrayListExtra("android.intent.extra.STREAM", imageUris);
         localIntent.setPackage("com.google.android.gm");
         context.startActivity(localIntent);
      }
      catch (Exception e) {
         System.out.print(e.toString());
         Toast.makeText(context, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
      }
   }
}
