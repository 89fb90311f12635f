/*
 * Listener for the timer dialog's auto checkbox. Checking it unchecks the stored time checkbox,
 * while unchecking it changes nothing, so checking either box clears the other.
 */
package app.alnetix.support;

import android.widget.CheckBox;
import android.widget.CompoundButton;

public final class CheckBoxTimeListener implements CompoundButton.OnCheckedChangeListener {
    public final CheckBox checkBoxTime;

    public  CheckBoxTimeListener(CheckBox checkBoxTime) {
        this.checkBoxTime = checkBoxTime;
    }
    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            checkBoxTime.setChecked(false);
        }
    }
}
