/*
 * Launches the given intent through the fragment's result launcher, and shows a short toast if
 * launching throws.
 */
package com.gardevex.wallpaperpro.ui.fragments.alnetix

import android.content.Intent
import android.widget.Toast
import androidx.fragment.app.FragmentActivity

fun applyLiveWallpaper(fragment: AutoChangerMainFragment, intent: Intent, context: FragmentActivity){
    try {
        fragment.resultLauncher.launch(intent)
    } catch (e: Exception) {
        Toast.makeText(
            context,
            "Your phone does not support Live wallpaper",
            Toast.LENGTH_SHORT
        ).show()
    }
}
