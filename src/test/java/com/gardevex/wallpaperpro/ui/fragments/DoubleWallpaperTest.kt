package com.gardevex.wallpaperpro.ui.fragments

import android.app.WallpaperManager
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import apiserver.ApiServer
import com.gardevex.wallpaperpro.ui.activities.MainActivity
import com.gardevex.wallpaperpro.ui.fragments.doublewallpaper.DoubleWallpaperApplyFragment
import com.gardevex.wallpaperpro.ui.fragments.doublewallpaper.DoubleWallpaperFragment
import com.gardevex.wallpaperpro.ui.fragments.mainFragments.HomeFragment
import com.gardevex.wallpaperpro.ui.fragments.mainFragments.ProfileFragment
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R
import config.AppConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DoubleWallpaperTest {
    private lateinit var server: ApiServer
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        server = ApiServer.start(0)
        AppConfig.baseUrl = server.url()
    }

    @After
    fun tearDown() = server.stop()

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private fun current(): Fragment? =
        main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment

    @Test
    fun listsThePairsAndAppliesTheTappedOne() {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tv_below_continue).performClick()
        main.findViewById<View>(R.id.start).performClick()
        idleUntil { current() is HomeFragment }
        main.findViewById<View>(R.id.profileFragment).performClick()
        idleUntil { current() is ProfileFragment }
        (current() as ProfileFragment).binding.layoutDoubleWallpaper.performClick()
        idleUntil { current() is DoubleWallpaperFragment }
        val list = current()!!.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.holder_base_rv)
        idleUntil { list.adapter?.itemCount == 2 }
        val categories = (list.adapter as app.adapter.DoubleCategoryAdapter)
        assertEquals(listOf("Day and night", "Seasons"), categories.items.map { it.name })

        val pair = categories.items[0].doublewallpapers!![1]
        categories.categoryListener!!.onDataClick(pair)
        idleUntil { current() is DoubleWallpaperApplyFragment }
        val apply = current() as DoubleWallpaperApplyFragment
        assertEquals(pair.wallpapers!!.front_wallpaper!!.wallpaper_path, apply.firstWallpaper)
        assertEquals(pair.wallpapers!!.back_wallpaper!!.wallpaper_path, apply.secondWallpaper)
        apply.binding.btnSwap.performClick()
        assertEquals(pair.wallpapers!!.back_wallpaper!!.wallpaper_path, apply.firstWallpaper)

        apply.binding.btnApply.performClick()
        val wallpapers = shadowOf(WallpaperManager.getInstance(main))
        idleUntil { wallpapers.getBitmap(WallpaperManager.FLAG_SYSTEM) != null && wallpapers.getBitmap(WallpaperManager.FLAG_LOCK) != null }
    }
}
