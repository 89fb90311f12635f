package app.click;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.gardevex.wallpaperpro.data.WallpaperViewModel;
import com.gardevex.wallpaperpro.ui.activities.MainActivity;
import com.gardevex.wallpaperpro.ui.fragments.SearchFragment;

import advertisement.InterstitialLoadingDialogHolder;
import app.collections.SearchByCategoryJob;
import app.collections.SearchByNameJob;
import app.collections.SearchByTagJob;
import databinding.SearchBinding;
import extensions.CoroutineUtils;
import runtime.Dispatchers;
import runtime.Intrinsics;
import textutil.Strings;

import java.util.Objects;

/**
 * Starts a search when the keyboard's search action fires. It uses the trimmed input and the mode
 * of the checked radio button.
 */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final SearchFragment fragment;

    public SearchEditorActionListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns false only for actions other than search, leaving those to default handling. A
     * search action is always consumed, even when nothing is launched.
     */
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        SearchFragment fragment = this.fragment;
        int defaultPosition = SearchFragment.START_PAGE;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // 3 is EditorInfo.IME_ACTION_SEARCH
        if (actionId != 3) {
            return false;
        }
        FragmentActivity activity = fragment.getActivity();
        // With no attached activity nothing happens, but the event still counts as handled.
        if (activity != null) {
            if (activity instanceof MainActivity) {
                ((MainActivity) activity).hideKeyboard(activity);
            }
            SearchBinding inputBinding = fragment.binding;
            if (inputBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Whitespace-only input counts as empty: "   " trims to length 0 and only shows a
            // short toast (duration 0 is Toast.LENGTH_SHORT).
            if (Strings.trim(inputBinding.searchInput.getText().toString()).toString().length() == 0) {
                Toast.makeText(activity, "No text found.", 0).show();
            } else {
                SearchBinding placeholderBinding = fragment.binding;
                if (placeholderBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View placeholder = placeholderBinding.searchPlaceholder;
                Intrinsics.checkNotNullExpressionValue(placeholder, "binding.searchPlaceholder");
                // 8 is View.GONE and 0 below is View.VISIBLE. The placeholder is hidden and
                // progress shown before the job is launched.
                placeholder.setVisibility(8);
                SearchBinding progressBinding = fragment.binding;
                if (progressBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View progress = progressBinding.searchProgress;
                Intrinsics.checkNotNullExpressionValue(progress, "binding.searchProgress");
                progress.setVisibility(0);
                SearchBinding categoryBinding = fragment.binding;
                if (categoryBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Category is checked first, then name; when neither is checked, tag search runs.
                if (categoryBinding.radioCategory.isChecked()) {
                    WallpaperViewModel viewModel = fragment.getViewModel();
                    SearchBinding queryBinding = fragment.binding;
                    if (queryBinding != null) {
                        String query = Strings.trim(queryBinding.searchInput.getText().toString()).toString();
                        Objects.requireNonNull(viewModel);
                        Intrinsics.checkNotNullParameter(query, "category");
                        // Each search job is launched on Dispatchers.IO in the view model's scope,
                        // with the trimmed query.
                        InterstitialLoadingDialogHolder.launch(CoroutineUtils.viewModelScope(viewModel), Dispatchers.IO, 0, new SearchByCategoryJob(viewModel, query, null), 2);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    SearchBinding nameBinding = fragment.binding;
                    if (nameBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    } else if (nameBinding.radioName.isChecked()) {
                        WallpaperViewModel viewModel = fragment.getViewModel();
                        SearchBinding queryBinding = fragment.binding;
                        if (queryBinding != null) {
                            String query = Strings.trim(queryBinding.searchInput.getText().toString()).toString();
                            Objects.requireNonNull(viewModel);
                            Intrinsics.checkNotNullParameter(query, "name");
                            InterstitialLoadingDialogHolder.launch(CoroutineUtils.viewModelScope(viewModel), Dispatchers.IO, 0, new SearchByNameJob(viewModel, query, null), 2);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        WallpaperViewModel viewModel = fragment.getViewModel();
                        SearchBinding queryBinding = fragment.binding;
                        if (queryBinding != null) {
                            String query = Strings.trim(queryBinding.searchInput.getText().toString()).toString();
                            Objects.requireNonNull(viewModel);
                            Intrinsics.checkNotNullParameter(query, "tag");
                            InterstitialLoadingDialogHolder.launch(CoroutineUtils.viewModelScope(viewModel), Dispatchers.IO, 0, new SearchByTagJob(viewModel, query, null), 2);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                }
            }
        }
        return true;
    }
}
