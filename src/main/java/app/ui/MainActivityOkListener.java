/*
 * Dialog click handler that calls MainActivity.checkForAppUpdate() when the button it is attached
 * to is pressed. The button index argument is not read.
 */
package app.ui;

import android.content.DialogInterface;

import com.gardevex.wallpaperpro.ui.activities.MainActivity;

public final class MainActivityOkListener implements DialogInterface.OnClickListener {
    public  final MainActivity activity;

    public MainActivityOkListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        activity.checkForAppUpdate();
    }
}
