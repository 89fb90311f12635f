/*
 * Robolectric tests for browsing categories and managing collections against a local ApiServer.
 * The tests create collections and their wallpapers by POSTing JSON straight to that server. They
 * then read the collections endpoint back to check what the app's open, rename, delete and remove
 * actions sent. seed.json supplies the expected wallpaper ids for each category. Favorites live in
 * the local AppDatabase and are seeded and checked through wallpaperDao on a background thread.
 */
package com.gardevex.wallpaperpro.ui.fragments

import com.gardevex.wallpaperpro.room.forgetDatabase
import android.view.View
import apiserver.ApiServer
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import app.adapter.CategoriesAdapter
import app.adapter.CollectionAdapter
import app.ui.listeners.CollectionMenuListener
import app.wallpaper.download.WallpaperUtils
import com.gardevex.wallpaperpro.model.Wallpaper
import com.gardevex.wallpaperpro.room.AppDatabase
import com.gardevex.wallpaperpro.ui.activities.MainActivity
import com.gardevex.wallpaperpro.ui.current
import com.gardevex.wallpaperpro.ui.dialogWith
import com.gardevex.wallpaperpro.ui.submitCollectionName
import com.gardevex.wallpaperpro.ui.fragments.mainFragments.CategoryFragment
import com.gardevex.wallpaperpro.ui.fragments.mainFragments.CollectionFragment
import com.gardevex.wallpaperpro.ui.idleUntil
import com.gardevex.wallpaperpro.ui.passPrivacyStep
import com.gardevex.wallpaperpro.ui.startApiServer
import com.google.gson.JsonObject
import com.google.gson.JsonParser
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
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class CategoriesAndCollectionsTest {
    private lateinit var server: ApiServer
    private lateinit var main: MainActivity
    /**
     * Read once per test instance from the test resources. The !! fails construction if the file
     * is absent, and each entry is a wallpaper object with id, category and related fields.
     */
    private val seed = JsonParser.parseReader(javaClass.getResourceAsStream("/seed.json")!!.reader()).asJsonObject
        .getAsJsonArray("wallpapers").map { it.asJsonObject }

    @Before
    fun setUp() {
        forgetDatabase()
        server = startApiServer()
        // The activity is built only after the server is up, so its first screen loads from it.
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get().passPrivacyStep()
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Writes json as the request body and returns the HTTP status. Reading responseCode is what
     * completes the exchange, even though every caller ignores the value.
     */
    private fun post(path: String, json: String) = (URL(server.url() + path).openConnection() as HttpURLConnection).run {
        requestMethod = "POST"
        doOutput = true
        setRequestProperty("Content-Type", "application/json")
        outputStream.use { it.write(json.toByteArray()) }
        responseCode
    }

    /**
     * GETs the collections endpoint and returns its data array in server order. The tests compare
     * names in that order.
     */
    private fun serverCollections(): List<JsonObject> = JsonParser.parseString(URL(server.url() + "collections").readText())
        .asJsonObject.getAsJsonArray("data").map { it.asJsonObject }

    private fun listed(list: WallpapersListFragment) = list.adapter.wallpapers.map { it.id }

    @Test
    fun aCategoryTapShowsThatCategorysWallpapers() {
        main.findViewById<View>(R.id.categoryFragment).performClick()
        // Waits until the category adapter holds five entries before using any cell.
        idleUntil { (main.current() as? CategoryFragment)?.categoriesListAdapter?.itemCount == 5 }
        val categories = main.current() as CategoryFragment
        // Each cell shows its thumbnail above the name.
        val cell = categories.binding.rvCategories.findViewHolderForAdapterPosition(0) as CategoriesAdapter.CategoryViewHolder
        assertTrue(cell.binding.ivThumbnail.height > cell.binding.tvCategory.height)
        val nature = categories.categoriesListAdapter.categories.first { it.name == "Nature" }
        // Calls the adapter's listener directly with the category named Nature rather than tapping
        // a cell.
        categories.categoriesListAdapter.listener!!.onCategoryClick(nature)
        idleUntil { main.current() is WallpapersListFragment && (main.current() as WallpapersListFragment).adapter.wallpapers.isNotEmpty() }
        // The expected ids are the seed entries whose category equals nature.id. Both sides are
        // sorted because the list order is not checked.
        assertEquals(seed.filter { it["category"].asInt == nature.id }.map { it["id"].asInt }.sorted(),
            listed(main.current() as WallpapersListFragment).sorted())
    }

    /**
     * Opens the Collections tab and waits for one more item than the server has collections, the
     * extra being Favorites at position 0.
     */
    private fun openCollections(): CollectionFragment {
        main.findViewById<View>(R.id.collectionFragment).performClick()
        idleUntil { (main.current() as? CollectionFragment)?.collectionsListAdapter?.itemCount == serverCollections().size + 1 }
        return main.current() as CollectionFragment
    }

    /**
     * Inflates collection_file_option into a PopupMenu that is never shown, only to get real
     * MenuItems. The chosen item is passed straight to CollectionMenuListener with the given type.
     * In these tests, type 1 is used for server collections and 0 for Favorites.
     */
    private fun menu(fragment: CollectionFragment, name: String, type: Int, item: Int) {
        idleUntil { fragment.collectionsListAdapter.collections.any { it.name == name } }
        val collection = fragment.collectionsListAdapter.collections.first { it.name == name }
        val options = PopupMenu(main, fragment.binding.rvCollections)
        options.menuInflater.inflate(R.menu.collection_file_option, options.menu)
        CollectionMenuListener(fragment, type, collection, main).onMenuItemClick(options.menu.findItem(item))
    }

    @Test
    fun collectionsOpenRenameDeleteAndClearFavourites() {
        // Alpha and Beta are created for user 4. Beta gets wallpapers 7 and 9, and the first
        // server collection, Alpha, gets wallpaper 5 alone.
        post("collections", """{"name":"Alpha","user_id":4}""")
        post("collections", """{"name":"Beta","user_id":4}""")
        val beta = serverCollections().first { it["name"].asString == "Beta" }["id"].asInt
        post("collections/wallpapers", """{"collection_id":$beta,"user_id":4,"wallpaper_id":[7,9]}""")
        post("collections/wallpapers", """{"collection_id":${serverCollections().first()["id"].asInt},"user_id":4,"wallpaper_id":[5]}""")
        val dao = AppDatabase.getInstance(main).wallpaperDao()
        // Stores one local favorite, id 3, so Favorites has something to clear at the end.
        Executors.newSingleThreadExecutor().submit { dao.addFavorite(Wallpaper(3, "t", "d", "1", "p", "t", 1, "x")) }.get()

        // Favorites first, then the stand-in's collections; opening one shows its wallpapers.
        var fragment = openCollections()
        assertEquals(listOf("Favorites", "Alpha", "Beta"), fragment.collectionsListAdapter.collections.map { it.name })
        // A card, here and in the preview's sheet, reused from one wallpaper (Alpha) for two (Beta) shows only its own.
        fun <H : RecyclerView.ViewHolder> reuseCard(cards: RecyclerView.Adapter<H>) {
            val card = cards.onCreateViewHolder(fragment.binding.rvCollections, 0)
            // Position 1 (Alpha, one wallpaper) must hide iv1. Rebinding the same holder to
            // position 2 (Beta, two wallpapers) must hide iv_single, so a view left visible by the
            // earlier bind fails.
            cards.onBindViewHolder(card, 1)
            assertEquals(View.GONE, card.itemView.findViewById<View>(R.id.iv1).visibility)
            cards.onBindViewHolder(card, 2)
            assertEquals(View.GONE, card.itemView.findViewById<View>(R.id.iv_single).visibility)
        }
        reuseCard(fragment.collectionsListAdapter)
        // A separate CollectionAdapter gets a copy of the same list, so positions 1 and 2 are
        // Alpha and Beta there too.
        reuseCard(CollectionAdapter().apply { collections = ArrayList(fragment.collectionsListAdapter.collections) })
        // Position 2 is Beta, whose wallpapers come back as 7 then 9.
        fragment.collectionsListAdapter.listener!!.onCollectionClick(2, fragment.collectionsListAdapter.collections[2])
        idleUntil { main.current() is WallpapersListFragment && (main.current() as WallpapersListFragment).adapter.wallpapers.isNotEmpty() }
        assertEquals(listOf(7, 9), listed(main.current() as WallpapersListFragment))
        main.onBackPressedDispatcher.onBackPressed()
        // Going back and reopening yields a new CollectionFragment, so the reference is replaced.
        fragment = openCollections()

        // Rename refuses an empty, an unchanged and a taken name, leaving no loading dialog up.
        menu(fragment, "Alpha", 1, R.id.btn_rename)
        // Each refused submission leaves an error on the returned view: for a blank name, for
        // Alpha's own name, and for Beta's taken name.
        assertEquals(main.getString(R.string.no_name_found), submitCollectionName(" ").error)
        assertEquals(main.getString(R.string.enter_different_name), submitCollectionName("Alpha").error)
        assertEquals(main.getString(R.string.collection_with_same_name_already_exists), submitCollectionName("Beta").error)
        // A null loadingDialog also passes, since nothing may be showing after the refusals.
        assertFalse(WallpaperUtils.loadingDialog?.isShowing == true)
        submitCollectionName("Gamma")
        // The rename keeps the collection's place on the server, so Gamma is listed ahead of Beta.
        idleUntil { serverCollections().map { it["name"].asString } == listOf("Gamma", "Beta") }

        menu(fragment, "Gamma", 1, R.id.btn_delete)
        // Deletion happens only after the confirm dialog's delete button is pressed.
        dialogWith(R.id.dialog_bt_delete).findViewById<View>(R.id.dialog_bt_delete).performClick()
        idleUntil { serverCollections().map { it["name"].asString } == listOf("Beta") }

        // Clearing favorites works on the local database, not the server, so the check below reads
        // wallpaperDao.
        menu(fragment, "Favorites", 0, R.id.btn_clear_all_favorites)
        // A new executor is used on each poll, so the query never runs on the main thread.
        idleUntil { Executors.newSingleThreadExecutor().submit<Boolean> { dao.getAllWallpapers().isEmpty() }.get() }
    }

    @Test
    fun selectedWallpapersAreRemovedFromTheCollection() {
        post("collections", """{"name":"Beta","user_id":4}""")
        val beta = serverCollections().first()["id"].asInt
        // Beta is the only server collection, holding 7, 9 and 11, and sits at position 1 after
        // Favorites.
        post("collections/wallpapers", """{"collection_id":$beta,"user_id":4,"wallpaper_id":[7,9,11]}""")
        val fragment = openCollections()
        fragment.collectionsListAdapter.listener!!.onCollectionClick(1, fragment.collectionsListAdapter.collections[1])
        idleUntil { main.current() is WallpapersListFragment && (main.current() as WallpapersListFragment).adapter.wallpapers.size == 3 }
        val list = main.current() as WallpapersListFragment
        val grid = list.binding.rvWallpapers
        val cell = { position: Int ->
            grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            grid.layout(0, 0, 1080, 1920)
            grid.findViewHolderForAdapterPosition(position)!!.itemView
        }
        // The long click on cell 0 starts selection with wallpaper 7. The plain click on cell 2
        // then adds 11 instead of opening it.
        cell(0).performLongClick()
        cell(2).performClick()
        assertEquals(listOf(7, 11), list.adapter.selectedWallpapers.map { it.id })

        // ivOption2 asks to remove the selection, and the confirm dialog's delete button sends the
        // request.
        list.binding.appbar.ivOption2.performClick()
        dialogWith(R.id.dialog_bt_delete).findViewById<View>(R.id.dialog_bt_delete).performClick()
        // Both the server's copy and the shown list must end with wallpaper 9 alone.
        idleUntil { serverCollections().first()["wallpapers"].asJsonArray.map { it.asJsonObject["id"].asInt } == listOf(9) }
        idleUntil { listed(list) == listOf(9) }
    }
}
