/*
 * Robolectric test of the double-wallpaper flow, reached from the Profile screen. It lists the
 * pair categories served by the local ApiServer and opens one pair in
 * DoubleWallpaperApplyFragment. It swaps which path is first, then applies both. Success is read
 * from the shadow WallpaperManager, which must end up holding a bitmap for both the system and the
 * lock screen.
 */
package com.gardevex.wallpaperpro.ui.fragments

import android.app.WallpaperManager
import android.view.View
import apiserver.ApiServer
import com.gardevex.wallpaperpro.ui.activities.MainActivity
import com.gardevex.wallpaperpro.ui.current
import com.gardevex.wallpaperpro.ui.fragments.doublewallpaper.DoubleWallpaperApplyFragment
import com.gardevex.wallpaperpro.ui.fragments.doublewallpaper.DoubleWallpaperFragment
import com.gardevex.wallpaperpro.ui.fragments.mainFragments.ProfileFragment
import com.gardevex.wallpaperpro.ui.idleUntil
import com.gardevex.wallpaperpro.ui.passPrivacyStep
import com.gardevex.wallpaperpro.ui.startApiServer
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DoubleWallpaperTest {
    private lateinit var server: ApiServer
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        // Only the server is started fresh here; this test does not call forgetDatabase.
        server = startApiServer()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun listsThePairsAndAppliesTheTappedOne() {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get().passPrivacyStep()
        main.findViewById<View>(R.id.profileFragment).performClick()
        idleUntil { main.current() is ProfileFragment }
        (main.current() as ProfileFragment).binding.layoutDoubleWallpaper.performClick()
        idleUntil { main.current() is DoubleWallpaperFragment }
        // The category list is found through the shared id holder_base_rv, since the test uses no
        // binding for DoubleWallpaperFragment.
        val list = main.current()!!.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.holder_base_rv)
        idleUntil { list.adapter?.itemCount == 2 }
        val categories = (list.adapter as app.adapter.DoubleCategoryAdapter)
        assertEquals(listOf("Day and night", "Seasons"), categories.items.map { it.name })

        // The second pair in the first category, "Day and night".
        val pair = categories.items[0].doublewallpapers!![1]
        categories.categoryListener!!.onDataClick(pair)
        idleUntil { main.current() is DoubleWallpaperApplyFragment }
        val apply = main.current() as DoubleWallpaperApplyFragment
        // firstWallpaper starts as the front image path and secondWallpaper as the back path. One
        // swap puts the back path first.
        assertEquals(pair.wallpapers!!.front_wallpaper!!.wallpaper_path, apply.firstWallpaper)
        assertEquals(pair.wallpapers!!.back_wallpaper!!.wallpaper_path, apply.secondWallpaper)
        apply.binding.btnSwap.performClick()
        assertEquals(pair.wallpapers!!.back_wallpaper!!.wallpaper_path, apply.firstWallpaper)

        apply.binding.btnApply.performClick()
        val wallpapers = shadowOf(WallpaperManager.getInstance(main))
        // Applying does not finish at once, so the test waits until both FLAG_SYSTEM and FLAG_LOCK
        // bitmaps are set.
        idleUntil { wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM) != null && wallpapers.getBitmap(WallpaperManager.FLAG_LOCK) != null }
    }
}
