/*
 * Dismisses the given dialog on click. Both branches of the mode switch do the same thing, so the
 * mode value never changes the outcome.
 */
package app.click;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogClickListener implements View.OnClickListener {

    public final Dialog dialog;
    public final int mode;

    public DismissDialogClickListener(Dialog dialog, int mode) {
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
                dialog.dismiss();
        }
    }
}
