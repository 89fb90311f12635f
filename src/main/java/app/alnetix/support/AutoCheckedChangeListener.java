/*
 * Listener for the timer dialog's time checkbox. Checking it unchecks the auto checkbox, and every
 * change, checked or not, recolors the hour and minute pickers through applyPickerColors with the
 * new state.
 */
package app.alnetix.support;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.shawnlin.numberpicker.NumberPicker;
import com.gardevex.wallpaperpro.ui.fragments.alnetix.AutoChangerMainFragment;

public final class AutoCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final CheckBox checkBoxAuto;
    public final NumberPicker hourPicker;
    public final NumberPicker minutesPicker;
    public final AutoChangerMainFragment fragment;

    public  AutoCheckedChangeListener(CheckBox checkBoxAuto, NumberPicker hourPicker, NumberPicker minutesPicker, AutoChangerMainFragment fragment) {
        this.checkBoxAuto = checkBoxAuto;
        this.hourPicker = hourPicker;
        this.minutesPicker = minutesPicker;
        this.fragment = fragment;
    }
    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            // Unchecking auto runs CheckBoxTimeListener with false, which does nothing, so the two
            // listeners do not call each other back and forth.
            checkBoxAuto.setChecked(false);
        }
        AutoChangerMainFragment.Companion.applyPickerColors(fragment, isChecked, hourPicker, minutesPicker);
    }
}
