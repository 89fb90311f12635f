package com.gardevex.wallpaperpro.ui.fragments

import com.gardevex.wallpaperpro.room.forgetDatabase
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import apiserver.ApiServer
import app.wallpaper.download.WallpaperActions
import com.gardevex.wallpaperpro.model.Wallpaper
import com.gardevex.wallpaperpro.room.AppDatabase
import com.gardevex.wallpaperpro.ui.activities.MainActivity
import com.gardevex.wallpaperpro.ui.fragments.mainFragments.HomeFragment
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class FavouritesTest {
    private lateinit var server: ApiServer
    private lateinit var main: MainActivity
    private lateinit var favourites: TempFavFragment
    private val dao get() = AppDatabase.getInstance(main).wallpaperDao()

    private fun <T> inBackground(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    @Before
    fun setUp() {
        forgetDatabase()
        server = ApiServer.start(0)
        AppConfig.baseUrl = server.url()
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tv_below_continue).performClick()
        main.findViewById<View>(R.id.start).performClick()
        idleUntil { current() is HomeFragment }
        inBackground {
            for (id in listOf(4, 5, 6)) dao.addFavorite(Wallpaper(id, "W$id", "d", "1", server.url() + "files/wallpapers/$id.jpg", null, 1, "x"))
        }
        main.findViewById<View>(R.id.tempFavFragment).performClick()
        idleUntil { (current() as? TempFavFragment)?.adapter?.itemCount == 3 }
        favourites = current() as TempFavFragment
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

    private fun cell(position: Int): View {
        val grid = favourites.binding.rvWallpapers
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1080, 1920)
        return grid.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun aTapOpensThePreviewAtThatWallpaper() {
        val tapped = favourites.adapter.wallpapers[1]
        cell(1).performClick()
        idleUntil { current() is WallpaperOpenFragment }
        assertEquals(1, (current() as WallpaperOpenFragment).currentPosition)
        assertEquals(tapped.id, WallpaperActions.wallpapers[1].id)
    }

    @Test
    fun deletingTheSelectedRemovesExactlyThose() {
        val ids = favourites.adapter.wallpapers.map { it.id }
        cell(0).performLongClick()
        cell(2).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("2 Selected", favourites.binding.appbar.tvTitle.text)
        favourites.binding.appbar.ivRefresh.performClick()
        val confirm = ShadowDialog.getShownDialogs().last { it.findViewById<View>(R.id.dialog_bt_delete) != null }
        assertEquals("Delete 2 Wallpaper(s)", confirm.findViewById<TextView>(R.id.dialog_tv_delete).text)
        confirm.findViewById<View>(R.id.dialog_bt_delete).performClick()
        idleUntil { inBackground { dao.getAllWallpapers() }.map { it.id } == listOf(ids[1]) }
        idleUntil { favourites.adapter.wallpapers.map { it.id } == listOf(ids[1]) }
    }

    @Test
    fun deletingWithNothingSelectedSaysSo() {
        // Select all, then the same icon clears the selection.
        cell(0).performLongClick()
        favourites.binding.appbar.ivSort.performClick()
        favourites.binding.appbar.ivSort.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("0 Selected", favourites.binding.appbar.tvTitle.text)
        favourites.binding.appbar.ivRefresh.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Select wallpapers first.", ShadowToast.getTextOfLatestToast())
    }
}
