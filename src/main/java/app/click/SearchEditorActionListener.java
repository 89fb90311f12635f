/*
 * Runs a wallpaper search when the keyboard's search action fires in the search fragment's text
 * field. It hides the keyboard and rejects blank input with a toast. Otherwise it switches the
 * screen to its progress state and starts a search job chosen by the checked radio button. The
 * jobs are launched in the view model's scope rather than one owned by this listener.
 */
package app.click;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.gardevex.wallpaperpro.data.WallpaperViewModel;
import com.gardevex.wallpaperpro.ui.activities.MainActivity;
import com.gardevex.wallpaperpro.ui.fragments.SearchFragment;

import app.collections.SearchByCategoryJob;
import app.collections.SearchByNameJob;
import app.collections.SearchByTagJob;
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.FragmentSearchBinding;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final SearchFragment fragment;

    public SearchEditorActionListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Other editor actions return false, so the text view applies its default handling to
        // them.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        FragmentActivity activity = fragment.getActivity();
        // When the fragment has no activity, the search is skipped, but true is still returned and
        // the action is consumed.
        if (activity != null) {
            // The keyboard is hidden only when the host is a MainActivity; any other host leaves
            // it open.
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).hideKeyboard(activity);
            }
            FragmentSearchBinding binding = fragment.binding;
            // binding must be set before the search action can fire; otherwise the Kotlin
            // uninitialised-property exception is thrown.
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Whitespace-only input counts as empty: "   " trims to length 0 and only shows a
            // short toast.
            if (StringsKt.trim(binding.etSearch.getText().toString()).toString().length() == 0) {
                Toast.makeText(activity, "No text found.", Toast.LENGTH_SHORT).show();
            } else {
                // The placeholder is hidden and progress shown before the job is launched.
                binding.searchPlaceholder.setVisibility(View.GONE);
                binding.searchProgress.setVisibility(View.VISIBLE);
                WallpaperViewModel viewModel = fragment.getViewModel();
                // The text is trimmed again here, giving the same string that was checked above;
                // for example, "  sunset " becomes "sunset".
                String query = StringsKt.trim(binding.etSearch.getText().toString()).toString();
                // Category is checked first, then name; when neither is checked, tag search runs.
                // Each search job is launched on Dispatchers.IO in the view model's scope, with the
                // trimmed query.
                if (binding.radioCategory.isChecked()) {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new SearchByCategoryJob(viewModel, query));
                } else if (binding.radioName.isChecked()) {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new SearchByNameJob(viewModel, query));
                } else {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new SearchByTagJob(viewModel, query));
                }
            }
        }
        // Returning true tells the text view the search action was consumed, which also covers the
        // blank-input and no-activity cases.
        return true;
    }
}
