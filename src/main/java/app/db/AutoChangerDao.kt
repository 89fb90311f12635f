/*
 * Three blocking Room operations: read every row, upsert one, clear all. By default Room rejects
 * them on the main thread.
 */
package app.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.gardevex.wallpaperpro.model.AutoChangerWallpapers

/**
 * The auto changer's set, table AutoChangerWallpapers. Blocking calls, as WallpaperDao.
 */
@Dao
interface AutoChangerDao {
    @Query("SELECT * FROM AutoChangerWallpapers")
    fun getAll(): List<AutoChangerWallpapers>

    /**
     * REPLACE deletes an existing row with the same primary key before inserting.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(wallpaper: AutoChangerWallpapers)

    @Query("DELETE FROM AutoChangerWallpapers")
    fun deleteAll()
}
