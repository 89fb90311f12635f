/*
 * Runs a live wallpaper that cycles through the image files listed in the shared wallpaperPaths
 * list. Each engine posts a runnable on the main looper. The runnable locks the surface canvas,
 * draws the current file through an inflated ImageView sized to the surface, and moves the index
 * on, wrapping back to the start. A redraw happens when the engine is created, on a double tap if
 * the DoubleTapToChange preference allows it, and on becoming visible if ScreenOnOff is set. The
 * image only fills the surface once onSurfaceChanged has stored its size.
 */
package com.gardevex.wallpaperpro.services

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.net.Uri
import android.os.Handler
import android.provider.MediaStore
import android.service.wallpaper.WallpaperService
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.View
import android.widget.ImageView

import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R

import app.wallpaper.download.WallpaperActionListener

import java.io.File

class AlneTixService : WallpaperService() {
    companion object {
        var wallpaperPaths = arrayListOf<String>()
        private const val DEFAULT_INDEX = 0
    }

    private val settings = WallpaperActionListener(this)

    override fun onCreate() {
        super.onCreate()
    }

    override fun onCreateEngine(): Engine {
        return WallpaperEngine()
    }

    inner class WallpaperEngine() : Engine() {

        /**
         * Index into wallpaperPaths of the next image to draw; each engine keeps its own.
         */
        private var currentIndex = DEFAULT_INDEX

        private val handler: Handler = Handler(mainLooper)
        private var surfaceWidth: Int = 0
        private var surfaceHeight: Int = 0

        private var gestureDetector: GestureDetector

        // Draws the current image onto the wallpaper surface
        private val drawRunnable = Runnable {
            val surface = surfaceHolder
            var canvas: Canvas? = null
            try {
                canvas = surface.lockCanvas()
                if (canvas != null) {
                    drawFrame(canvas)
                }
            } finally {
                // Unlocks only when lockCanvas returned a canvas, and does so even when drawFrame
                // throws, so the surface is not left locked.
                if (canvas != null) {
                    surface.unlockCanvasAndPost(canvas)
                }
            }
        }

        init {
            gestureDetector =
                GestureDetector(
                    object : GestureDetector.SimpleOnGestureListener() {
                        override fun onDoubleTap(e: MotionEvent): Boolean {
                            super.onDoubleTap(e)
                            return if (settings.getPreferences().getBoolean("DoubleTapToChange", true)) {
                                // Restart drawing
                                handler.removeCallbacks(drawRunnable)
                                handler.post(drawRunnable)
                                true
                            } else {
                                false
                            }
                        }
                    })
            // Start drawing
            handler.post(drawRunnable)

        }

        @SuppressLint("InflateParams")
        fun drawFrame(canvas: Canvas) {
            val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view = inflater.inflate(R.layout.temp_layout_for_wallpaper, null)
            val imageView = view.findViewById<ImageView>(R.id.wallpaper_view)
            imageView.visibility = View.VISIBLE
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            // Before onSurfaceChanged both sizes are 0, so the view is laid out with no area.
            imageView.layout(
                0,
                0,
                surfaceWidth,
                surfaceHeight
            )
            // An empty list or a missing file skips drawing and leaves the index unchanged, so the
            // same path is tried again on every later draw.
            if (wallpaperPaths.size > 0 && File(wallpaperPaths[currentIndex]).exists()) {
                val bitmap = MediaStore.Images.Media.getBitmap(
                    contentResolver,
                    Uri.fromFile(File(wallpaperPaths[currentIndex]))
                )
                imageView.setImageBitmap(bitmap)
                imageView.draw(canvas)
                try {
                    if (!bitmap.isRecycled) {
                        bitmap.recycle()
                    }
                } catch (_: Exception) {
                }
                // With three paths the index runs 0, 1, 2, then back to 0.
                currentIndex = if (currentIndex == wallpaperPaths.size - 1) {
                    DEFAULT_INDEX
                } else {
                    currentIndex + 1
                }
            }
        }

        override fun onSurfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            surfaceWidth = width
            surfaceHeight = height
            super.onSurfaceChanged(holder, format, width, height)
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            super.onSurfaceDestroyed(holder)
            // Stops any pending draw so it does not try to lock a destroyed surface.
            handler.removeCallbacks(drawRunnable)
        }

        override fun onVisibilityChanged(visible: Boolean) {
            // While ScreenOnOff is off, visibility changes neither start nor stop drawing.
            if (settings.getPreferences().getBoolean("ScreenOnOff", false)) {
                if (visible) {
                    handler.post(drawRunnable)
                } else {
                    handler.removeCallbacks(drawRunnable)
                }
            }
        }

        override fun onTouchEvent(event: MotionEvent) {
            gestureDetector.onTouchEvent(event)
        }
    }
}
