/*
 * Closes the given dialog on click. Mode 0 dismisses unconditionally, while any other mode
 * dismisses only while the dialog is showing.
 */
package app.click;

import android.app.Dialog;
import android.view.View;

public final class DialogCloseClickListener implements View.OnClickListener {

    public final Dialog dialog;
    /**
     * Only 0 is told apart; every other value goes through the showing check.
     */
    public final int mode;

    public DialogCloseClickListener(Dialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                dialog.dismiss();
                return;
            }

            default:
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
        }
    }
}
