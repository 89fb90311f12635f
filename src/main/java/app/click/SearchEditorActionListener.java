package app.click;

import android.view.KeyEvent;
import android.view.View;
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
            FragmentSearchBinding inputBinding = fragment.binding;
            if (inputBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Whitespace-only input counts as empty: "   " trims to length 0 and only shows a
            // short toast (duration 0 is Toast.LENGTH_SHORT).
            if (StringsKt.trim(inputBinding.etSearch.getText().toString()).toString().length() == 0) {
                Toast.makeText(activity, "No text found.", 0).show();
            } else {
                FragmentSearchBinding placeholderBinding = fragment.binding;
                if (placeholderBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View placeholder = placeholderBinding.searchPlaceholder;
                Intrinsics.checkNotNullExpressionValue(placeholder, "binding.searchPlaceholder");
                // 8 is View.GONE and 0 below is View.VISIBLE. The placeholder is hidden and
                // progress shown before the job is launched.
                placeholder.setVisibility(8);
                FragmentSearchBinding progressBinding = fragment.binding;
                if (progressBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View progress = progressBinding.searchProgress;
                Intrinsics.checkNotNullExpressionValue(progress, "binding.searchProgress");
                progress.setVisibility(0);
                FragmentSearchBinding categoryBinding = fragment.binding;
                if (categoryBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Category is checked first, then name; when neither is checked, tag search runs.
                if (categoryBinding.radioCategory.isChecked()) {
                    WallpaperViewModel viewModel = fragment.getViewModel();
                    FragmentSearchBinding queryBinding = fragment.binding;
                    if (queryBinding != null) {
                        String query = StringsKt.trim(queryBinding.etSearch.getText().toString()).toString();
                        Objects.requireNonNull(viewModel);
                        Intrinsics.checkNotNullParameter(query, "category");
                        // Each search job is launched on Dispatchers.IO in the view model's scope,
                        // with the trimmed query.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new SearchByCategoryJob(viewModel, query));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    FragmentSearchBinding nameBinding = fragment.binding;
                    if (nameBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    } else if (nameBinding.radioName.isChecked()) {
                        WallpaperViewModel viewModel = fragment.getViewModel();
                        FragmentSearchBinding queryBinding = fragment.binding;
                        if (queryBinding != null) {
                            String query = StringsKt.trim(queryBinding.etSearch.getText().toString()).toString();
                            Objects.requireNonNull(viewModel);
                            Intrinsics.checkNotNullParameter(query, "name");
                            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new SearchByNameJob(viewModel, query));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        WallpaperViewModel viewModel = fragment.getViewModel();
                        FragmentSearchBinding queryBinding = fragment.binding;
                        if (queryBinding != null) {
                            String query = StringsKt.trim(queryBinding.etSearch.getText().toString()).toString();
                            Objects.requireNonNull(viewModel);
                            Intrinsics.checkNotNullParameter(query, "tag");
                            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new SearchByTagJob(viewModel, query));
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
