/*
 * Robolectric tests of the Room database and of the Wallpaper parcel: favourites and the
 * auto-changer set are stored and read back through a freshly opened LiveWallpapers2 database, and
 * a Wallpaper with a null or zero type is written to a Parcel and read back equal. Every DAO call
 * runs on a one-off background thread and blocks for its result, and the database singleton is
 * forgotten before each test.
 */
package com.gardevex.wallpaperpro.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Parcel;

import app.db.AutoChangerDao;
import app.db.WallpaperDao;

import com.gardevex.wallpaperpro.model.AutoChangerWallpapers;
import com.gardevex.wallpaperpro.model.Wallpaper;

import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    /** Room refuses the main thread, as the app's callers do their DAO work elsewhere. */
    private static <T> T offMain(Callable<T> work) throws Exception {
        // Blocks on the future, so an exception in the work comes back wrapped in
        // ExecutionException and fails the test.
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    @Before
    public void setUp() {
        // Must run before getInstance, or the instance from an earlier test, tied to its old data
        // folder, would be reused.
        FreshDatabaseKt.forgetDatabase();
    }

    @Test
    public void favouritesAndAutoChangerSetLiveInLiveWallpapers2() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AppDatabase database = AppDatabase.Companion.getInstance(context);
        WallpaperDao favourites = database.wallpaperDao();
        Wallpaper wallpaper = new Wallpaper(7, "Lake", "calm", "3", "w/7.jpg", "t/7.jpg", 1, "water");

        offMain(() -> { favourites.addFavorite(wallpaper); return null; });
        // Checked after the first write, since Room opens the file only on first use.
        assertTrue(context.getDatabasePath("LiveWallpapers2").exists());
        assertTrue(offMain(() -> favourites.isFavorite(7)));
        assertFalse(offMain(() -> favourites.isFavorite(8)));
        // The list comparison uses Wallpaper equality, so every stored field must come back
        // unchanged.
        assertEquals(Arrays.asList(wallpaper), offMain(favourites::getAllWallpapers));
        // Removing null throws nothing and leaves the favourite in place.
        offMain(() -> { favourites.removeFavorite(null); return null; });
        assertTrue(offMain(() -> favourites.isFavorite(7)));
        offMain(() -> { favourites.deleteById(7); return null; });
        assertFalse(offMain(() -> favourites.isFavorite(7)));
        assertTrue(offMain(favourites::getAllWallpapers).isEmpty());

        AutoChangerDao changer = database.autoChangerDao();
        AutoChangerWallpapers first = new AutoChangerWallpapers(1, "a", null, null, "w/1.jpg", "t/1.jpg", null, null);
        AutoChangerWallpapers second = new AutoChangerWallpapers(2, "b", null, null, "w/2.jpg", "t/2.jpg", 4, null);
        AutoChangerWallpapers third = new AutoChangerWallpapers(3, "c", null, null, "w/3.jpg", "t/3.jpg", 6, null);
        offMain(() -> { changer.insert(first); changer.insert(second); return null; });
        // Replacing the set, as addWallpapersToAutoChanger does: clear, then insert the new selection.
        offMain(() -> { changer.deleteAll(); changer.insert(second); changer.insert(third); return null; });
        // getAll returns the replaced set in insertion order, with row 1 gone.
        assertEquals(Arrays.asList(second, third), offMain(changer::getAll));
    }

    @Test
    public void wallpaperCrossesABundleWithANullOrZeroType() {
        // Both a null type and a zero type must survive the trip, so each is tried in turn.
        for (Integer type : new Integer[] {null, 0}) {
            Wallpaper wallpaper = new Wallpaper(5, "t", null, "c", "w", "th", type, null);
            Parcel parcel = Parcel.obtain();
            wallpaper.writeToParcel(parcel, 0);
            // Rewinds the parcel so reading starts where writing began.
            parcel.setDataPosition(0);
            assertEquals(wallpaper, Wallpaper.CREATOR.createFromParcel(parcel));
            parcel.recycle();
        }
    }
}
