/*
 * Wallpaper service whose engine reads a stored file path and decodes the image once when the
 * engine is created. It then redraws that image at full surface size.
 */
package com.gardevex.wallpaperpro.wallpaper3dservice

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import prefs.PreferencesInitializer

/**
 * Live wallpaper for type-3 wallpapers: draws the image stored under "CurrentWallpaperPath",
 * stretched to the surface, whenever the surface changes or becomes visible.
 */
class ExclusiveLiveWallpaperService : WallpaperService() {

    override fun onCreateEngine(): Engine = ExclusiveEngine()

    inner class ExclusiveEngine : Engine() {
        // Read once per engine, so a changed preference takes effect only in a new engine.
        val wallpaperPath: String = PreferencesInitializer(this@ExclusiveLiveWallpaperService)()
            .getString("CurrentWallpaperPath", "") ?: ""
        // Null when the file cannot be decoded, and draw then does nothing.
        private val bitmap: Bitmap? = BitmapFactory.decodeFile(wallpaperPath)

        override fun onSurfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            super.onSurfaceChanged(holder, format, width, height)
            draw(holder, width, height)
        }

        override fun onVisibilityChanged(visible: Boolean) {
            if (visible) surfaceHolder.surfaceFrame.let { draw(surfaceHolder, it.width(), it.height()) }
        }

        private fun draw(holder: SurfaceHolder, width: Int, height: Int) {
            val image = bitmap ?: return
            // lockCanvas gives null when the surface is not ready, and that frame is skipped.
            val canvas = holder.lockCanvas() ?: return
            try {
                // A null source rect takes the whole bitmap, which is scaled to the surface
                // without keeping its aspect ratio.
                canvas.drawBitmap(image, null, Rect(0, 0, width, height), null)
            } finally {
                // Kept in finally so the canvas is always posted back, even if drawing throws.
                holder.unlockCanvasAndPost(canvas)
            }
        }
    }
}
