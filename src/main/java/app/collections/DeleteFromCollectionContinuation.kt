/*
 * Wraps one repository call as a coroutine body. It finishes once the removal request is handed to
 * deliver, well before the server answers.
 */
package app.collections

import app.network.PostResponseListener
import com.gardevex.wallpaperpro.data.WallpaperViewModel
import com.gardevex.wallpaperpro.model.collections.DeleteFromCollection
import kotlinx.coroutines.CoroutineScope

/**
 * Removes wallpaperIds from the user's collection; the server's answer reaches callback on the
 * main thread. Launched as a coroutine block in the view model's scope.
 */
class DeleteFromCollectionContinuation(
    private val viewModel: WallpaperViewModel,
    private val userId: Int,
    private val collectionId: Int,
    private val wallpaperIds: List<Int>,
    private val callback: PostResponseListener,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The request's argument order differs from the constructor's: ids, then userId, then
        // collectionId.
        viewModel.repository.deleteFromCollection(DeleteFromCollection(wallpaperIds, userId, collectionId), callback)
    }
}
