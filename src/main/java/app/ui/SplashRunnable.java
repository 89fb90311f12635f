package app.ui;

import com.gardevex.wallpaperpro.ui.activities.SplashActivity;

/**
 * Holds no state, so the one shared INSTANCE serves every caller.
 */
public final class SplashRunnable implements Runnable {

    public static final SplashRunnable INSTANCE = new SplashRunnable();

    /**
     * Only reads the companion; this run changes nothing.
     */
    @Override public final void run() {
        SplashActivity.Companion companion = SplashActivity.Companion;
    }
}
