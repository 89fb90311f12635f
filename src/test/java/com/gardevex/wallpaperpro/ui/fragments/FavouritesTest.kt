/*
 * Robolectric tests for the favourites screen, TempFavFragment. setUp resets the database, starts
 * the local ApiServer and stores favourites 4, 5 and 6, whose image paths point at that server. It
 * then opens the screen once all three are listed. The tests tap into the preview, delete a
 * two-item selection, and try to delete with nothing selected. Database reads go through
 * inBackground so Room is never queried on the main thread.
 */
package com.gardevex.wallpaperpro.ui.fragments

import com.gardevex.wallpaperpro.room.forgetDatabase
import android.os.Looper
import android.view.View
import android.widget.TextView
import apiserver.ApiServer
import app.wallpaper.download.WallpaperActions
import com.gardevex.wallpaperpro.model.Wallpaper
import com.gardevex.wallpaperpro.room.AppDatabase
import com.gardevex.wallpaperpro.ui.activities.MainActivity
import com.gardevex.wallpaperpro.ui.current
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class FavouritesTest {
    private lateinit var server: ApiServer
    private lateinit var main: MainActivity
    private lateinit var favourites: TempFavFragment
    /**
     * A getter, so every use fetches the wallpaperDao for the current main.
     */
    private val dao get() = AppDatabase.getInstance(main).wallpaperDao()

    /**
     * Runs block on a new single-thread executor and blocks until it returns. A thrown error
     * reaches the test wrapped in an ExecutionException.
     */
    private fun <T> inBackground(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    @Before
    fun setUp() {
        forgetDatabase()
        server = startApiServer()
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get().passPrivacyStep()
        inBackground {
            for (id in listOf(4, 5, 6)) dao.addFavorite(Wallpaper(id, "W$id", "d", "1", server.url() + "files/wallpapers/$id.jpg", null, 1, "x"))
        }
        main.findViewById<View>(R.id.tempFavFragment).performClick()
        idleUntil { (main.current() as? TempFavFragment)?.adapter?.itemCount == 3 }
        favourites = main.current() as TempFavFragment
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Measures and lays out the grid at 1080×1920 before the lookup, because only laid-out
     * positions have a view holder.
     */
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
        idleUntil { main.current() is WallpaperOpenFragment }
        // The preview opens at the tapped position, and WallpaperActions.wallpapers holds the same
        // list, so index 1 is the tapped favourite.
        assertEquals(1, (main.current() as WallpaperOpenFragment).currentPosition)
        assertEquals(tapped.id, WallpaperActions.wallpapers[1].id)
    }

    @Test
    fun deletingTheSelectedRemovesExactlyThose() {
        val ids = favourites.adapter.wallpapers.map { it.id }
        // The long click on cell 0 starts selection mode, and the click on cell 2 adds it, which
        // gives the "2 Selected" title.
        cell(0).performLongClick()
        cell(2).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("2 Selected", favourites.binding.appbar.tvTitle.text)
        // In selection mode ivRefresh acts as delete. The confirm dialog is the last shown one
        // that has dialog_bt_delete, and its text names the count.
        favourites.binding.appbar.ivRefresh.performClick()
        val confirm = ShadowDialog.getShownDialogs().last { it.findViewById<View>(R.id.dialog_bt_delete) != null }
        assertEquals("Delete 2 Wallpaper(s)", confirm.findViewById<TextView>(R.id.dialog_tv_delete).text)
        confirm.findViewById<View>(R.id.dialog_bt_delete).performClick()
        // Only the middle favourite, ids[1], may remain, both in the database and in the adapter.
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
        // With zero selected, delete shows a toast instead of a confirm dialog.
        favourites.binding.appbar.ivRefresh.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Select wallpapers first.", ShadowToast.getTextOfLatestToast())
    }
}
