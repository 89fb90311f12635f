/*
 * Shows an animated image as a live wallpaper: each engine decodes the file named by the
 * "CurrentWallpaperPath" preference into a Movie once, and onSurfaceChanged stretches it to fit
 * the surface. drawFrame picks the frame from elapsed uptime and reposts itself on the shared
 * handler every 40 ms while the engine is visible. Hiding or destroying the engine removes the
 * pending post, which stops the loop until a visibility, offset or surface callback calls
 * drawFrame again.
 */
package com.gardevex.wallpaperpro.gif;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.Handler;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.SurfaceHolder;

import kotlin.Lazy;
import kotlin.LazyKt;

import prefs.PreferencesInitializer;

public class GifWallpaperService extends WallpaperService {

    /**
     * Shared by all engines; each engine removes only its own drawRunnable, so engines never
     * cancel each other's posts.
     */
    public static final Handler handler = new Handler();
    public final GifWallpaperService service = this;

    public final class GifEngine extends WallpaperService.Engine {

        public final Movie movie;

        public final int duration;

        /**
         * -1 marks that no frame has been drawn yet; the first drawFrame replaces it with 0 and
         * records startTime.
         */
        public int currentTime = -1;

        public long startTime;
        public float scaleX;
        public float scaleY;
        public final Runnable drawRunnable = new Runnable() {
            @Override
            public void run() {
                drawFrame();
            }
        };


        public GifEngine() {

            Context context = service;
            // The path is read only here, so a new path takes effect only in a newly created
            // engine.
            Lazy<SharedPreferences> lazyPreferences = LazyKt.lazy(new PreferencesInitializer(context));
            String path = lazyPreferences.getValue().getString("CurrentWallpaperPath", "");
            movie = Movie.decodeFile(path != null ? path : "");
            duration = movie.duration();

        }

        public void drawFrame() {
            // Example: startTime 1000, uptime now 3500 and duration 1000 give (3500 - 1000) % 1000
            // = 500 ms into the loop.
            if (currentTime == -1) {
                currentTime = 0;
                startTime = SystemClock.uptimeMillis();
            } else {
                // Position within the animation loop; single-frame images have no duration
                currentTime = duration > 0 ? (int) ((SystemClock.uptimeMillis() - startTime) % duration) : 0;
            }

            SurfaceHolder holder = getSurfaceHolder();
            Canvas canvas = null;
            try {
                canvas = holder.lockCanvas();
                if (canvas != null) {

                    canvas.save();
                    canvas.scale(scaleX, scaleY);
                    movie.setTime(currentTime);
                    movie.draw(canvas, 0F, 0F);
                    canvas.restore();
                }
            } finally {
                // Unlocking sits in finally so the surface is posted and released even if drawing
                // throws.
                if (canvas != null) {
                    holder.unlockCanvasAndPost(canvas);
                }
            }

            // Clearing first keeps at most one pending post per engine, even when drawFrame is
            // also called from the offset or surface callbacks.
            handler.removeCallbacks(drawRunnable);
            if (isVisible()) {
                handler.postDelayed(drawRunnable, 40L);
            }
        }

        @Override
        public void onDestroy() {
            super.onDestroy();

            handler.removeCallbacks(drawRunnable);
        }


        @Override
        public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
            super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
            drawFrame();
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            // Width and height scale independently, so the image fills the surface and may be
            // stretched; a 540x960 movie on a 1080x1920 surface gets 2.0 and 2.0.
            scaleX = width / (movie.width() * 1.0f);
            scaleY = height / (movie.height() * 1.0f);

            drawFrame();
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            if (visible) {
                drawFrame();
            } else {
                handler.removeCallbacks(drawRunnable);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public Engine onCreateEngine() {
        try {
            return new GifEngine();
        } catch (Exception ex) {
            Log.w("NYAN", "Error creating NyanEngine", ex);
            stopSelf();
        }
        // Reached only after a failed construction; the service has already been asked to stop,
        // and the framework gets a plain engine that draws nothing.
        return new Engine();
    }
}
