/*
 * Reacts to a change of search type in the search screen's radio group. For the category, name or
 * tag button, it logs an analytics event through the activity and recolours the three buttons so
 * that the chosen one is black and the other two use white50. Any other checked id is ignored.
 */
package app.click;

import android.widget.RadioGroup;

import androidx.fragment.app.FragmentActivity;

import com.gardevex.wallpaperpro.ui.activities.MainActivity;
import com.gardevex.wallpaperpro.ui.fragments.SearchFragment;
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R;

import androidx.core.content.ContextCompat;
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.FragmentSearchBinding;
import kotlin.jvm.internal.Intrinsics;

public final class SearchTypeChangeListener implements RadioGroup.OnCheckedChangeListener {

    /**
     * Used both for the MainActivity cast and as the context for resolving colours.
     */
    public final FragmentActivity context;
    public final SearchFragment fragment;

    public SearchTypeChangeListener(FragmentActivity context, SearchFragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    /**
     * context must be a MainActivity, because each handled case casts it to log the event. binding
     * must already be set.
     */
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            // Each case has the same shape; only the event name and the button that turns black
            // differ. For example, checking radio_name logs search_by_name, makes name black and
            // sets category and tag to white50.
            case R.id.radio_category: {
                MainActivity mainActivity = (MainActivity) context;
                mainActivity.postAnalytic("search_by_category");
                FragmentSearchBinding binding = fragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // All three colours are set on every change, so a button highlighted before is
                // reset rather than left black.
                binding.radioName.setTextColor(ContextCompat.getColor(context, R.color.white50));
                binding.radioCategory.setTextColor(ContextCompat.getColor(context, R.color.black));
                binding.radioTag.setTextColor(ContextCompat.getColor(context, R.color.white50));
                break;
            }
            case R.id.radio_name: {
                MainActivity mainActivity = (MainActivity) context;
                mainActivity.postAnalytic("search_by_name");
                FragmentSearchBinding binding = fragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.radioName.setTextColor(ContextCompat.getColor(context, R.color.black));
                binding.radioCategory.setTextColor(ContextCompat.getColor(context, R.color.white50));
                binding.radioTag.setTextColor(ContextCompat.getColor(context, R.color.white50));
                break;
            }
            case R.id.radio_tag: {
                MainActivity mainActivity = (MainActivity) context;
                // Tag searches are logged as search_by_tags, in the plural, unlike the other two
                // event names.
                mainActivity.postAnalytic("search_by_tags");
                FragmentSearchBinding binding = fragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.radioName.setTextColor(ContextCompat.getColor(context, R.color.white50));
                binding.radioCategory.setTextColor(ContextCompat.getColor(context, R.color.white50));
                binding.radioTag.setTextColor(ContextCompat.getColor(context, R.color.black));
                break;
            }
            // An unknown id, or -1, which RadioGroup passes when the selection is cleared, leaves
            // the colours unchanged and logs nothing.
            default:
                break;
        }

    }
}
