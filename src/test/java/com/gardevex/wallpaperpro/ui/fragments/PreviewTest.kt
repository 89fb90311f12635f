/*
 * Exercises the wallpaper preview screen under Robolectric against an in-process API server. setUp
 * clears the database, starts a new server, launches MainActivity past the privacy step, waits for
 * a Home grid to fill, opens the wallpaper at position 3 and clicks stubTutorial once. Each test
 * then drives the opened WallpaperOpenFragment through its buttons. It checks the result in the
 * views, in Room, in the shadowed WallpaperManager or external storage, or in the server's
 * collection store. The helpers shown(), snackbarSays() and loadingDialogUp() read the state that
 * the tests poll with idleUntil, and tearDown stops that test's server.
 */
package com.gardevex.wallpaperpro.ui.fragments

import com.gardevex.wallpaperpro.room.forgetDatabase
import android.app.WallpaperManager
import android.app.Dialog
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import app.adapter.PreviewAdapter
import app.adapter.WallpaperAdapter
import app.ui.listeners.HomeWallpapersFragment
import com.gardevex.wallpaperpro.model.Wallpaper
import app.wallpaper.download.WallpaperUtils
import com.gardevex.wallpaperpro.room.AppDatabase
import com.gardevex.wallpaperpro.ui.activities.MainActivity
import com.gardevex.wallpaperpro.ui.current
import com.gardevex.wallpaperpro.ui.dialogWith
import com.gardevex.wallpaperpro.ui.submitCollectionName
import com.gardevex.wallpaperpro.ui.fragments.mainFragments.HomeFragment
import com.gardevex.wallpaperpro.ui.idleUntil
import com.gardevex.wallpaperpro.ui.passPrivacyStep
import com.gardevex.wallpaperpro.ui.startApiServer
import com.google.gson.JsonParser
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowStatFs
import java.io.File
import java.net.URL
import java.util.concurrent.Executors

/** The preview screen, opened from Home's first type at position 3. */
@RunWith(RobolectricTestRunner::class)
class PreviewTest {
    private lateinit var server: ApiServer
    private lateinit var main: MainActivity
    private lateinit var open: WallpaperOpenFragment

    @Before
    fun setUp() {
        forgetDatabase()
        server = startApiServer()
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get().passPrivacyStep()
        val home = main.current() as HomeFragment
        // The grid must hold more than 5 items, so at least 6 (positions 0 to 5), which guarantees
        // both the tapped position 3 and the swipe target 4 exist. A grid whose adapter is still
        // null counts as 0 items.
        idleUntil { home.childFragmentManager.fragments.any { it is HomeWallpapersFragment && (it.adapter?.itemCount ?: 0) > 5 } }
        // Uses the same condition as the wait above, so first() cannot throw once the wait has
        // passed.
        val grid = home.childFragmentManager.fragments.filterIsInstance<HomeWallpapersFragment>().first { (it.adapter?.itemCount ?: 0) > 5 }
        // Calls the grid's click listener directly rather than tapping a cell, passing position 3,
        // the wallpaper at that index and the RecyclerView.
        grid.adapter!!.wallpaperClickListener!!.onWallpaperClick(3, grid.adapter!!.wallpapers[3], grid.binding.wallpaperRv)
        idleUntil { main.current() is WallpaperOpenFragment }
        open = main.current() as WallpaperOpenFragment
        open.binding.stubTutorial.performClick()
    }

    @After
    fun tearDown() = server.stop()

    /**
     * The wallpaper on the page the fragment currently shows. Tests read its id after a swipe so
     * they check the page actually on screen, not the one first tapped.
     */
    private fun shown() = open.viewModel.wallpapers[open.currentPosition]

    /**
     * Searches the whole window's view tree for a view whose text contains the given string, so a
     * snackbar is found without holding a reference to it. The result is true only while that text
     * is still on screen.
     */
    private fun snackbarSays(text: String): Boolean {
        val found = ArrayList<View>()
        main.window.decorView.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT)
        return found.isNotEmpty()
    }

    /**
     * False when WallpaperUtils holds no dialog at all, not only when its dialog is hidden.
     */
    private fun loadingDialogUp() = WallpaperUtils.loadingDialog?.isShowing == true

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun showsTheTappedWallpaperSwipesAndKeepsTheHeart() {
        // The fixed screen qualifiers and native graphics give real text measurement, so a line
        // count of 1 checks that the download label fits on one line at 411dp width.
        assertEquals(1, open.binding.btnDownload.lineCount)
        assertEquals(3, open.binding.previewViewPager.currentItem)
        assertEquals(3, open.currentPosition)
        // Setting currentItem moves the pager. The fragment's own page-change handling must then
        // update currentPosition, which the next line waits for.
        open.binding.previewViewPager.currentItem = 4
        idleUntil { open.currentPosition == 4 }

        val dao = AppDatabase.getInstance(main).wallpaperDao()
        // Runs the DAO query on a new single-thread executor and blocks on get(), so the check
        // stays off the test's main thread but still returns a plain Boolean to idleUntil.
        val isFavorite = { id: Int -> Executors.newSingleThreadExecutor().submit<Boolean> { dao.isFavorite(id) }.get() }
        open.binding.favoriteIcon.performClick()
        // Both parts are polled together because the Room write and the icon swap happen
        // separately. createdFromResId tells which drawable resource the icon now comes from.
        idleUntil { isFavorite(shown().id) && shadowOf(open.binding.favoriteIcon.drawable).createdFromResId == R.drawable.ic_favorite_filled }
        open.binding.favoriteIcon.performClick()
        // A second click must undo both: the row is gone for the same shown id and the outline
        // icon is back.
        idleUntil { !isFavorite(shown().id) && shadowOf(open.binding.favoriteIcon.drawable).createdFromResId == R.drawable.ic_favorite }
    }

    @Test
    fun setsTheWallpaperAndDownloadsItOnce() {
        open.binding.btnSet.performClick()
        // Waits until the shadowed WallpaperManager holds a bitmap for the system (home) screen.
        idleUntil { shadowOf(WallpaperManager.getInstance(main)).getBitmap(WallpaperManager.FLAG_SYSTEM) != null }

        // The expected download lands in DCIM/<app name>/<id>.jpg for the wallpaper on the current
        // page.
        val file = File(File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
            main.getString(R.string.app_name)), "${shown().id}.jpg")
        // Room for the download on the (empty) external storage.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1_000_000, 1_000_000, 1_000_000)
        open.binding.btnDownload.performClick()
        idleUntil { file.length() > 0 && snackbarSays("Image downloaded to gallery.") }
        // This check relies on the file left by the first tap. The repeated tap must notice the
        // file and report it instead of downloading again.
        open.binding.btnDownload.performClick()
        idleUntil { snackbarSays("Wallpaper already downloaded.") }
    }

    @Test
    fun reusedCellsAndPagesShowOnlyTheirOwnBadgeAndProgress() {
        // Both image paths point at files/missing.jpg. The test server answers that with 400,
        // since "missing" does not parse as a wallpaper id, so no image ever loads and the views
        // keep only the state that binding gave them.
        val untyped = Wallpaper(1, "a", "d", "1", server.url() + "files/missing.jpg", server.url() + "files/missing.jpg", null, "x")
        // A grid cell of an untyped wallpaper has no badge.
        val cells = WallpaperAdapter().apply { wallpapers = arrayListOf(untyped) }
        // The adapters are new and bound by hand, with the pager used only as a parent for
        // inflation. Nothing is attached to the screen.
        val cell = cells.onCreateViewHolder(open.binding.previewViewPager, 0)
        cells.onBindViewHolder(cell, 0)
        assertEquals(View.GONE, cell.itemView.findViewById<View>(R.id.holder_image_cat).visibility)
        // A preview page reused from it for a GIF shows the GIF's badge and no loading spinner.
        val pages = PreviewAdapter().apply { items = arrayListOf(untyped, untyped.copy(id = 2, wallpaper_type = 5)) }
        // One holder, created for view type 1, is bound first to the untyped item and then to the
        // GIF (wallpaper_type 5). This imitates a reused page, so the asserts check that the
        // second bind overwrote the badge and progress states left by the first.
        val page = pages.onCreateViewHolder(open.binding.previewViewPager, 1)
        pages.onBindViewHolder(page, 0)
        pages.onBindViewHolder(page, 1)
        assertEquals(View.VISIBLE, page.itemView.findViewById<View>(R.id.holder_image_cat).visibility)
        assertEquals(View.GONE, page.itemView.findViewById<View>(R.id.image_holder_progress).visibility)
    }

    /**
     * A GET on collections with no user_id returns every user's collections, but only page 1 of
     * the server's paging.
     */
    private fun serverCollections() = JsonParser.parseString(URL(server.url() + "collections").readText())
        .asJsonObject.getAsJsonArray("data").map { it.asJsonObject }

    /**
     * Opens the add-to-collection sheet, takes its create entry and submits the name. It returns
     * the name field so callers can read the error it was given.
     */
    private fun createCollection(name: String): EditText {
        open.binding.btnAddCollection.performClick()
        val sheet = dialogWith(R.id.sheet_create_collection)
        sheet.findViewById<View>(R.id.sheet_create_collection).performClick()
        return submitCollectionName(name)
    }

    @Test
    fun createsACollectionAddsToItAndRefusesBadNames() {
        createCollection("Blues")
        // The server must hold the new collection and the loading dialog must be closed before the
        // app's own list is awaited next.
        idleUntil { serverCollections().any { it["name"].asString == "Blues" } && !loadingDialogUp() }
        idleUntil { open.viewModel.collections.any { it.name == "Blues" } }

        // A name of only spaces is refused in the form with no_name_found, and no loading dialog
        // is left showing.
        assertEquals(main.getString(R.string.no_name_found), createCollection("  ").error)
        assertFalse(loadingDialogUp())
        // "Blues" now exists, so the same name is refused with the duplicate-name error.
        assertEquals(main.getString(R.string.collection_with_same_name_already_exists), createCollection("Blues").error)
        assertFalse(loadingDialogUp())

        open.binding.btnAddCollection.performClick()
        val list = dialogWith(R.id.rv_sheet).findViewById<RecyclerView>(R.id.rv_sheet)
        // Measuring with 0 (unspecified) and laying out in a 1000 by 1000 box makes the
        // RecyclerView create its rows. Without this step childCount stays 0 and first() below
        // throws.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { row ->
            ArrayList<View>().also { row.findViewsWithText(it, "Blues", View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()
        }
        row.performClick()
        // Read after the row click, so the id is the wallpaper on the current page.
        val id = shown().id
        idleUntil {
            // The server expands a collection's stored ids into full wallpaper objects, so the new
            // id is looked for in that array.
            serverCollections().first { it["name"].asString == "Blues" }.getAsJsonArray("wallpapers").any { it.asJsonObject["id"].asInt == id }
        }
    }
}
