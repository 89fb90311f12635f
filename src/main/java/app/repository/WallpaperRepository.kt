/*
 * Declares the data operations the view model calls. The reads suspend, take a token and wrap the
 * server's answer in ApiResult, so callers branch on Success or Error. The collection writes are
 * not suspending: they return at once and report through a listener. loadPage stands apart from
 * the reads, because it returns nothing and puts its outcome into a state flow. WallpaperViewModel
 * calls getCategories, postCollection and addWallpaperToCollection directly.
 */
package app.repository

import app.callbacks.CollectionDeleteListener
import app.callbacks.RenameCollectionCallback
import app.network.PostResponseListener
import app.state.WallpaperByTypeState
import app.wallpaper.download.ApiResult
import callback.AddWallpapersCallback
import com.gardevex.wallpaperpro.model.CategoriesResponse
import com.gardevex.wallpaperpro.model.CollectionDeleteRequest
import com.gardevex.wallpaperpro.model.CollectionWallpaperPost
import com.gardevex.wallpaperpro.model.SingleWallpaperResponse
import com.gardevex.wallpaperpro.model.WallpaperResponse
import com.gardevex.wallpaperpro.model.collections.CollectionPost
import com.gardevex.wallpaperpro.model.collections.DeleteFromCollection
import com.gardevex.wallpaperpro.model.collections.RenameCollectionPost
import com.gardevex.wallpaperpro.model.collections.collectionsResponse.CollectionsResponse
import com.gardevex.wallpaperpro.model.doublewallpaper.DoubleWallpapersResponse
import com.gardevex.wallpaperpro.model.search.category.SearchCategoryResponse
import com.gardevex.wallpaperpro.model.search.tags.SearchTagsResponse
import com.gardevex.wallpaperpro.model.search.title.SearchTitleResponse
import com.gardevex.wallpaperpro.model.wallpapertypes.WallpaperTypesResponse
import kotlinx.coroutines.flow.MutableStateFlow
import post.CollectionPostListener

/**
 * The wallpaper data the screens show. Reads suspend and return an ApiResult; collection
 * changes report through their callback on the main thread.
 */
interface WallpaperRepository {
    suspend fun getWallpaperTypesList(token: String): ApiResult<WallpaperTypesResponse>
    /**
     * Takes no token and returns nothing, unlike the other reads. Its outcome goes into the state
     * flow the caller passes in.
     */
    suspend fun loadPage(type: Int, page: Int, limit: Int, state: MutableStateFlow<WallpaperByTypeState>)
    suspend fun getWallpapers(token: String): ApiResult<WallpaperResponse>
    /**
     * Success can still carry null data, so callers check it, as getAllCategories does for the
     * categories.
     */
    suspend fun getSingleWallpaper(token: String, id: Int): ApiResult<SingleWallpaperResponse>
    suspend fun getCategories(token: String): ApiResult<CategoriesResponse>
    suspend fun getWallpapersPage(token: String, categoryId: Int): ApiResult<WallpaperResponse>
    suspend fun getDoubleWallpapers(token: String): ApiResult<DoubleWallpapersResponse>
    suspend fun searchByTitle(token: String, title: String): ApiResult<SearchTitleResponse>
    suspend fun searchByTags(token: String, tag: String): ApiResult<SearchTagsResponse>
    suspend fun searchByCategory(token: String, category: String): ApiResult<SearchCategoryResponse>
    suspend fun getCollections(token: String, page: Int): ApiResult<CollectionsResponse>
    /**
     * The collection writes return immediately. Their outcome reaches the caller only through the
     * listener, never as a return value.
     */
    fun postCollection(post: CollectionPost, callback: CollectionPostListener)
    fun renameCollection(post: RenameCollectionPost, callback: RenameCollectionCallback)
    fun deleteCollection(request: CollectionDeleteRequest, callback: CollectionDeleteListener)
    fun addWallpaperToCollection(post: CollectionWallpaperPost, callback: AddWallpapersCallback)
    /**
     * Unlike the other writes, its listener receives the Retrofit call and response themselves
     * rather than a reduced result.
     */
    fun deleteFromCollection(post: DeleteFromCollection, callback: PostResponseListener)
}
