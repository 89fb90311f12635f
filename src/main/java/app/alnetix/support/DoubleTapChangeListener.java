/*
 * Saves the double-tap-to-change switch. Each toggle posts an analytics event through the
 * activity, which must be a MainActivity for the cast to succeed, then writes the checked state
 * under DoubleTapToChange.
 */
package app.alnetix.support;

import android.widget.CompoundButton;

import androidx.fragment.app.FragmentActivity;

import com.gardevex.wallpaperpro.ui.activities.MainActivity;
import com.gardevex.wallpaperpro.ui.fragments.alnetix.AutoChangerMainFragment;

public final class DoubleTapChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final FragmentActivity context;
    public final AutoChangerMainFragment fragment;

    public  DoubleTapChangeListener(FragmentActivity context, AutoChangerMainFragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }
    @Override
    public final void onCheckedChanged(CompoundButton bt, boolean isChecked) {
        ((MainActivity) context).postAnalytic("auto_wallpaper_double_tap");
        // apply() updates the in-memory preferences at once and writes them to disk in the
        // background.
        fragment.getPreferences().getPreferences().edit().putBoolean("DoubleTapToChange", isChecked).apply();
    }
}
