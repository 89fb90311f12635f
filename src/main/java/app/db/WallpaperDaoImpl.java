/*
 * Runs the favourites queries against a RoomDatabase by hand. The constructor prepares one insert
 * adapter and two reusable delete statements; each method binds its arguments, runs the statement
 * and frees what it acquired in a finally block. Writes run between beginTransaction and
 * endTransaction, so a statement that throws is rolled back. Reads open a cursor through
 * DBUtil.query and map each row to a Wallpaper. Every method first asserts it is not inside a
 * suspending transaction, so all of them block the calling thread.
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

import com.gardevex.wallpaperpro.model.Wallpaper;

import java.util.ArrayList;
import java.util.List;

/**
 * WallpaperDao over the Wallpaper table, in the form Room generates.
 */
public final class WallpaperDaoImpl implements WallpaperDao {
    /**
     * The database that every query and transaction goes through; the three helpers built in the
     * constructor share it.
     */
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<Wallpaper> __insertionAdapterOfWallpaper;
    /**
     * Compiled once and reused. acquire hands out the statement and release must give it back,
     * which removeFavorite and deleteAll do in their finally blocks.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteById;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public WallpaperDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfWallpaper = new EntityInsertionAdapter<Wallpaper>(__db) {
            @Override
            public String createQuery() {
                // The column order here fixes the bind indexes 1 to 8 used in bind. OR REPLACE
                // carries out the DAO's REPLACE conflict strategy.
                return "INSERT OR REPLACE INTO `Wallpaper` (`id`,`title`,`description`,`category`,`wallpaper_path`,`thumbnail_path`,`wallpaper_type`,`tags`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Wallpaper value) {
                // id is a non-null Int, so it binds directly. The nullable text columns go through
                // bindString, so a null field is stored as SQL NULL.
                stmt.bindLong(1, value.getId());
                bindString(stmt, 2, value.getTitle());
                bindString(stmt, 3, value.getDescription());
                bindString(stmt, 4, value.getCategory());
                bindString(stmt, 5, value.getWallpaper_path());
                bindString(stmt, 6, value.getThumbnail_path());
                // wallpaper_type is an Int?, so null is bound as NULL before any unboxing, which
                // would throw on null.
                if (value.getWallpaper_type() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, value.getWallpaper_type());
                }
                bindString(stmt, 8, value.getTags());
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM Wallpaper WHERE id = ?";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM Wallpaper";
            }
        };
    }

    /**
     * Maps a null String to SQL NULL and any other value to text, so a missing title or path is
     * stored as NULL.
     */
    static void bindString(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    @Override
    public void addFavorite(Wallpaper wallpaper) {
        // Throws if the caller is inside a suspending Room transaction, because this method blocks
        // on the calling thread.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Insert and commit share one transaction. If insert throws, setTransactionSuccessful
            // is skipped and endTransaction rolls the insert back.
            __insertionAdapterOfWallpaper.insert(wallpaper);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public boolean isFavorite(int id) {
        // acquire takes a pooled query with one bind slot; the release in finally returns it to
        // the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT * FROM Wallpaper WHERE id = ?)", 1);
        _statement.bindLong(1, id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // EXISTS yields a single row holding 0 or 1, and moveToFirst guards against an empty
            // cursor. Example: with id 42 stored the row holds 1, so the method returns true; with
            // no such row it holds 0, so it returns false.
            return _cursor.moveToFirst() && _cursor.getInt(0) != 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Wallpaper> getAllWallpapers() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Wallpaper", 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // getCount sizes the list up front. An empty table gives an empty list, never null.
            final List<Wallpaper> _result = new ArrayList<Wallpaper>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Columns are looked up by name, so the mapping does not depend on the order
                // SELECT * returns them in, and a missing column throws. wallpaper_type goes
                // through isNull so that NULL comes back as null instead of 0, matching how bind
                // stores it.
                final int _type = CursorUtil.getColumnIndexOrThrow(_cursor, "wallpaper_type");
                _result.add(new Wallpaper(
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
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteById(int id) {
        // Delegates because both methods run the same delete; the int boxes to a non-null Integer.
        removeFavorite(id);
    }

    @Override
    public void removeFavorite(Integer id) {
        __db.assertNotSuspendingTransaction();
        // The shared statement must be released after use, which the finally block below does even
        // when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        // A null id binds NULL, which matches no row, so nothing is deleted.
        if (id == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindLong(1, id);
        }
        // The transaction starts after binding. If executeUpdateDelete throws, the delete is
        // rolled back.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteById.release(_stmt);
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // Removes every favourite with one statement in one transaction, using the same acquire
        // and release pattern as removeFavorite.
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
