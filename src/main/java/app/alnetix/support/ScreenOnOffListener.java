/*
 * Saves the screen-on/off switch. Each toggle posts an analytics event through the activity, which
 * must be a MainActivity for the cast to succeed, and then stores the checked state under
 * ScreenOnOff.
 */
package app.alnetix.support;

import android.widget.CompoundButton;

import androidx.fragment.app.FragmentActivity;

import com.gardevex.wallpaperpro.ui.activities.MainActivity;
import com.gardevex.wallpaperpro.ui.fragments.alnetix.AutoChangerMainFragment;

public final class ScreenOnOffListener implements CompoundButton.OnCheckedChangeListener {
    public final FragmentActivity context;
    public final AutoChangerMainFragment fragment;

    public  ScreenOnOffListener(FragmentActivity context, AutoChangerMainFragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }
    @Override
    public final void onCheckedChanged(CompoundButton bt, boolean isChecked) {
        ((MainActivity) context).postAnalytic("auto_wallpaper_screen_on_off");
        // Written with apply(), so the new value is visible in memory at once while the disk write
        // happens in the background.
        fragment.getPreferences().getPreferences().edit().putBoolean("ScreenOnOff", isChecked).apply();
    }
}
