package app.click;

import android.app.Dialog;
import android.view.View;

import com.gardevex.wallpaperpro.ui.fragments.TempFavFragment;
import com.gardevex.wallpaperpro.ui.fragments.mainFragments.CollectionFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Dismisses the dialog on click. Mode 0 dismisses unconditionally.
 */
public final class DialogCloseClickListener implements View.OnClickListener {

    public final Dialog dialog;
    public final int mode;

    public DialogCloseClickListener(Dialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                Dialog dialog = this.dialog;
                int defaultInt = TempFavFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                return;
            }

            default:
                Dialog dialog = this.dialog;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                // Other modes dismiss only while the dialog is showing, so a click after it has
                // closed does nothing.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
        }
    }
}
