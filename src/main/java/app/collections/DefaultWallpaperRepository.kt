/*
 * Turns WallpaperApi calls into two result shapes. Suspend reads go through result, which folds
 * the HTTP response or a thrown exception into ApiResult, so callers get a value instead of an
 * exception. Writes return Retrofit Calls and go through deliver, which executes the blocking call
 * on Dispatchers.IO and calls the listener back on Dispatchers.Main. send adds the 2xx check for
 * listeners with onSuccess and onFailure, while deleteFromCollection hands the raw response
 * through. loadPage alone writes into a caller-supplied state flow instead of returning.
 */
package app.collections

import app.callbacks.CollectionDeleteListener
import app.callbacks.RenameCollectionCallback
import app.network.PostResponseListener
import app.repository.WallpaperRepository
import app.state.WallpaperByTypeState
import app.wallpaper.download.ApiResult
import callback.AddWallpapersCallback
import com.gardevex.wallpaperpro.model.CollectionDeleteRequest
import com.gardevex.wallpaperpro.model.CollectionWallpaperPost
import com.gardevex.wallpaperpro.model.collections.CollectionPost
import com.gardevex.wallpaperpro.model.collections.DeleteFromCollection
import com.gardevex.wallpaperpro.model.collections.RenameCollectionPost
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import post.CollectionPostListener
import retrofit2.Call
import retrofit2.Response

/**
 * WallpaperRepository over the Retrofit WallpaperApi.
 */
class DefaultWallpaperRepository(private val api: WallpaperApi) : WallpaperRepository {

    /**
     * Success means a 2xx status, yet the body may still be null. Error carries the status reason
     * phrase, which can be empty.
     */
    private suspend fun <T> result(request: suspend () -> Response<T>): ApiResult<T> = try {
        val response = request()
        if (response.isSuccessful) ApiResult.Success(response.body()) else ApiResult.Error(response.message())
    } catch (e: Exception) {
        // Network and body-parsing failures end here with the exception's message, which may be
        // null.
        ApiResult.Error(e.message)
    }

    /**
     * Runs the call off the main thread and hands its response, or its error's message, to the
     * main thread.
     */
    private fun <T> deliver(call: Call<T>, onResponse: (Response<T>) -> Unit, onError: (String) -> Unit) {
        // A new Main scope per call, tied to no lifecycle, so both callbacks always run on the
        // main thread.
        CoroutineScope(Dispatchers.Main).launch {
            val response = try {
                // execute blocks, hence the IO dispatcher; a Retrofit Call can be executed only
                // once.
                withContext(Dispatchers.IO) { call.execute() }
            } catch (e: Exception) {
                // Falls back to toString, so onError never gets a null text.
                onError(e.message ?: e.toString())
                return@launch
            }
            // Every HTTP status reaches onResponse, 4xx and 5xx included; judging it is left to
            // the caller.
            onResponse(response)
        }
    }

    /**
     * onSuccess gets the original call, not the response, so the body is not passed on. A non-2xx
     * answer becomes a failure with its reason phrase.
     */
    private fun <T> send(call: Call<T>, onSuccess: (Call<T>) -> Unit, onFailure: (String) -> Unit) =
        deliver(call, { if (it.isSuccessful) onSuccess(call) else onFailure(it.message()) }, onFailure)

    override suspend fun getWallpaperTypesList(token: String) = result { api.getWallpaperTypes(token) }

    /**
     * Publishes one page of a type's wallpapers, as Loading then Success or Error.
     */
    override suspend fun loadPage(type: Int, page: Int, limit: Int, state: MutableStateFlow<WallpaperByTypeState>) {
        state.value = WallpaperByTypeState.Loading
        val result = result { api.getWallpapersByType("YOUR_API_TOKEN", type, page, limit) }
        // A 2xx answer with no body ends as Error with the fixed text. So does an Error whose
        // message is null.
        state.value = if (result is ApiResult.Success && result.data != null) {
            WallpaperByTypeState.Success(result.data)
        } else {
            WallpaperByTypeState.Error((result as? ApiResult.Error)?.message ?: "Unexpected Error")
        }
    }

    override suspend fun getWallpapers(token: String) = result { api.getWallpapers(token) }

    override suspend fun getSingleWallpaper(token: String, id: Int) = result { api.getSingleWallpaper(token, id) }

    override suspend fun getCategories(token: String) = result { api.getCategories(token) }

    override suspend fun getWallpapersPage(token: String, categoryId: Int) = result { api.getWallpapersPage(token, categoryId) }

    override suspend fun getDoubleWallpapers(token: String) = result { api.getDoubleWallpapers(token) }

    override suspend fun searchByTitle(token: String, title: String) = result { api.searchByTitle(token, title) }

    override suspend fun searchByTags(token: String, tag: String) = result { api.searchByTags(token, tag) }

    override suspend fun searchByCategory(token: String, category: String) = result { api.searchByCategory(token, category) }

    override suspend fun getCollections(token: String, page: Int) = result { api.getCollections(token, page) }

    /**
     * Each write builds its Call on the caller's thread; the request itself runs later on IO.
     */
    override fun postCollection(post: CollectionPost, callback: CollectionPostListener) =
        send(api.postCollection(post), callback::onSuccess, callback::onFailure)

    override fun renameCollection(post: RenameCollectionPost, callback: RenameCollectionCallback) =
        send(api.renameCollection(post), callback::onSuccess, callback::onFailure)

    override fun deleteCollection(request: CollectionDeleteRequest, callback: CollectionDeleteListener) =
        send(api.deleteCollection(request), callback::onSuccess, callback::onFailure)

    override fun addWallpaperToCollection(post: CollectionWallpaperPost, callback: AddWallpapersCallback) =
        send(api.addWallpaperToCollection(post), callback::onSuccess, callback::onFailure)

    override fun deleteFromCollection(post: DeleteFromCollection, callback: PostResponseListener) {
        val call = api.deleteFromCollection(post)
        // Unlike send, any HTTP answer reaches onResponse with its call; only a thrown exception
        // goes to onError.
        deliver(call, { callback.onResponse(call, it) }, callback::onError)
    }
}
