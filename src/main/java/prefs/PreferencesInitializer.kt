/*
 * A function object that fetches the default SharedPreferences for its context each time it is
 * invoked, so lazy() calls it once and keeps the result.
 */
package prefs

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/**
 * Opens the default shared preferences on first use; the wallpaper services wrap it in lazy().
 */
class PreferencesInitializer(private val context: Context) : () -> SharedPreferences {
    override fun invoke(): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
}
