/*
 * Clears the fragment's progressDialog field when the dialog is dismissed, so the fragment no
 * longer holds that dialog.
 */
package app.click;

import android.content.DialogInterface;

public final class FragmentDismissListener implements DialogInterface.OnDismissListener {

    public final BaseFragment fragment;

    public FragmentDismissListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public final void onDismiss(DialogInterface dialogInterface) {
        fragment.progressDialog = null;
    }
}
