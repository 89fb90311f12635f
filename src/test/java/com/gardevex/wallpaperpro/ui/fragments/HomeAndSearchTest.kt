/*
 * Robolectric tests for the home screen's paged wallpaper grids, the menu entry to the wallpaper
 * types screen, and search by name, tag and category, all against a local ApiServer. The paging
 * test stops and restarts that server on the same port to show a failed page is requested again.
 * The search test compares result counts with seed.json. It also checks text and background
 * contrast with ColorUtils.calculateContrast.
 */
package com.gardevex.wallpaperpro.ui.fragments

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.navigation.Navigation
import apiserver.ApiServer
import com.gardevex.wallpaperpro.ui.current
import com.gardevex.wallpaperpro.ui.idleUntil
import com.gardevex.wallpaperpro.ui.passPrivacyStep
import com.gardevex.wallpaperpro.ui.startApiServer
import com.google.gson.JsonParser
import app.state.WallpaperByTypeState
import app.ui.listeners.HomeWallpapersFragment
import app.wallpaper.download.WallpaperActions
import com.gardevex.wallpaperpro.ui.activities.MainActivity
import com.gardevex.wallpaperpro.ui.fragments.mainFragments.HomeFragment
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.URL
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeAndSearchTest {
    private lateinit var server: ApiServer
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        server = startApiServer()
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get().passPrivacyStep()
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Any background other than a ColorDrawable fails this cast and the test.
     */
    private fun color(view: View) = (view.background as ColorDrawable).color

    @Test
    fun homePagesATypeOnceAndOpensATappedWallpaper() {
        val home = main.current() as HomeFragment
        idleUntil { home.childFragmentManager.fragments.any { it is HomeWallpapersFragment } }
        // Picks the grid whose wallpaperType has id 1, the first tab.
        val hd = home.childFragmentManager.fragments.filterIsInstance<HomeWallpapersFragment>().first { it.wallpaperType?.id == 1 }
        // The first page brings 60 items. The type holds 64 in all, which is checked after page 2
        // loads.
        idleUntil { hd.adapter?.itemCount == 60 }
        // Each cell is a portrait thumbnail, not a strip.
        val cell = hd.binding.wallpaperRv.findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(cell.height > cell.width)

        // Page 2 failing while the server is away is asked for again on the next reach of the end.
        val port = URL(server.url()).port
        server.stop()
        hd.binding.wallpaperRv.smoothScrollToPosition(59)
        idleUntil { hd.state.value is WallpaperByTypeState.Error }
        server = ApiServer.start(port)
        // Scrolling back to 0 moves away from the end, so the next scroll to 59 reaches it again.
        hd.binding.wallpaperRv.smoothScrollToPosition(0)
        shadowOf(Looper.getMainLooper()).idle()

        // Reaching the grid's end loads page 2 once: the type's 64 wallpapers, each once.
        hd.binding.wallpaperRv.smoothScrollToPosition(59)
        idleUntil { hd.adapter?.itemCount == 64 }
        // Two more seconds of idling give any repeated page request time to land. Then 64 distinct
        // ids and 64 items show that page 2 was added once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(64, hd.adapter!!.wallpapers.map { it.id }.distinct().size)
        assertEquals(64, hd.adapter!!.itemCount)

        // Odd pages take the second colour, even pages the first.
        home.binding.viewPager.currentItem = 1
        idleUntil { color(home.binding.homeTabs) == ContextCompat.getColor(main, R.color.bg2) }
        home.binding.viewPager.currentItem = 0
        idleUntil { color(home.binding.homeTabs) == ContextCompat.getColor(main, R.color.bg1) && hd.adapter != null }

        val tapped = hd.adapter!!.wallpapers[5]
        // Calls the grid's click listener directly with position 5 and that wallpaper.
        hd.adapter!!.wallpaperClickListener!!.onWallpaperClick(5, tapped, hd.binding.wallpaperRv)
        idleUntil { main.current() is WallpaperOpenFragment }
        assertEquals(5, (main.current() as WallpaperOpenFragment).currentPosition)
        assertEquals(tapped.id, WallpaperActions.wallpapers[5].id)
    }

    @Test
    fun homeMenuOpensTheWallpaperTypesScreen() {
        (main.current() as HomeFragment).binding.appbar.ivMenu.performClick()
        idleUntil { main.current() is AddInCollectionFragment }
        val types = main.current() as AddInCollectionFragment
        // Waits for the eight type tabs, the first titled "Hd".
        idleUntil { types.binding.tabLayout.tabCount == 8 }
        assertEquals("Hd", types.binding.tabLayout.getTabAt(0)!!.text)
    }

    /**
     * Checks the mode's radio button, types text and fires IME_ACTION_SEARCH as the keyboard's
     * search key would. It returns the current SearchFragment, whose results may still be loading.
     */
    private fun search(mode: Int, text: String): SearchFragment {
        val fragment = main.current() as SearchFragment
        fragment.requireView().findViewById<RadioButton>(mode).isChecked = true
        val input = fragment.requireView().findViewById<EditText>(R.id.et_search)
        input.setText(text)
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        return fragment
    }

    @Test
    fun searchFindsByNameTagAndCategoryAndOpensAResult() {
        (main.current() as HomeFragment).binding.appbar.ivSearch.performClick()
        idleUntil { main.current() is SearchFragment }

        // The hint and the chosen search type read on the dark ground; the chosen one stands apart.
        val dark = ContextCompat.getColor(main, R.color.toolbar_solid)
        // A contrast ratio of at least 3 counts as readable.
        val readable = { color: Int, ground: Int -> ColorUtils.calculateContrast(color, ground) >= 3 }
        assertTrue(readable(main.findViewById<EditText>(R.id.et_search).currentHintTextColor, dark))
        // An empty query is refused with a "No text found." toast.
        search(R.id.radio_name, "")
        assertEquals("No text found.", ShadowToast.getTextOfLatestToast())
        val none = search(R.id.radio_name, "zzzz")
        // A query with no match shows the placeholder and leaves the adapter empty.
        idleUntil { none.binding.searchPlaceholder.visibility == View.VISIBLE }
        assertEquals(0, none.adapter.wallpapers.size)

        // Each mode returns exactly the stand-in's matches for the word.
        val seed = JsonParser.parseReader(javaClass.getResourceAsStream("/seed.json")!!.reader()).asJsonObject
            .getAsJsonArray("wallpapers").map { it.asJsonObject }
        // Expected counts come from seed.json: titles containing "Blue Lake", tags containing
        // "water", and category 1, which the "Nature" search must match.
        for ((mode, matches) in listOf(
            R.id.radio_name to seed.count { it["title"].asString.contains("Blue Lake") },
            R.id.radio_tag to seed.count { it["tags"].asString.contains("water") },
            R.id.radio_category to seed.count { it["category"].asInt == 1 })) {
            val fragment = search(mode, mapOf(R.id.radio_name to "Blue Lake", R.id.radio_tag to "water", R.id.radio_category to "Nature")[mode]!!)
            assert(matches > 0)
            for (radio in listOf(R.id.radio_name, R.id.radio_tag, R.id.radio_category).map { main.findViewById<RadioButton>(it) }) {
                // A radio without a GradientDrawable background counts as sitting on the dark
                // ground. Only the checked mode may differ from it, and every label must stay
                // readable on its own ground.
                val ground = (radio.background?.current as? GradientDrawable)?.color?.defaultColor ?: dark
                assertEquals(radio.id == mode, ground != dark)
                assertTrue(readable(radio.currentTextColor, ground))
            }
            idleUntil { fragment.adapter.itemCount == matches }
        }
        // The last search, by category, is still on screen, and its third result is tapped.
        val results = main.current() as SearchFragment
        val tapped = results.adapter.wallpapers[2]
        results.adapter.wallpaperClickListener!!.onWallpaperClick(2, tapped, results.binding.rvSearch)
        idleUntil { main.current() is WallpaperOpenFragment }
        assertEquals(2, (main.current() as WallpaperOpenFragment).currentPosition)
        assertEquals(tapped.id, WallpaperActions.wallpapers[2].id)
    }
}
