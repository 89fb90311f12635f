/*
 * Opens the auto-changer timing dialog on click. It inflates the delay layout into a transparent,
 * non-cancelable AlertDialog and wires the time and auto checkboxes so that checking one unchecks
 * the other. It then presets either the auto checkbox or the pickers from stored preferences. Done
 * is handled by DialogClickListener kind 0, which reads the same checkbox and pickers back.
 */
package app.alnetix.support;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.shawnlin.numberpicker.NumberPicker;
import com.gardevex.wallpaperpro.ui.activities.MainActivity;
import com.gardevex.wallpaperpro.ui.fragments.alnetix.AutoChangerMainFragment;
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R;

import app.ui.ViewClickListener;
import kotlin.text.StringsKt;

public final class TimerDialogClickListener implements View.OnClickListener {
    public final FragmentActivity context;
    public final AutoChangerMainFragment fragment;

    public  TimerDialogClickListener(FragmentActivity context, AutoChangerMainFragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View it) {
        ((MainActivity) context).postAnalytic("auto_wallpaper_timer_delay");
        FragmentActivity activity = fragment.getActivity();
        // Nothing opens when the fragment is detached or hosted by another activity type, though
        // the analytics call above has already run.
        if (activity != null && activity instanceof MainActivity) {
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_wallpaper_delay, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setView(view);
            Dialog dialog = builder.create();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
            }
            if (dialog != null) {
                // With cancel disabled, back presses and taps outside the dialog do not close it.
                dialog.setCancelable(false);
            }
            CheckBox checkBoxTime = view.findViewById(R.id.checkbox_time);
            CheckBox checkBoxAuto = view.findViewById(R.id.checkbox_auto);
            TextView doneButton = view.findViewById(R.id.dialog_bt_done);
            TextView cancelButton = view.findViewById(R.id.dialog_bt_cancel);
            NumberPicker hourPicker = view.findViewById(R.id.hours_picker);
            NumberPicker minutesPicker = view.findViewById(R.id.minutes_picker);
            // The listeners are attached before the initial setChecked calls below, so those calls
            // run them too.
            checkBoxTime.setOnCheckedChangeListener(new AutoCheckedChangeListener(checkBoxAuto, hourPicker, minutesPicker, fragment));
            checkBoxAuto.setOnCheckedChangeListener(new CheckBoxTimeListener(checkBoxTime));
            // With no stored value, the dialog opens in automatic mode.
            boolean autoTime = fragment.getPreferences().getPreferences().getBoolean("AutoTimeForChanger", true);
            if (autoTime) {
                checkBoxAuto.setChecked(true);
                // Checking the auto box runs only CheckBoxTimeListener, which does not recolor, so
                // the pickers are colored here for the unchecked time mode.
                AutoChangerMainFragment.Companion.applyPickerColors(fragment, false, hourPicker, minutesPicker);
            } else {
                // The formatted time is "hours,minutes"
                String time = fragment.formatTime(fragment.getPreferences().getChangerTime(), true);
                // With "1,30", hours is "1" and minutes is "30". If no comma is present, both
                // calls return the whole string.
                String hours = StringsKt.substringBefore(time, ",", time);
                String minutes = StringsKt.substringAfter(time, ",", time);
                Log.i("TIMER_TAG", "showTimerDialog: HOURS " + hours + ", MINUTES " + minutes);
                // parseInt throws NumberFormatException if either part is not a plain integer.
                hourPicker.setValue(Integer.parseInt(hours));
                minutesPicker.setValue(Integer.parseInt(minutes));
                // This fires AutoCheckedChangeListener, which unchecks the auto box and colors the
                // pickers for time mode.
                checkBoxTime.setChecked(true);
            }
            dialog.show();
            cancelButton.setOnClickListener(new ViewClickListener(dialog, 5));
            // The argument order matches what kind 0 casts: auto checkbox, fragment, hour picker,
            // minute picker, dialog.
            doneButton.setOnClickListener(new DialogClickListener(checkBoxAuto, fragment, hourPicker, minutesPicker, dialog, 0));
        }
    }
}
