/*
 * Declares the favourites table's Room queries, all blocking, and WallpaperDaoImpl implements
 * them; the view model calls getAllWallpapers and deleteById inside the IO dispatcher.
 */
package app.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.gardevex.wallpaperpro.model.Wallpaper

/**
 * The favourites, table Wallpaper. Blocking calls: callers run them off the main thread.
 */
@Dao
interface WallpaperDao {
    /**
     * REPLACE overwrites a row whose id is already stored instead of failing, so adding the same
     * favourite twice leaves one row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addFavorite(wallpaper: Wallpaper)

    @Query("SELECT EXISTS(SELECT * FROM Wallpaper WHERE id = :id)")
    fun isFavorite(id: Int): Boolean

    @Query("SELECT * FROM Wallpaper")
    fun getAllWallpapers(): List<Wallpaper>

    @Query("DELETE FROM Wallpaper WHERE id = :id")
    fun deleteById(id: Int)

    /**
     * Same statement as deleteById. A null id matches no row, because id = NULL is never true in
     * SQL.
     */
    @Query("DELETE FROM Wallpaper WHERE id = :id")
    fun removeFavorite(id: Int?)

    @Query("DELETE FROM Wallpaper")
    fun deleteAll()
}
