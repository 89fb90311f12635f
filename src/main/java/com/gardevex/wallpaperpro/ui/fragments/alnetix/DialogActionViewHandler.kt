/*
 * Builds and shows an AlertDialog as soon as it is constructed and keeps it in dialog;
 * requireContext makes construction throw if the fragment is detached.
 */
package com.gardevex.wallpaperpro.ui.fragments.alnetix

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

/**
 * Shows a confirm dialog for the fragment: the negative button only closes it, the positive one
 * closes it and runs onPositive.
 */
class DialogActionViewHandler(
    fragment: Fragment,
    title: String,
    message: String,
    negativeText: String,
    positiveText: String,
    onPositive: () -> Unit
) {
    val dialog: AlertDialog = AlertDialog.Builder(fragment.requireContext())
        .setTitle(title)
        .setMessage(message)
        .setNegativeButton(negativeText) { dialog, _ -> dialog.dismiss() }
        .setPositiveButton(positiveText) { dialog, _ ->
            dialog.dismiss()
            // Runs after dismiss, so the dialog is already closed when the callback runs.
            onPositive()
        }
        .show()
}
