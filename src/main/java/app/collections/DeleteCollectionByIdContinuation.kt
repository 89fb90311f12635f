/*
 * Wraps one repository call as a coroutine body. The block ends as soon as the request is handed
 * off, because deleteCollection runs it in its own main-thread scope.
 */
package app.collections

import app.callbacks.CollectionDeleteListener
import com.gardevex.wallpaperpro.data.WallpaperViewModel
import com.gardevex.wallpaperpro.model.CollectionDeleteRequest
import kotlinx.coroutines.CoroutineScope

/**
 * Deletes the user's collection with collectionId; the outcome reaches callback on the main
 * thread. Launched as a coroutine block in the view model's scope.
 */
class DeleteCollectionByIdContinuation(
    private val viewModel: WallpaperViewModel,
    private val userId: Int,
    private val collectionId: Int,
    private val callback: CollectionDeleteListener,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The request takes collectionId first, then userId.
        viewModel.repository.deleteCollection(CollectionDeleteRequest(collectionId, userId), callback)
    }
}
