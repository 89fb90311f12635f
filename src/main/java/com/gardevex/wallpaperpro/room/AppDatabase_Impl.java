/*
 * Room database implementation holding two tables, Wallpaper and AutoChangerWallpapers, with
 * identical columns. createOpenHelper wires a RoomOpenHelper delegate at schema version 4. On a
 * fresh file the delegate creates the tables and the identity row; on open it validates both
 * tables against the expected column definitions, then hands the opened database to the
 * invalidation tracker and the callbacks. The DAO accessors build their implementations on first
 * use and reuse them afterwards, and clearAllTables empties both tables in one transaction.
 */
package com.gardevex.wallpaperpro.room;

import android.content.Context;

import app.db.AutoChangerDao;
import app.db.AutoChangerDaoImpl;
import app.db.WallpaperDao;
import app.db.WallpaperDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Null until the first autoChangerDao() call; volatile so a thread reading outside the lock
     * sees a fully published instance.
     */
    public volatile AutoChangerDaoImpl autoChangerDao;
    public volatile WallpaperDaoImpl wallpaperDao;

    @Override
    protected final InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables and no view-to-table links, so both maps are empty and only
        // the two named tables are watched for changes.
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        // These two table names are the ones created in createAllTables() and checked in
        // onValidateSchema(); keep all three places in step.
        return new InvalidationTracker(this, hashMap, hashMap2, "Wallpaper", "AutoChangerWallpapers");
    }

    @Override
    protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // 4 is the schema version this delegate describes.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
            @Override
            public final void createAllTables(SupportSQLiteDatabase database) {
                // IF NOT EXISTS keeps a rerun from failing when a table already exists; both
                // tables use id as a non-null integer primary key, and all other columns are
                // nullable.
                database.execSQL("CREATE TABLE IF NOT EXISTS `Wallpaper` (`id` INTEGER NOT NULL, `title` TEXT, `description` TEXT, `category` TEXT, `wallpaper_path` TEXT, `thumbnail_path` TEXT, `wallpaper_type` INTEGER, `tags` TEXT, PRIMARY KEY(`id`))");
                database.execSQL("CREATE TABLE IF NOT EXISTS `AutoChangerWallpapers` (`id` INTEGER NOT NULL, `title` TEXT, `description` TEXT, `category` TEXT, `wallpaper_path` TEXT, `thumbnail_path` TEXT, `wallpaper_type` INTEGER, `tags` TEXT, PRIMARY KEY(`id`))");
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash must stay equal to the first hash string passed to RoomOpenHelper
                // below; change both together with the schema.
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '72ca312edc8df15fbfdb46477d8a466d')");
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase database) {
                database.execSQL("DROP TABLE IF EXISTS `Wallpaper`");
                database.execSQL("DROP TABLE IF EXISTS `AutoChangerWallpapers`");
                // The loop only checks each registered callback for null, throwing
                // NullPointerException on a null entry, and calls no method on them.
                List<RoomDatabase.Callback> list = AppDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase database) {
                // As in dropAllTables, callbacks are only null-checked here.
                List<RoomDatabase.Callback> list = AppDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(i));
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase database) {
                // The database is stored and passed to internalInitInvalidationTracker() before
                // the callbacks run, so they see an opened instance.
                AppDatabase_Impl.this.mDatabase = database;
                AppDatabase_Impl.this.internalInitInvalidationTracker(database);
                List<RoomDatabase.Callback> list = AppDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        // Callbacks run in registration order, each receiving the same opened
                        // database.
                        AppDatabase_Impl.this.mCallbacks.get(i).onOpen(database);
                    }
                }
            }

            @Override
            public final void onPostMigrate(SupportSQLiteDatabase database) {
            }

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase database) {
                // Room's FTS sync triggers are dropped before any migration runs.
                DBUtil.dropFtsSyncTriggers(database);
            }

            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase database) {
                // Column arguments are name, type, not-null, primary key position, default value
                // and creation source; only id is not null, and it is primary key column 1.
                HashMap hashMap = new HashMap(8);
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                hashMap.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
                hashMap.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, 1));
                hashMap.put("wallpaper_path", new TableInfo.Column("wallpaper_path", "TEXT", false, 0, null, 1));
                hashMap.put("thumbnail_path", new TableInfo.Column("thumbnail_path", "TEXT", false, 0, null, 1));
                hashMap.put("wallpaper_type", new TableInfo.Column("wallpaper_type", "INTEGER", false, 0, null, 1));
                hashMap.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, 1));
                // Neither table expects foreign keys or indices, so both sets are empty.
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                TableInfo wallpaperTable = new TableInfo("Wallpaper", hashMap, hashSet, hashSet2);
                // Reads the actual table shape from the opened file; any difference in columns,
                // keys or indices makes equals fail.
                TableInfo existingWallpaperTable = TableInfo.read(database, "Wallpaper");
                if (!wallpaperTable.equals(existingWallpaperTable)) {
                    // Returns at the first mismatch, so AutoChangerWallpapers is not checked when
                    // Wallpaper already fails; the message shows both the expected and the found
                    // shape.
                    return new RoomOpenHelper.ValidationResult(false, "Wallpaper(com.gardevex.wallpaperpro.model.Wallpaper).\n Expected:\n" + wallpaperTable + "\n Found:\n" + existingWallpaperTable);
                }
                // Same column set as Wallpaper; changing one entity's columns means updating its
                // own map here and its CREATE statement above.
                HashMap hashMap2 = new HashMap(8);
                hashMap2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap2.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                hashMap2.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
                hashMap2.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, 1));
                hashMap2.put("wallpaper_path", new TableInfo.Column("wallpaper_path", "TEXT", false, 0, null, 1));
                hashMap2.put("thumbnail_path", new TableInfo.Column("thumbnail_path", "TEXT", false, 0, null, 1));
                hashMap2.put("wallpaper_type", new TableInfo.Column("wallpaper_type", "INTEGER", false, 0, null, 1));
                hashMap2.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, 1));
                HashSet hashSet3 = new HashSet(0);
                HashSet hashSet4 = new HashSet(0);
                TableInfo autoChangerTable = new TableInfo("AutoChangerWallpapers", hashMap2, hashSet3, hashSet4);
                TableInfo existingAutoChangerTable = TableInfo.read(database, "AutoChangerWallpapers");
                if (!autoChangerTable.equals(existingAutoChangerTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "AutoChangerWallpapers(com.gardevex.wallpaperpro.model.AutoChangerWallpapers).\n Expected:\n" + autoChangerTable + "\n Found:\n" + existingAutoChangerTable);
                }
                // Both tables matched, so no error message is attached.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "72ca312edc8df15fbfdb46477d8a466d", "317c287a2380b56271165423506c7cc1");
        Context context = configuration.context;
        String name = configuration.name;
        // A null context fails here, before any helper is built.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The RoomOpenHelper is passed as the SQLite callback, so its create, open and validation
        // hooks run when the factory's helper opens the file.
        SupportSQLiteOpenHelper.Configuration helperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(openHelper).build();
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }

    @Override
    public final void clearAllTables() {
        // Fails on the main thread unless main-thread queries were allowed when the database was
        // built.
        assertNotMainThread();
        SupportSQLiteDatabase database = getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction; if either throws, endTransaction in finally runs
            // without the success mark and both are rolled back. Only rows are removed; the tables
            // stay.
            beginTransaction();
            database.execSQL("DELETE FROM `Wallpaper`");
            database.execSQL("DELETE FROM `AutoChangerWallpapers`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Neither DAO needs a type converter, so each maps to an empty list.
        HashMap hashMap = new HashMap();
        hashMap.put(WallpaperDao.class, Collections.emptyList());
        hashMap.put(AutoChangerDao.class, Collections.emptyList());
        return hashMap;
    }

    /**
     * Returns the AutoChangerDao. The volatile field allows the unlocked
     * fast path; the second check inside the lock creates the instance only once.
     */
    @Override
    public final AutoChangerDao autoChangerDao() {
        AutoChangerDaoImpl autoChangerDaoImpl;
        if (this.autoChangerDao != null) {
            return this.autoChangerDao;
        }
        synchronized (this) {
            if (this.autoChangerDao == null) {
                this.autoChangerDao = new AutoChangerDaoImpl(this);
            }
            // Reading into a local inside the lock returns exactly the instance seen under the
            // lock.
            autoChangerDaoImpl = this.autoChangerDao;
        }
        return autoChangerDaoImpl;
    }

    @Override
    public final WallpaperDao wallpaperDao() {
        WallpaperDaoImpl wallpaperDaoImpl;
        if (this.wallpaperDao != null) {
            return this.wallpaperDao;
        }
        synchronized (this) {
            if (this.wallpaperDao == null) {
                this.wallpaperDao = new WallpaperDaoImpl(this);
            }
            wallpaperDaoImpl = this.wallpaperDao;
        }
        return wallpaperDaoImpl;
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto migrations are defined, so the list is empty.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // A new empty set is returned on each call, since no auto-migration specs are required.
        return new HashSet();
    }
}
