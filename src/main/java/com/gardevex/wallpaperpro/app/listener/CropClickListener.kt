/*
 * Acts only while fit mode is on, so further clicks do nothing. The mode is cleared before
 * applyRatioSelection reads it, and the screen-view log is skipped when the host activity is not a
 * MainActivity.
 */
package com.gardevex.wallpaperpro.app.listener

import android.view.View
import com.gardevex.wallpaperpro.ui.activities.MainActivity
import com.gardevex.wallpaperpro.ui.fragments.CropFragment

/**
 * Fit-vertical button of the crop screen, the counterpart of ViewClickListener case 2: leaves fit
 * mode, stores "fit" = false and applies the screen's own ratio.
 */
class CropClickListener(private val fragment: CropFragment, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (fragment.fitMode) {
            fragment.fitMode = false
            fragment.preferences.getPreferences().edit().putBoolean("fit", false).apply()
            fragment.applyRatioSelection(fragment.fitMode)
            (fragment.activity as? MainActivity)?.logScreenView("crop_fit_vertical")
        }
    }
}
