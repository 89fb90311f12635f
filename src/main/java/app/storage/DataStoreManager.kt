package app.storage

import android.content.Context
import app.wallpaper.download.WallpaperActionListener

/**
 * The app's stored state beside its settings.
 */
class DataStoreManager(private val context: Context, private val preferences: WallpaperActionListener)
