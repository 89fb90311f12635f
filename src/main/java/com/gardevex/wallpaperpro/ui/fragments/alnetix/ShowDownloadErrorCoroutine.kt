/*
 * Shows a short toast reporting a failed image download; it does not retry itself.
 */
package com.gardevex.wallpaperpro.ui.fragments.alnetix

import android.widget.Toast
import androidx.fragment.app.FragmentActivity

fun showDownloadError(context: FragmentActivity){
    Toast.makeText(
        context,
        "Unable to download images. Please try again!",
        Toast.LENGTH_SHORT
    ).show()
}
