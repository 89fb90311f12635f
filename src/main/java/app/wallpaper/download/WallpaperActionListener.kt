package app.wallpaper.download

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/**
 * The app's settings, in the default shared preferences. They are opened on first use, so a
 * service may create this before its context is attached.
 */
class WallpaperActionListener(private val context: Context) {
    private val settings by lazy { PreferenceManager.getDefaultSharedPreferences(context) }

    fun getPreferences(): SharedPreferences = settings
}
