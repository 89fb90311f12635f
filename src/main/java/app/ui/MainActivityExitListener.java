package app.ui;

import android.app.Activity;
import android.content.DialogInterface;

import com.gardevex.wallpaperpro.ui.activities.MainActivity;

public final class MainActivityExitListener implements DialogInterface.OnClickListener {
    public  final MainActivity activity;

    public MainActivityExitListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Activity activity = this.activity;
        int i2 = MainActivity.DEFAULT_INDEX;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        // finishAffinity ends this activity and every one below it in the task with the same
        // affinity.
        activity.finishAffinity();
    }
}
