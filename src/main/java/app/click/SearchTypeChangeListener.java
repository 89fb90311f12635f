package app.click;

import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.gardevex.wallpaperpro.ui.activities.MainActivity;
import com.gardevex.wallpaperpro.ui.fragments.SearchFragment;
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R;

import androidx.core.content.ContextCompat;
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.FragmentSearchBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Recolours the three search-mode radio buttons when the selection changes. The checked one turns
 * black and the other two white50. It also logs which mode was chosen.
 */
public final class SearchTypeChangeListener implements RadioGroup.OnCheckedChangeListener {

    public final FragmentActivity context;
    public final SearchFragment fragment;

    public SearchTypeChangeListener(FragmentActivity context, SearchFragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    /**
     * context must be a MainActivity, because each handled case casts it to log the event. binding
     * is read again before every use and must already be set.
     */
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        FragmentActivity context = this.context;
        SearchFragment searchFragment = this.fragment;
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(searchFragment, "this$0");
        switch (checkedId) {
            // Category checked: name and tag are dimmed.
            case R.id.radio_category: {
                MainActivity mainActivity = (MainActivity) context;
                mainActivity.postAnalytic("search_by_category");
                FragmentSearchBinding nameBinding = searchFragment.binding;
                if (nameBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    // throwUninitializedPropertyAccessException always throws, so this throw is
                    // never reached.
                    throw null;
                }
                TextView nameView = nameBinding.radioName;
                nameView.setTextColor(ContextCompat.getColor(context, R.color.white50));
                FragmentSearchBinding categoryBinding = searchFragment.binding;
                if (categoryBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                categoryBinding.radioCategory.setTextColor(ContextCompat.getColor(context, R.color.black));
                FragmentSearchBinding tagBinding = searchFragment.binding;
                if (tagBinding != null) {
                    tagBinding.radioTag.setTextColor(ContextCompat.getColor(context, R.color.white50));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                break;
            }
            // Name checked: category and tag are dimmed.
            case R.id.radio_name: {
                MainActivity mainActivity = (MainActivity) context;
                mainActivity.postAnalytic("search_by_name");
                FragmentSearchBinding nameBinding = searchFragment.binding;
                if (nameBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextView nameView = nameBinding.radioName;
                nameView.setTextColor(ContextCompat.getColor(context, R.color.black));
                FragmentSearchBinding categoryBinding = searchFragment.binding;
                if (categoryBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                categoryBinding.radioCategory.setTextColor(ContextCompat.getColor(context, R.color.white50));
                FragmentSearchBinding tagBinding = searchFragment.binding;
                if (tagBinding != null) {
                    tagBinding.radioTag.setTextColor(ContextCompat.getColor(context, R.color.white50));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                break;
            }
            // Tag checked: name and category are dimmed.
            case R.id.radio_tag: {
                MainActivity mainActivity = (MainActivity) context;
                mainActivity.postAnalytic("search_by_tags");
                FragmentSearchBinding nameBinding = searchFragment.binding;
                if (nameBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextView nameView = nameBinding.radioName;
                nameView.setTextColor(ContextCompat.getColor(context, R.color.white50));
                FragmentSearchBinding categoryBinding = searchFragment.binding;
                if (categoryBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                categoryBinding.radioCategory.setTextColor(ContextCompat.getColor(context, R.color.white50));
                FragmentSearchBinding tagBinding = searchFragment.binding;
                if (tagBinding != null) {
                    tagBinding.radioTag.setTextColor(ContextCompat.getColor(context, R.color.black));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                break;
            }
            // Any other id leaves all colours as they were.
            default:
                break;
        }

    }
}
