/*
 * Routes the crop library's onError to showError and drops the Throwable, so implementers write
 * only onSuccess and showError.
 */
package com.gardevex.wallpaperpro.app.callback

import android.graphics.Bitmap

/**
 * The crop screen's side of a crop: the cropped bitmap, or an error shown to the user.
 */
interface CropCallback : com.isseiaoki.simplecropview.callback.CropCallback {
    override fun onSuccess(croppedBitmap: Bitmap?)

    fun showError()

    override fun onError(e: Throwable) = showError()
}
