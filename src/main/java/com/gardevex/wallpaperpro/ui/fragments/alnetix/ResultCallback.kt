/*
 * Activity-result callback that reports success to the given fragment with a toast.
 */
package com.gardevex.wallpaperpro.ui.fragments.alnetix

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * Result of the live-wallpaper screen opened for the auto changer: tells the user once it is set.
 */
class ResultCallback(private val fragment: AutoChangerMainFragment) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        // Any other result code, such as a cancel, shows nothing.
        if (result.resultCode == Activity.RESULT_OK) fragment.showToast("Auto wallpaper changer applied.")
    }
}
