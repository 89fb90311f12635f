/*
 * Robolectric tests of the auto-changer flow. The first test starts from the Profile screen, picks
 * wallpapers on the All Wallpapers tab, stores them through autoChangerDao, saves the switch and
 * interval preferences, and starts AlneTixService as the live wallpaper. The second test calls
 * AlneTixService.WallpaperEngine.drawFrame directly over images downloaded from the local
 * ApiServer. It reads the engine's private currentIndex by reflection. setUp gives every test a
 * reset database and a fresh server, and tearDown stops that server.
 */
package com.gardevex.wallpaperpro.ui.fragments

import com.gardevex.wallpaperpro.room.forgetDatabase
import android.app.WallpaperManager
import android.content.ComponentName
import android.graphics.Rect
import android.os.Environment
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.widget.CheckBox
import androidx.appcompat.widget.SwitchCompat
import apiserver.ApiServer
import app.alnetix.support.AllWallpapersFragment
import com.gardevex.wallpaperpro.room.AppDatabase
import com.gardevex.wallpaperpro.services.AlneTixService
import com.gardevex.wallpaperpro.ui.activities.MainActivity
import com.gardevex.wallpaperpro.ui.current
import com.gardevex.wallpaperpro.ui.dialogWith
import com.gardevex.wallpaperpro.ui.fragments.alnetix.AddWallpaperToAutoChangerFragment
import com.gardevex.wallpaperpro.ui.fragments.alnetix.AutoChangerMainFragment
import com.gardevex.wallpaperpro.ui.fragments.mainFragments.ProfileFragment
import com.gardevex.wallpaperpro.ui.idleUntil
import com.gardevex.wallpaperpro.ui.passPrivacyStep
import com.gardevex.wallpaperpro.ui.startApiServer
import com.shawnlin.numberpicker.NumberPicker
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL
import java.util.concurrent.Executors

/**
 * setUp always assigns server, but main is assigned only inside the first test, so the second test
 * must never read it.
 */
@RunWith(RobolectricTestRunner::class)
class AutoChangerTest {
    private lateinit var server: ApiServer
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        // forgetDatabase runs before anything opens AppDatabase, so no stored rows carry over from
        // an earlier test.
        forgetDatabase()
        server = startApiServer()
    }

    @After
    fun tearDown() = server.stop()

    /**
     * The qualifier fixes the screen size that the visibility checks on tvAdd and on the third
     * wallpaper row are measured against, and NATIVE graphics mode makes layout and bitmaps real.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun chosenWallpapersBecomeTheSetAndApplyStartsTheChanger() {
        // Registers 1,000,000 total, free and available blocks for external storage, so any StatFs
        // query there sees ample room. This is done before the activity is built.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1_000_000, 1_000_000, 1_000_000)
        // The activity is driven through its full lifecycle, and passPrivacyStep hands it back
        // ready to navigate.
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get().passPrivacyStep()
        main.findViewById<View>(R.id.profileFragment).performClick()
        idleUntil { main.current() is ProfileFragment }
        (main.current() as ProfileFragment).binding.layoutWallpaperChange.performClick()
        idleUntil { main.current() is AutoChangerMainFragment }
        var changer = main.current() as AutoChangerMainFragment
        // The interval row leaves room for the rest: "Add" is on the screen; the Home button row, handled by no code, is not.
        assertTrue(changer.binding.tvAdd.getGlobalVisibleRect(Rect()))
        assertEquals(View.GONE, changer.binding.layoutHomeScreenBtn.visibility)

        // Choose three wallpapers on the "All Wallpapers" tab and apply.
        changer.binding.tvAdd.performClick()
        idleUntil { main.current() is AddWallpaperToAutoChangerFragment }
        val add = main.current() as AddWallpaperToAutoChangerFragment
        // Tab index 1 is All Wallpapers, which is why currentItem is set to 1 next.
        assertEquals(listOf("Current", "All Wallpapers"), (0 until add.binding.tabLayout.tabCount).map { add.binding.tabLayout.getTabAt(it)!!.text })
        add.binding.viewPager.currentItem = 1
        // Waits for more than three items so that positions 0, 2 and 4 all exist before any cell
        // is looked up.
        idleUntil { add.childFragmentManager.fragments.any { it is AllWallpapersFragment && it.adapter.itemCount > 3 } }
        val all = add.childFragmentManager.fragments.filterIsInstance<AllWallpapersFragment>().first()
        val grid = all.binding!!.recyclerView
        // The grid is measured and laid out at 1080×1920 before every lookup, because
        // findViewHolderForAdapterPosition returns only holders that have been laid out. Each
        // click can change the rows, so the layout is redone every time.
        val cell = { position: Int ->
            grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            grid.layout(0, 0, 1080, 1920)
            grid.findViewHolderForAdapterPosition(position)!!.itemView
        }
        listOf(0, 2, 4).forEach { cell(it).performClick() }
        // The ids are read at the same positions that were clicked, so the check does not depend
        // on which wallpapers land there.
        val chosen = listOf(0, 2, 4).map { all.adapter.wallpapers[it].id }
        add.binding.bottomSelectionBarApply.performClick()
        // Waits both for the return to AutoChangerMainFragment and for its adapter to hold exactly
        // the three chosen wallpapers.
        idleUntil { main.current() is AutoChangerMainFragment && (main.current() as AutoChangerMainFragment).wallpaperAdapter.itemCount == 3 }
        changer = main.current() as AutoChangerMainFragment
        idleUntil { changer.binding.rvWallpapers.childCount == 3 }
        // The third row must still be on screen, so the list is not clipped by the rows around it.
        assertTrue(changer.binding.rvWallpapers.getChildAt(2).getGlobalVisibleRect(Rect()))
        val dao = AppDatabase.getInstance(main).autoChangerDao()
        // The query runs on its own thread and is awaited with get(), keeping it off the main
        // thread, where Room by default refuses queries. Both lists are sorted because the stored
        // order is not asserted.
        assertEquals(chosen.sorted(), Executors.newSingleThreadExecutor().submit<List<Int>> { dao.getAll().map { it.id } }.get().sorted())

        // The switches and the interval are stored; 0:00 is refused.
        val preferences = PreferenceManager.getDefaultSharedPreferences(main)
        // One click flips each switch. The defaults given to getBoolean are the opposite of the
        // expected values, so the checks fail if nothing was stored.
        changer.binding.switchDoubleTap.performClick()
        changer.binding.switchScreenOnOff.performClick()
        assertFalse(preferences.getBoolean("DoubleTapToChange", true))
        assertTrue(preferences.getBoolean("ScreenOnOff", false))
        changer.binding.layoutTimeDelay.performClick()
        // dialogWith finds the shown dialog that holds dialog_bt_done, which is the interval
        // picker.
        val timer = dialogWith(R.id.dialog_bt_done)
        timer.findViewById<CheckBox>(R.id.checkbox_time).isChecked = true
        timer.findViewById<NumberPicker>(R.id.hours_picker).value = 0
        timer.findViewById<NumberPicker>(R.id.minutes_picker).value = 0
        timer.findViewById<View>(R.id.dialog_bt_done).performClick()
        // After idling, the 0 h 0 min choice must have raised the refusal toast while the dialog
        // stays open for another try.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(main.getString(R.string.chosen_time_must_not_equal_to_zero), ShadowToast.getTextOfLatestToast())
        assertTrue(timer.isShowing)
        timer.findViewById<NumberPicker>(R.id.hours_picker).value = 1
        timer.findViewById<NumberPicker>(R.id.minutes_picker).value = 30
        timer.findViewById<View>(R.id.dialog_bt_done).performClick()
        // 1 h 30 min is stored as minutes: 1 × 60 + 30 = 90, and the label reads "1 Hr : 30 min".
        assertEquals(90, preferences.getInt("ManualTimeForChanger", 0))
        assertEquals("1 Hr : 30 min", changer.binding.tvTime.text)

        // Apply downloads the set's images and asks for AlneTixService as the live wallpaper.
        changer.binding.appbar.btnSave.performClick()
        // Saving first downloads the images, so the test waits until an activity-for-result start
        // has been recorded.
        idleUntil { shadowOf(main).peekNextStartedActivityForResult() != null }
        val started = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, started.action)
        assertEquals(ComponentName(main, AlneTixService::class.java), started.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT))
        // wallpaperPaths holds one path per chosen wallpaper, and each of those files exists on
        // disk.
        assertEquals(3, AlneTixService.wallpaperPaths.size)
        assertTrue(AlneTixService.wallpaperPaths.all { File(it).exists() })
    }

    /**
     * Reads the engine's private currentIndex by reflection, since the test has no other view of
     * which image the next draw uses.
     */
    private fun index(engine: AlneTixService.WallpaperEngine) =
        AlneTixService.WallpaperEngine::class.java.getDeclaredField("currentIndex").apply { isAccessible = true }.getInt(engine)

    /** Each draw shows the next stored image, wrapping round (the surface itself is not available here). */
    @Test
    fun theChangerDrawsTheStoredImagesInTurn() {
        val context = RuntimeEnvironment.getApplication()
        // Cleared first so that only the two paths added below are in the list the engine draws
        // from.
        AlneTixService.wallpaperPaths.clear()
        for (id in listOf(1, 2)) {
            // Each image is fetched from the local server's files/wallpapers path and written into
            // filesDir as <id>.jpg.
            AlneTixService.wallpaperPaths += File(context.filesDir, "$id.jpg").apply { writeBytes(URL(server.url() + "files/wallpapers/$id.jpg").readBytes()) }.absolutePath
        }
        val service = Robolectric.buildService(AlneTixService::class.java).create().get()
        val engine = service.onCreateEngine() as AlneTixService.WallpaperEngine
        // A 108×192 surface size is reported before drawing, and the canvas bitmap below has the
        // same size.
        engine.onSurfaceChanged(engine.surfaceHolder, 0, 108, 192)
        val canvas = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(108, 192, android.graphics.Bitmap.Config.ARGB_8888))
        engine.drawFrame(canvas)
        // With two paths, the first draw leaves currentIndex at 1 and the second wraps it back to
        // 0.
        assertEquals(1, index(engine))
        engine.drawFrame(canvas)
        assertEquals(0, index(engine))
    }
}
