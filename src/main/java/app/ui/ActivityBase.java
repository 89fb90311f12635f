/*
 * Holds the settings object that every screen reads, as a public field so that injection code can
 * assign it.
 */
package app.ui;

import app.wallpaper.download.WallpaperActionListener;

/**
 * The app's base activity, between the Hilt base and each screen's own Hilt base. Injection sets
 * preferences.
 */
public abstract class ActivityBase extends HiltBaseActivity {
    public WallpaperActionListener preferences;
}
