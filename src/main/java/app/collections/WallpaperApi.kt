/*
 * Retrofit service for the wallpaper backend. Reads are suspend functions returning Response, so
 * HTTP errors arrive as values and only transport or parsing failures throw. Writes return a Call
 * for the caller to execute and carry only a @Body, serialized by the configured converter. Paths
 * are relative to the Retrofit base URL, so a leading slash would drop any path in that URL.
 */
package app.collections

import com.gardevex.wallpaperpro.model.CategoriesResponse
import com.gardevex.wallpaperpro.model.CollectionDeleteRequest
import com.gardevex.wallpaperpro.model.CollectionWallpaperPost
import com.gardevex.wallpaperpro.model.PostResponse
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
import com.gardevex.wallpaperpro.model.wallpapersbytype.WallpaperByWallpaperTypeResponse
import com.gardevex.wallpaperpro.model.wallpapertypes.WallpaperTypesResponse
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The wallpaper API. The reads carry the app's token in the Authorization header.
 */
interface WallpaperApi {
    @GET("wallpaper-types")
    suspend fun getWallpaperTypes(@Header("Authorization") token: String): Response<WallpaperTypesResponse>

    @GET("wallpapers/by-type")
    suspend fun getWallpapersByType(
        @Header("Authorization") token: String,
        @Query("type") type: Int,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Response<WallpaperByWallpaperTypeResponse>

    @GET("wallpapers")
    suspend fun getWallpapers(@Header("Authorization") token: String): Response<WallpaperResponse>

    @GET("wallpapers/{id}")
    suspend fun getSingleWallpaper(@Header("Authorization") token: String, @Path("id") id: Int): Response<SingleWallpaperResponse>

    @GET("categories")
    suspend fun getCategories(@Header("Authorization") token: String): Response<CategoriesResponse>

    /**
     * Same response model as getWallpapers, for the category id given in the path.
     */
    @GET("categories/{id}/wallpapers")
    suspend fun getWallpapersPage(@Header("Authorization") token: String, @Path("id") categoryId: Int): Response<WallpaperResponse>

    @GET("double-wallpapers")
    suspend fun getDoubleWallpapers(@Header("Authorization") token: String): Response<DoubleWallpapersResponse>

    /**
     * Retrofit URL-encodes q, so user text with spaces or symbols reaches the server encoded.
     */
    @GET("search/title")
    suspend fun searchByTitle(@Header("Authorization") token: String, @Query("q") title: String): Response<SearchTitleResponse>

    @GET("search/tags")
    suspend fun searchByTags(@Header("Authorization") token: String, @Query("q") tag: String): Response<SearchTagsResponse>

    @GET("search/category")
    suspend fun searchByCategory(@Header("Authorization") token: String, @Query("q") category: String): Response<SearchCategoryResponse>

    /**
     * Paged by page number alone; no limit is sent with this request.
     */
    @GET("collections")
    suspend fun getCollections(@Header("Authorization") token: String, @Query("page") page: Int): Response<CollectionsResponse>

    /**
     * Write calls are executed on IO by DefaultWallpaperRepository.deliver; the answer type
     * matches the request type.
     */
    @POST("collections")
    fun postCollection(@Body post: CollectionPost): Call<CollectionPost>

    @POST("collections/rename")
    fun renameCollection(@Body post: RenameCollectionPost): Call<RenameCollectionPost>

    @POST("collections/delete")
    fun deleteCollection(@Body request: CollectionDeleteRequest): Call<CollectionDeleteRequest>

    @POST("collections/wallpapers")
    fun addWallpaperToCollection(@Body post: CollectionWallpaperPost): Call<CollectionWallpaperPost>

    /**
     * Unlike the other writes, its answer is a PostResponse, not the request type.
     */
    @POST("collections/wallpapers/remove")
    fun deleteFromCollection(@Body post: DeleteFromCollection): Call<PostResponse>
}
