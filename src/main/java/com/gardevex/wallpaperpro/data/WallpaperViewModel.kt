/*
 * Holds one StateFlow for each kind of remote data, plus the list each success fills. It launches
 * loaders in viewModelScope that read the repository and update those states, so their work is
 * cancelled when the view model is cleared. Favourites come from Room instead: fetchFavorites
 * reads every row on the IO dispatcher into a private list, and callNextBatch reveals it through
 * favoriteWallpapers in growing prefixes. Collection writes pass straight through to the
 * repository with their callbacks.
 */
package com.gardevex.wallpaperpro.data

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.collections.AllCollectionsLoader
import app.collections.AllWallpapersLoader
import app.collections.DoubleWallpapersLoader
import app.collections.WallpaperByIdLoader
import app.collections.WallpapersInCategoryLoader
import app.repository.WallpaperRepository
import app.state.CategoriesState
import app.state.CollectionsState
import app.state.DoubleWallpapersState
import app.state.SearchCategoryState
import app.state.SearchTagsState
import app.state.SearchTitleState
import app.state.SingleWallpaperState
import app.state.WallpaperResultState
import app.state.WallpaperState
import app.state.WallpaperTypeState
import app.state.WallpaperTypesState
import app.wallpaper.download.ApiResult
import app.wallpaper.download.WallpaperActions
import callback.AddWallpapersCallback
import com.gardevex.wallpaperpro.model.Categories
import com.gardevex.wallpaperpro.model.CollectionWallpaperPost
import com.gardevex.wallpaperpro.model.Collections
import com.gardevex.wallpaperpro.model.Wallpaper
import com.gardevex.wallpaperpro.model.collections.CollectionPost
import com.gardevex.wallpaperpro.model.wallpapertypes.Data
import com.gardevex.wallpaperpro.room.AppDatabase
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import post.CollectionPostListener

/**
 * The screens' shared data, one instance per activity. The loaders in app.collections fill the
 * states; each screen collects its own.
 */
class WallpaperViewModel(
    val repository: WallpaperRepository,
    private val application: Application,
) : ViewModel() {
    /** Home's tabs (WallpaperTypesNewLoader). */
    val wallpaperTypesState = MutableStateFlow<WallpaperTypesState>(WallpaperTypesState.Idle)
    val wallpaperTypesNew = mutableListOf<Data>()

    /** The add-in-collection screen's tabs (WallpaperTypesLoader). */
    val wallpaperTypeState = MutableStateFlow<WallpaperTypeState>(WallpaperTypeState.Idle)
    val wallpaperTypes = mutableListOf<Data>()

    val wallpaperState = MutableStateFlow<WallpaperState>(WallpaperState.Idle)
    val allWallpapers = mutableListOf<Wallpaper>()
    val wallpaperResultState = MutableStateFlow<WallpaperResultState>(WallpaperResultState.Idle)
    val singleWallpaperState = MutableStateFlow<SingleWallpaperState>(SingleWallpaperState.Idle)
    val doubleWallpapersState = MutableStateFlow<DoubleWallpapersState>(DoubleWallpapersState.Idle)

    val categoriesState = MutableStateFlow<CategoriesState>(CategoriesState.Idle)
    val categories = mutableListOf<Categories>()

    val searchTitleState = MutableStateFlow<SearchTitleState>(SearchTitleState.Idle)
    val searchTagsState = MutableStateFlow<SearchTagsState>(SearchTagsState.Idle)
    val searchCategoryState = MutableStateFlow<SearchCategoryState>(SearchCategoryState.Idle)

    val collectionsState = MutableStateFlow<CollectionsState>(CollectionsState.Idle)

    /** The list the preview screen opens with (set by the screen that opens it). */
    val wallpapers: MutableList<Wallpaper> get() = WallpaperActions.wallpapers

    /** The collections as the screens list them. */
    @JvmField
    var collections: MutableList<Collections> = mutableListOf()

    /** The favourites as a collection, shown first on the collections screen. */
    var favoritesCollection: Collections? = null
    var selectedCollection: Collections? = null

    /** The favourites shown so far, read from Room a batch at a time. */
    val favoriteWallpapers = MutableLiveData<List<Wallpaper>>()

    /** True while the favourites have more batches to show. */
    val isLoadingMore = MutableLiveData(false)
    var isSearchMode = false
    /**
     * Every favourite row as last read from Room. favoriteWallpapers only ever shows a prefix of
     * this list.
     */
    private var favorites = listOf<Wallpaper>()

    fun getDatabase(): AppDatabase = AppDatabase.getInstance(application)

    /** Reads the favourites from Room and shows the first batch. */
    fun fetchFavorites() {
        // The launch runs on the main dispatcher and only the Room read switches to IO, so the
        // LiveData values are set on the main thread through value.
        viewModelScope.launch {
            favorites = withContext(Dispatchers.IO) { getDatabase().wallpaperDao().getAllWallpapers() }
            // Resets to empty before the first batch, so callNextBatch counts from 0 and a refresh
            // does not keep the old length.
            favoriteWallpapers.value = emptyList()
            callNextBatch()
        }
    }

    fun callNextBatch() {
        // Shows the current count plus one batch. Example: with 70 favourites the first call takes
        // 0 + 30 = 30, then 60, then 70. take stops at the end of the list, so further calls keep
        // 70.
        val shown = favorites.take((favoriteWallpapers.value?.size ?: 0) + FAVORITES_BATCH)
        favoriteWallpapers.value = shown
        // Example: 30 of 70 shown gives true; 70 of 70 gives false.
        isLoadingMore.value = shown.size < favorites.size
    }

    fun refreshFavorites() = fetchFavorites()

    suspend fun removeFromFavorite(wallpapers: List<Wallpaper>) {
        // One delete per wallpaper, each in its own DAO transaction. fetchFavorites then rereads
        // the table and starts again from the first batch.
        withContext(Dispatchers.IO) { wallpapers.forEach { getDatabase().wallpaperDao().deleteById(it.id) } }
        fetchFavorites()
    }

    fun fetchWallpapers() {
        viewModelScope.launch { AllWallpapersLoader(this@WallpaperViewModel).load() }
    }

    fun getWallpaperById(id: Int) {
        viewModelScope.launch { WallpaperByIdLoader(this@WallpaperViewModel, id).load() }
    }

    fun loadCategoryWallpapers(categoryId: Int) {
        viewModelScope.launch { WallpapersInCategoryLoader(this@WallpaperViewModel, categoryId).load() }
    }

    fun loadDoubleWallpapers() {
        viewModelScope.launch { DoubleWallpapersLoader(this@WallpaperViewModel).load() }
    }

    fun loadCollections() {
        viewModelScope.launch { AllCollectionsLoader(this@WallpaperViewModel, 1).load() }
    }

    /**
     * Loads the categories into categoriesState and, on success, into categories.
     */
    suspend fun getAllCategories() {
        // Loading is set before the request so collectors can show progress, and each branch below
        // replaces it with Error or Success.
        categoriesState.value = CategoriesState.Loading
        val result = repository.getCategories("YOUR_API_TOKEN")
        // A null message becomes the text "null" through toString.
        if (result is ApiResult.Error) {
            categoriesState.value = CategoriesState.Error(result.message.toString())
        } else if (result is ApiResult.Success) {
            val data = result.data
            // A success with no body is reported as an error rather than as an empty list, and
            // categories keeps its old contents.
            if (data != null) {
                // Cleared only once a body has arrived. A body whose data is null leaves
                // categories empty but still reports Success.
                categories.clear()
                data.data?.let { categories.addAll(it) }
                categoriesState.value = CategoriesState.Success(data)
            } else {
                categoriesState.value = CategoriesState.Error("Unexpected Error")
            }
        }
    }

    companion object {
        const val FAVORITES_BATCH = 30
    }

    /**
     * The outcome reaches the caller only through the callback; nothing here updates the view
     * model's collections.
     */
    fun postCollection(post: CollectionPost, callback: CollectionPostListener) =
        repository.postCollection(post, callback)

    fun addWallpaperToCollection(post: CollectionWallpaperPost, callback: AddWallpapersCallback) =
        repository.addWallpaperToCollection(post, callback)
}
