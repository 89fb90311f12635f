/*
 * Implements AutoChangerDao against Room's runtime helpers. The constructor prepares two reusable
 * statements: an insertion adapter holding the INSERT OR REPLACE SQL and its binding, and a shared
 * DELETE. getAll maps each cursor row to an AutoChangerWallpapers by column name, while insert and
 * deleteAll each run inside their own transaction. Every method first asserts it is not inside a
 * suspending transaction, then blocks the calling thread.
 */
package app.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.gardevex.wallpaperpro.model.AutoChangerWallpapers;

import java.util.ArrayList;
import java.util.List;

/**
 * AutoChangerDao over the AutoChangerWallpapers table, in the form Room generates.
 */
public final class AutoChangerDaoImpl implements AutoChangerDao {
    private final RoomDatabase __db;
    /**
     * Compiles its SQL once and reuses the statement across inserts, rebinding the values each
     * time.
     */
    private final EntityInsertionAdapter<AutoChangerWallpapers> __insertionAdapterOfAutoChangerWallpapers;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public AutoChangerDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAutoChangerWallpapers = new EntityInsertionAdapter<AutoChangerWallpapers>(__db) {
            @Override
            public String createQuery() {
                // The column order here fixes bind indexes 1 to 8 in bind below; a new column must
                // change both.
                return "INSERT OR REPLACE INTO `AutoChangerWallpapers` (`id`,`title`,`description`,`category`,`wallpaper_path`,`thumbnail_path`,`wallpaper_type`,`tags`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AutoChangerWallpapers value) {
                stmt.bindLong(1, value.getId());
                WallpaperDaoImpl.bindString(stmt, 2, value.getTitle());
                WallpaperDaoImpl.bindString(stmt, 3, value.getDescription());
                WallpaperDaoImpl.bindString(stmt, 4, value.getCategory());
                WallpaperDaoImpl.bindString(stmt, 5, value.getWallpaper_path());
                WallpaperDaoImpl.bindString(stmt, 6, value.getThumbnail_path());
                // A null wallpaper_type is bound as SQL NULL; unboxing it for bindLong would
                // throw.
                if (value.getWallpaper_type() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.getWallpaper_type());
                }
                WallpaperDaoImpl.bindString(stmt, 8, value.getTags());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM AutoChangerWallpapers";
            }
        };
    }

    @Override
    public List<AutoChangerWallpapers> getAll() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM AutoChangerWallpapers", 0);
        // Throws if reached from inside a suspending Room transaction, where this blocking path is
        // not allowed.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Presized to the row count; an empty table gives an empty list, never null.
            final List<AutoChangerWallpapers> _result = new ArrayList<AutoChangerWallpapers>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Indexes are found by name, so the SELECT * column order does not matter; a
                // missing column throws IllegalArgumentException.
                final int _type = CursorUtil.getColumnIndexOrThrow(_cursor, "wallpaper_type");
                // The isNull check reads a NULL wallpaper_type back as null rather than 0.
                _result.add(new AutoChangerWallpapers(
                        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
                        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "title")),
                        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "description")),
                        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "category")),
                        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "wallpaper_path")),
                        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_path")),
                        _cursor.isNull(_type) ? null : _cursor.getInt(_type),
                        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "tags"))));
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query released even when mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insert(AutoChangerWallpapers wallpaper) {
        __db.assertNotSuspendingTransaction();
        // Each insert commits on its own, so a loop of inserts runs one transaction per row.
        __db.beginTransaction();
        try {
            __insertionAdapterOfAutoChangerWallpapers.insert(wallpaper);
            // Without this mark, endTransaction rolls the insert back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // Acquired before the transaction and released only after it ends, so no other caller
        // reuses the statement mid-delete.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }
}
