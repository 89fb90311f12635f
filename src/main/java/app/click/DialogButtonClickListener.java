/*
 * Closes the given dialog on click. Mode 0 dismisses only while the dialog is showing, and any
 * other mode calls dismiss unconditionally.
 */
package app.click;

import android.app.Dialog;
import android.view.View;

public final class DialogButtonClickListener implements View.OnClickListener {

    public final Dialog dialog;
    /**
     * Chooses the branch in onClick; only 0 is told apart from all other values.
     */
    public final int mode;

    public DialogButtonClickListener(Dialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                return;
            }
            default: {
                dialog.dismiss();
            }
        }
    }
}
