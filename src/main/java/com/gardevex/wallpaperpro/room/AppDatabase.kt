package com.gardevex.wallpaperpro.room

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import app.db.AutoChangerDao
import app.db.WallpaperDao
import com.gardevex.wallpaperpro.model.AutoChangerWallpapers
import com.gardevex.wallpaperpro.model.Wallpaper

@Database(entities = [Wallpaper::class, AutoChangerWallpapers::class], version = 4)
abstract class AppDatabase : RoomDatabase() {
    companion object {
        /**
         * Volatile makes a built instance visible to all threads.
         */
        @Volatile
        private var instance: AppDatabase? = null

        fun getInstance(context: Context): AppDatabase {
            if (instance == null) {
                synchronized(this) {
                    // The application context keeps the singleton from holding an Activity; a
                    // different file name opens a separate database.
                    // Checked again under the lock, so two first callers build one database.
                    if (instance == null) instance = Room.databaseBuilder(
                        context.applicationContext,
                        AppDatabase::class.java,
                        "LiveWallpapers2"
                    ).build()
                }
            }
            return instance!!
        }
    }

    abstract fun wallpaperDao(): WallpaperDao
    abstract fun autoChangerDao(): AutoChangerDao
}
