/*
 * Plays the video named by the "CurrentWallpaperPath" preference through ExoPlayer as a looping
 * live wallpaper. Each engine builds its player in onSurfaceCreated and keeps the holder in
 * videoSurface. When hidden, the engine pauses by clearing play-when-ready. When it becomes
 * visible outside preview, it releases the player and builds a fresh one with startPlayer, which
 * re-reads the path. onSurfaceDestroyed stops, releases and nulls the player, so the next visible
 * call rebuilds it. startPlayer needs videoSurface to have been set by onSurfaceCreated first.
 */
package com.gardevex.wallpaperpro.live;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.Surface;
import android.view.SurfaceHolder;

import kotlin.Lazy;
import kotlin.LazyKt;

import prefs.PreferencesInitializer;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;


public class LiveWallpaperService extends WallpaperService {
    public final LiveWallpaperService service = this;
    /**
     * Read in the service's onCreate and overwritten by an engine each time it builds a player.
     */
    public String wallpaperPath;

    public final class LiveEngine extends Engine implements SharedPreferences.OnSharedPreferenceChangeListener {
        public ExoPlayer player;
        public SurfaceHolder videoSurface;
        public SharedPreferences preferences;

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            // Registered here and removed in onDestroy, so the preferences object stops calling
            // this engine once it is destroyed.
            preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            preferences.registerOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            preferences.unregisterOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);

            // Any failure while reading the path or setting up the player is printed and
            // swallowed, so this surface callback still returns normally.
            try {
                isPreview();

                holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
                Context context = service;
                Lazy<SharedPreferences> lazyPreferences = LazyKt.lazy(new PreferencesInitializer(context));
                String path = lazyPreferences.getValue().getString("CurrentWallpaperPath", "");
                wallpaperPath = path != null ? path : "";
                videoSurface = holder;
                player = new ExoPlayer.Builder(service).build();

                Uri uri = Uri.parse(wallpaperPath);
                ExoPlayer videoPlayer = player;
                MediaItem.Builder itemBuilder = new MediaItem.Builder();
                itemBuilder.setUri(uri);
                MediaItem item = itemBuilder.build();
                videoPlayer.setMediaItem(item);
                // The item loops with REPEAT_MODE_ALL and starts as soon as prepare() has loaded
                // it, because play-when-ready is already set.
                videoPlayer.setRepeatMode(Player.REPEAT_MODE_ALL);
                videoPlayer.setPlayWhenReady(true);
                Surface surface = videoSurface.getSurface();
                // The video is rendered straight into the wallpaper's own surface.
                videoPlayer.setVideoSurface(surface);
                videoPlayer.prepare();



            } catch (Exception e) {
                e.printStackTrace();

            }
        }

        /**
         * Same setup as onSurfaceCreated but reuses the stored holder; it replaces the player
         * field without releasing an old one, so callers release or null it first, as
         * onVisibilityChanged does.
         */
        public void startPlayer() {
            try {
                Context context = service;
                Lazy<SharedPreferences> lazyPreferences = LazyKt.lazy(new PreferencesInitializer(context));
                String path = lazyPreferences.getValue().getString("CurrentWallpaperPath", "");
                wallpaperPath = path != null ? path : "";
                player = new ExoPlayer.Builder(service).build();
                Uri uri = Uri.parse(wallpaperPath);
                ExoPlayer videoPlayer = player;
                MediaItem.Builder itemBuilder = new MediaItem.Builder();
                itemBuilder.setUri(uri);
                MediaItem item = itemBuilder.build();
                videoPlayer.setMediaItem(item);
                videoPlayer.setRepeatMode(Player.REPEAT_MODE_ALL);
                videoPlayer.setPlayWhenReady(true);
                Surface surface = videoSurface.getSurface();
                videoPlayer.setVideoSurface(surface);
                videoPlayer.prepare();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            if (player != null) {
                // Stop and release sit in separate try blocks, so a failing stop still lets
                // release run.
                try {
                    player.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    player.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Nulling the field sends the next visible call in onVisibilityChanged down the
                // startPlayer branch.
                player = null;
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // In preview the player is only resumed and keeps its position; on the home screen
            // each return to visibility rebuilds it from the start.
            boolean isPreview = isPreview(); // get preview mode
            if (visible) {
                if (player != null) {
                    if (!isPreview) {   // detect preview mode and don't restart if is isPreview mode is
                        // shown

                        try {
                            player.stop();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // If release throws, player keeps the old reference until startPlayer
                        // overwrites it.
                        try {
                            player.release();
                            player = null;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        startPlayer();
                    } else {
                        if (!player.getPlayWhenReady()) {
                            player.setPlayWhenReady(true);
                        }
                    }
                } else {
                    startPlayer();
                }
            } else if (player != null && player.getPlayWhenReady()) {
                player.setPlayWhenReady(false);

            }
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            if (key.equalsIgnoreCase("video_wallpaper")) {

            }

        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Context context = service;
        Lazy<SharedPreferences> lazyPreferences = LazyKt.lazy(new PreferencesInitializer(context));
        // Uses the same preference key as the engines, with an empty string when the value is
        // missing or null.
        String path = lazyPreferences.getValue().getString("CurrentWallpaperPath", "");
        wallpaperPath = path != null ? path : "";
    }

    @Override
    public Engine onCreateEngine() {
        return new LiveEngine();
    }

    @Override
    public int onStartCommand(Intent  intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }
}
