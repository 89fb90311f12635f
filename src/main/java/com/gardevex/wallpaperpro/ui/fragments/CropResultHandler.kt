/*
 * Reports how setting a wallpaper from the crop screen ended. The loading dialog is hidden either
 * way. Success shows a confirmation toast, leaves the crop screen and asks MainActivity for an
 * in-app review, while failure shows an error toast. Despite its name, onSuccess takes the failure
 * path when isSuccess is false.
 */
package com.gardevex.wallpaperpro.ui.fragments

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.findNavController
import com.gardevex.wallpaperpro.ui.activities.MainActivity
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R
import app.wallpaper.download.WallpaperUtils

class CropResultHandler(private val isSuccess: Boolean, private val fragment: CropFragment, private val activity: FragmentActivity) {
    fun onSuccess() {
        if (isSuccess) {
            try {
                WallpaperUtils.showHideLoadingDialog(activity, false, "")
            } catch (exception: Exception) {
            }

            // If the fragment has no context, the toast, navigation and review request are all
            // skipped.
            fragment.context?.let {
                Toast.makeText(it, it.getString(R.string.set_as_wallpaper), Toast.LENGTH_SHORT).show()

                // Navigation needs a live view, and popping only while cropFragment is current
                // keeps a repeated call from removing some other screen.
                if (fragment.view != null) {
                    fragment.findNavController().currentDestination?.let { destination ->
                        if (destination.id == R.id.cropFragment) {
                            fragment.findNavController().popBackStack()
                        }
                    }
                }

                if (activity is MainActivity) {
                    activity.requestInAppReview()
                }
            }
        } else {
            try {
                WallpaperUtils.showHideLoadingDialog(activity, false, "")
            } catch (e: Exception) {
            }

            Toast.makeText(activity, fragment.resources.getString(R.string.error), Toast.LENGTH_SHORT).show()
        }
    }
}
