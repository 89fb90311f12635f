/*
 * Robolectric tests of the data layer: a WallpaperViewModel built on a Retrofit WallpaperApi and
 * DefaultWallpaperRepository runs against a local API server. The tests check types, typed pages,
 * categories, single wallpapers, the three search modes, a collection's full life and the error
 * state when the server is down. Suspending loaders run under runBlocking, while launched work is
 * waited for by turning the main looper until a state flow or callback list holds the expected
 * value.
 */
package com.gardevex.wallpaperpro.data

import android.os.Looper
import apiserver.ApiServer
import app.callbacks.CollectionDeleteListener
import app.callbacks.RenameCollectionCallback
import app.collections.CollectionRenamer
import app.collections.DefaultWallpaperRepository
import app.collections.DeleteCollectionByIdContinuation
import app.collections.DeleteFromCollectionContinuation
import app.collections.SearchByCategoryJob
import app.collections.SearchByNameJob
import app.collections.SearchByTagJob
import app.collections.WallpaperApi
import app.collections.WallpaperTypesNewLoader
import app.network.PostResponseListener
import app.state.CategoriesState
import app.state.CollectionsState
import app.state.SearchCategoryState
import app.state.SearchTagsState
import app.state.SearchTitleState
import app.state.SingleWallpaperState
import app.state.WallpaperByTypeState
import app.state.WallpaperResultState
import app.state.WallpaperTypesState
import callback.AddWallpapersCallback
import com.gardevex.wallpaperpro.model.CollectionDeleteRequest
import com.gardevex.wallpaperpro.model.CollectionWallpaperPost
import com.gardevex.wallpaperpro.model.PostResponse
import com.gardevex.wallpaperpro.model.collections.CollectionPost
import com.gardevex.wallpaperpro.model.collections.RenameCollectionPost
import com.gardevex.wallpaperpro.ui.startApiServer
import config.AppConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import androidx.lifecycle.viewModelScope
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import post.CollectionPostListener
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
class WallpaperDataTest {
    private lateinit var server: ApiServer
    private lateinit var viewModel: WallpaperViewModel

    @Before
    fun setUp() {
        // Must come first: startApiServer sets AppConfig.baseUrl, which newViewModel reads to
        // build Retrofit.
        server = startApiServer()
        viewModel = newViewModel()
    }

    @After
    fun tearDown() = server.stop()

    /** Builds the view model as the app's singleton component does (WallpaperApi, then the repository). */
    private fun newViewModel(): WallpaperViewModel {
        // Retrofit requires the base URL to end in a slash, and the Gson converter maps the JSON
        // replies onto the model classes.
        val api = Retrofit.Builder().baseUrl(AppConfig.baseUrl)
            .addConverterFactory(GsonConverterFactory.create()).build().create(WallpaperApi::class.java)
        return WallpaperViewModel(DefaultWallpaperRepository(api), RuntimeEnvironment.getApplication())
    }

    /** Runs the main looper until the value is what the caller waits for. */
    private fun <T> await(value: () -> T, done: (T) -> Boolean): T {
        // Fails after ten seconds with the last value in the message, so a hung request fails the
        // test instead of stalling it.
        val end = System.currentTimeMillis() + 10_000
        while (!done(value())) {
            check(System.currentTimeMillis() < end) { "timed out at ${value()}" }
            // Each pass runs main-thread work such as Retrofit callbacks, then sleeps briefly so
            // the network threads can progress.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return value()
    }

    private fun launch(job: suspend (CoroutineScope) -> Unit) {
        viewModel.viewModelScope.launch { job(this) }
    }

    @Test
    fun typesThenPagesOfAType() {
        runBlocking { WallpaperTypesNewLoader(viewModel).load() }
        val types = viewModel.wallpaperTypesState.value as WallpaperTypesState.Success
        // The server lists eight types in this order; wallpaperTypesNew gets one entry for each.
        assertEquals(listOf("hd", "live", "3d", "panorama", "gif", "4k", "ai", "edge light"), types.response.data!!.map { it.type })
        assertEquals(8, viewModel.wallpaperTypesNew.size)

        // loadPage writes into the flow it is given, so a local flow captures each page.
        val page = MutableStateFlow<WallpaperByTypeState>(WallpaperByTypeState.Idle)
        // The two calls differ only in the second argument, 1 then 2, which picks the page. With
        // 64 wallpapers of type 1 and 60 per page, page 1 holds 60, page 2 holds the other 4, and
        // totalpages is 2.
        runBlocking { viewModel.repository.loadPage(1, 1, 60, page) }
        val first = (page.value as WallpaperByTypeState.Success).response
        runBlocking { viewModel.repository.loadPage(1, 2, 60, page) }
        val second = (page.value as WallpaperByTypeState.Success).response
        assertEquals(2, first.totalpages)
        assertEquals(60, first.data!!.size)
        assertEquals(4, second.data!!.size)
        val ids = (first.data!! + second.data!!).map { it.id }
        assertEquals(64, ids.toSet().size)
        assertTrue((first.data!! + second.data!!).all { it.wallpaper_type == 1 })
    }

    @Test
    fun categoriesTheirWallpapersAndOneWallpaper() {
        runBlocking { viewModel.getAllCategories() }
        assertTrue(viewModel.categoriesState.value is CategoriesState.Success)
        assertEquals(listOf("Nature", "City", "Abstract", "Animals", "Space"), viewModel.categories.map { it.name })

        viewModel.loadCategoryWallpapers(2)
        val inCategory = await({ viewModel.wallpaperResultState.value }) { it is WallpaperResultState.Success }
        val wallpapers = (inCategory as WallpaperResultState.Success).response.data!!
        // Here the category is compared with the string "2", while the category search below
        // compares it with the number 5.
        assertTrue(wallpapers.isNotEmpty() && wallpapers.all { it.category == "2" })

        viewModel.getWallpaperById(65)
        val single = await({ viewModel.singleWallpaperState.value }) { it is SingleWallpaperState.Success }
        val wallpaper = (single as SingleWallpaperState.Success).response.data!!
        assertEquals(65, wallpaper.id)
        // The path comes back absolute on the server's own URL, so it changes with the port each
        // test gets.
        assertEquals(server.url() + "files/wallpapers/65.mp4", wallpaper.wallpaper_path)
    }

    @Test
    fun eachSearchModeFindsItsMatchesAndNothingForAnUnknownWord() {
        launch(SearchByNameJob(viewModel, "lake"))
        val byName = await({ viewModel.searchTitleState.value }) { it is SearchTitleState.Success }
        val titles = (byName as SearchTitleState.Success).response.data!!.map { it.title!! }
        // The query is lowercase yet every title holds "Lake", so the name search matches across
        // case here.
        assertTrue(titles.isNotEmpty() && titles.all { it.contains("Lake") })

        launch(SearchByTagJob(viewModel, "wildlife"))
        val byTag = await({ viewModel.searchTagsState.value }) { it is SearchTagsState.Success }
        val tagged = (byTag as SearchTagsState.Success).response.data!!
        assertTrue(tagged.isNotEmpty() && tagged.all { it.tags!!.contains("wildlife") })

        launch(SearchByCategoryJob(viewModel, "space"))
        val byCategory = await({ viewModel.searchCategoryState.value }) { it is SearchCategoryState.Success }
        val inSpace = (byCategory as SearchCategoryState.Success).response.data!!
        assertTrue(inSpace.isNotEmpty() && inSpace.all { it.category == 5 })

        // An unknown word still ends in Success, with an empty list, not Error.
        launch(SearchByNameJob(viewModel, "volcano"))
        // The wait also needs the empty list, because the title state may still hold the lake
        // Success when the wait starts.
        await({ viewModel.searchTitleState.value }) { it is SearchTitleState.Success && it.response.data!!.isEmpty() }
    }

    @Test
    fun aCollectionIsCreatedRenamedFilledEmptiedAndDeleted() {
        // Each callback appends a word on success or the error message on failure, so the list
        // shows both the outcome and the count.
        val outcomes = mutableListOf<String>()
        viewModel.postCollection(CollectionPost("Mountains", 4), object : CollectionPostListener {
            override fun onSuccess(call: Call<CollectionPost>) { outcomes += "created" }
            override fun onFailure(errorMsg: String) { outcomes += errorMsg }
        })
        // Waiting for exactly created means that an error message in its place makes the wait time
        // out.
        await({ outcomes.toList() }) { it == listOf("created") }
        // The id is read back from the server, because the create callback returns only the call.
        val id = collections().single().id!!

        // Rename and add start together and may finish in either order, hence the set comparison
        // once both are in.
        CollectionRenamer(viewModel, RenameCollectionPost("Peaks", id, 4), object : RenameCollectionCallback {
            override fun onSuccess(call: Call<RenameCollectionPost>) { outcomes += "renamed" }
            override fun onFailure(s: String) { outcomes += s }
        }).rename()
        viewModel.addWallpaperToCollection(CollectionWallpaperPost(id, 4, listOf(7, 9)), object : AddWallpapersCallback {
            override fun onSuccess(call: Call<CollectionWallpaperPost>) { outcomes += "added" }
            override fun onFailure(message: String) { outcomes += message }
        })
        await({ outcomes.size }) { it == 3 }
        assertEquals(setOf("created", "renamed", "added"), outcomes.toSet())
        val listed = collections().single()
        assertEquals("Peaks", listed.name)
        assertEquals(listOf(7, 9), listed.wallpapers!!.map { it.id })

        // Removes only wallpaper 7; the listener records the success field of the server's reply.
        launch(DeleteFromCollectionContinuation(viewModel, 4, id, listOf(7), object : PostResponseListener {
            override fun onResponse(call: Call<PostResponse>, response: Response<PostResponse>) { outcomes += "removed ${response.body()!!.success}" }
            override fun onError(s: String?) { outcomes += s.toString() }
        }))
        // Ends on the removal line or on any fifth entry, so an error message also ends the wait
        // and then fails the next assert. The entry last before this one is from rename or add.
        await({ outcomes.last() }) { it.startsWith("removed") || outcomes.size > 4 }
        assertEquals("removed 1", outcomes.last())
        assertEquals(listOf(9), collections().single().wallpapers!!.map { it.id })

        launch(DeleteCollectionByIdContinuation(viewModel, 4, id, object : CollectionDeleteListener {
            override fun onSuccess(call: Call<CollectionDeleteRequest>) { outcomes += "deleted" }
            override fun onFailure(s: String) { outcomes += s }
        }))
        await({ outcomes.size }) { it == 5 }
        assertEquals("deleted", outcomes.last())
        assertTrue(collections().isEmpty())
    }

    /**
     * Resets the state to Idle after reading it, so the next call waits for a new Success instead
     * of returning the stale one at once.
     */
    private fun collections() = run {
        viewModel.loadCollections()
        val state = await({ viewModel.collectionsState.value }) { it is CollectionsState.Success }
        viewModel.collectionsState.value = CollectionsState.Idle
        (state as CollectionsState.Success).response.data!!
    }

    @Test
    fun aServerThatIsDownGivesTheErrorState() {
        server.stop()
        viewModel.getWallpaperById(1)
        // The single-wallpaper error comes through the main looper and is awaited; the categories
        // call suspends and is checked right after runBlocking.
        await({ viewModel.singleWallpaperState.value }) { it is SingleWallpaperState.Error }
        runBlocking { viewModel.getAllCategories() }
        assertTrue(viewModel.categoriesState.value is CategoriesState.Error)
    }
}
