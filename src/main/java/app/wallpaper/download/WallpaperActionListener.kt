/*
 * Wraps the default SharedPreferences behind typed getters and setters for a few keys.
 * getPreferences exposes the same object for other keys, such as the crop screen's fit flag. The
 * setters use apply, so writes reach disk asynchronously while later reads in the same process see
 * them at once.
 */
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

    /** The file the live wallpaper services show (key CurrentWallpaperPath). */
    fun setWallpaperPath(path: String) {
        settings.edit().putString("CurrentWallpaperPath", path).apply()
    }

    /** Minutes between auto-changer wallpapers (ManualTimeForChanger; auto mode stores 10). */
    fun getChangerTime(): Int = settings.getInt("ManualTimeForChanger", 10)

    /**
     * False until setPrivacyAccepted(true) has stored the flag.
     */
    fun isPrivacyAccepted(): Boolean = settings.getBoolean("privacyAccepted", false)

    fun setPrivacyAccepted(accepted: Boolean) {
        settings.edit().putBoolean("privacyAccepted", accepted).apply()
    }
}
