package app.click;

import android.app.Dialog;
import android.view.View;

import com.gardevex.wallpaperpro.ui.fragments.WallpaperOpenFragment;
import com.gardevex.wallpaperpro.ui.fragments.WallpapersListFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Dismisses the dialog on click. Mode 0 checks isShowing first; other modes dismiss
 * unconditionally.
 */
public final class DialogButtonClickListener implements View.OnClickListener {

    public final Dialog dialog;
    public final int mode;

    public DialogButtonClickListener(Dialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                final Dialog dialog = this.dialog;
                int index = WallpaperOpenFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                // Skips dismissing a dialog that is no longer on screen, such as after a double
                // click.
                boolean isShowing = dialog.isShowing();
                if (isShowing) {
                    dialog.dismiss();
                }
                return;
            }
            default: {
                final Dialog dialog = this.dialog;
                int defaultPosition = WallpapersListFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
            }
        }
    }
}
