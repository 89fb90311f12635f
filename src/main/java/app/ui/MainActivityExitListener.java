/*
 * Dialog click handler that closes MainActivity, together with the activities beneath it in the
 * task that share its affinity, through finishAffinity().
 */
package app.ui;

import android.content.DialogInterface;

import com.gardevex.wallpaperpro.ui.activities.MainActivity;

public final class MainActivityExitListener implements DialogInterface.OnClickListener {
    public  final MainActivity activity;

    public MainActivityExitListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        activity.finishAffinity();
    }
}
