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

import n1.j_2;
import n1.p;
import n1.x_2;
import n1.y_2;

/**
 * Database with two tables, Wallpaper and AutoChangerWallpapers, that share the same eight
 * columns. DAO instances are created lazily.
 */
public final class AppDatabase_Impl extends AppDatabase {
    public volatile AutoChangerDaoImpl autoChangerDao;
    public volatile WallpaperDaoImpl wallpaperDao;

    @Override
    public final p d() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        // These two table names are the ones created in a() and checked in g(); keep all three
        // places in step.
        return new p(this, hashMap, hashMap2, "Wallpaper", "AutoChangerWallpapers");
    }

    @Override
    public final r1.c_2 e(j_2 configuration) {
        y_2 openHelper = new y_2(configuration, new y_2.a_2(4) {
            @Override // n1.y_2.a_2
            public final void a(r1.b_2 database) {
                s1.a_2 frameworkDatabase = (s1.a_2) database;
                // Both tables use the same schema: id is a NOT NULL integer primary key and every
                // other column is nullable.
                frameworkDatabase.x("CREATE TABLE IF NOT EXISTS `Wallpaper` (`id` INTEGER NOT NULL, `title` TEXT, `description` TEXT, `category` TEXT, `wallpaper_path` TEXT, `thumbnail_path` TEXT, `wallpaper_type` INTEGER, `tags` TEXT, PRIMARY KEY(`id`))");
                frameworkDatabase.x("CREATE TABLE IF NOT EXISTS `AutoChangerWallpapers` (`id` INTEGER NOT NULL, `title` TEXT, `description` TEXT, `category` TEXT, `wallpaper_path` TEXT, `thumbnail_path` TEXT, `wallpaper_type` INTEGER, `tags` TEXT, PRIMARY KEY(`id`))");
                frameworkDatabase.x("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash must stay equal to the first hash string passed to y_2 below; change
                // both together with the schema.
                frameworkDatabase.x("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '72ca312edc8df15fbfdb46477d8a466d')");
            }

            @Override // n1.y_2.a_2
            public final void b(r1.b_2 database) {
                s1.a_2 frameworkDatabase = (s1.a_2) database;
                // Drops only the two data tables; room_master_table is kept.
                frameworkDatabase.x("DROP TABLE IF EXISTS `Wallpaper`");
                frameworkDatabase.x("DROP TABLE IF EXISTS `AutoChangerWallpapers`");
                List<x_2.b_2> list = AppDatabase_Impl.this.f;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        // Each registered callback is only checked for null here; none is invoked.
                        Objects.requireNonNull(AppDatabase_Impl.this.f.get(i));
                    }
                }
            }

            @Override // n1.y_2.a_2
            public final void c() {
                List<x_2.b_2> list = AppDatabase_Impl.this.f;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Objects.requireNonNull(AppDatabase_Impl.this.f.get(i));
                    }
                }
            }

            @Override // n1.y_2.a_2
            public final void d(r1.b_2 database) {
                // The database is stored and passed to l() before the callbacks run, so they see
                // an opened instance.
                AppDatabase_Impl.this.a_5 = database;
                AppDatabase_Impl.this.l(database);
                List<x_2.b_2> list = AppDatabase_Impl.this.f;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.f.get(i).a(database);
                    }
                }
            }

            @Override // n1.y_2.a_2
            public final void e() {
            }

            @Override // n1.y_2.a_2
            public final void f(r1.b_2 database) {
                p1.c_2.a(database);
            }

            @Override // n1.y_2.a_2
            public final y_2.b_2 g(r1.b_2 database) {
                HashMap hashMap = new HashMap(8);
                // id is the only column flagged true with 1, matching NOT NULL PRIMARY KEY in the
                // CREATE statement. Any edit to a CREATE statement needs the same edit in these
                // maps.
                hashMap.put("id", new p1.d_2.a_2("id", "INTEGER", true, 1, null, 1));
                hashMap.put("title", new p1.d_2.a_2("title", "TEXT", false, 0, null, 1));
                hashMap.put("description", new p1.d_2.a_2("description", "TEXT", false, 0, null, 1));
                hashMap.put("category", new p1.d_2.a_2("category", "TEXT", false, 0, null, 1));
                hashMap.put("wallpaper_path", new p1.d_2.a_2("wallpaper_path", "TEXT", false, 0, null, 1));
                hashMap.put("thumbnail_path", new p1.d_2.a_2("thumbnail_path", "TEXT", false, 0, null, 1));
                hashMap.put("wallpaper_type", new p1.d_2.a_2("wallpaper_type", "INTEGER", false, 0, null, 1));
                hashMap.put("tags", new p1.d_2.a_2("tags", "TEXT", false, 0, null, 1));
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                p1.d_2 wallpaperTable = new p1.d_2("Wallpaper", hashMap, hashSet, hashSet2);
                p1.d_2 existingWallpaperTable = p1.d_2.a(database, "Wallpaper");
                // On the first mismatch, validation stops and returns false with the expected and
                // found table descriptions; the second table is then not checked.
                if (!wallpaperTable.equals(existingWallpaperTable)) {
                    return new y_2.b_2(false, "Wallpaper(com.gardevex.wallpaperpro.model.Wallpaper).\n Expected:\n" + wallpaperTable + "\n Found:\n" + existingWallpaperTable);
                }
                // Same column set as Wallpaper; the two maps must stay identical while the CREATE
                // statements are.
                HashMap hashMap2 = new HashMap(8);
                hashMap2.put("id", new p1.d_2.a_2("id", "INTEGER", true, 1, null, 1));
                hashMap2.put("title", new p1.d_2.a_2("title", "TEXT", false, 0, null, 1));
                hashMap2.put("description", new p1.d_2.a_2("description", "TEXT", false, 0, null, 1));
                hashMap2.put("category", new p1.d_2.a_2("category", "TEXT", false, 0, null, 1));
                hashMap2.put("wallpaper_path", new p1.d_2.a_2("wallpaper_path", "TEXT", false, 0, null, 1));
                hashMap2.put("thumbnail_path", new p1.d_2.a_2("thumbnail_path", "TEXT", false, 0, null, 1));
                hashMap2.put("wallpaper_type", new p1.d_2.a_2("wallpaper_type", "INTEGER", false, 0, null, 1));
                hashMap2.put("tags", new p1.d_2.a_2("tags", "TEXT", false, 0, null, 1));
                HashSet hashSet3 = new HashSet(0);
                HashSet hashSet4 = new HashSet(0);
                p1.d_2 autoChangerTable = new p1.d_2("AutoChangerWallpapers", hashMap2, hashSet3, hashSet4);
                p1.d_2 existingAutoChangerTable = p1.d_2.a(database, "AutoChangerWallpapers");
                if (!autoChangerTable.equals(existingAutoChangerTable)) {
                    return new y_2.b_2(false, "AutoChangerWallpapers(com.gardevex.wallpaperpro.model.AutoChangerWallpapers).\n Expected:\n" + autoChangerTable + "\n Found:\n" + existingAutoChangerTable);
                }
                // Reached only when both tables match exactly.
                return new y_2.b_2(true, null);
            }
        }, "72ca312edc8df15fbfdb46477d8a466d", "317c287a2380b56271165423506c7cc1");
        Context context = configuration.b;
        String name = configuration.c;
        // Checked before the helper configuration is built, so a missing context fails here with a
        // clear message.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        r1.c_2.b_2 helperConfiguration = new r1.c_2.b_2(context, name, openHelper, false);
        return configuration.a.a(helperConfiguration);
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> h() {
        // Each DAO maps to an empty list.
        HashMap hashMap = new HashMap();
        hashMap.put(WallpaperDao.class, Collections.emptyList());
        hashMap.put(AutoChangerDao.class, Collections.emptyList());
        return hashMap;
    }

    /**
     * Returns the AutoChangerDao despite the method name. The volatile field allows the unlocked
     * fast path; the second check inside the lock creates the instance only once.
     */
    @Override // com.gardevex.wallpaperpro.room.AppDatabase
    public final AutoChangerDao getWallpaperDao() {
        AutoChangerDaoImpl autoChangerDaoImpl;
        if (this.autoChangerDao != null) {
            return this.autoChangerDao;
        }
        synchronized (this) {
            if (this.autoChangerDao == null) {
                this.autoChangerDao = new AutoChangerDaoImpl(this);
            }
            autoChangerDaoImpl = this.autoChangerDao;
        }
        return autoChangerDaoImpl;
    }

    @Override // com.gardevex.wallpaperpro.room.AppDatabase
    public final WallpaperDao getTypeDao() {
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
    public final List f() {
        // Always an empty list.
        return Arrays.asList(new o1.b_2[0]);
    }

    @Override
    public final Set<Class<? extends o1.a_2>> g() {
        // Always an empty, mutable set.
        return new HashSet();
    }
}
