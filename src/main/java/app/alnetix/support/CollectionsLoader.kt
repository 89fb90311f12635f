/*
 * Collects the view model's collections state and, on success, maps the response data into
 * Collections, stores them on the view model and builds the grid; other states change nothing.
 */
package app.alnetix.support

import app.state.CollectionsState
import com.gardevex.wallpaperpro.model.Collections
import com.gardevex.wallpaperpro.ui.fragments.alnetix.VPCollectionsListFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun VPCollectionsListFragment.loadCollections() {
    wallpaperViewModel.collectionsState.collectLatest { state ->
        when (state) {
            is CollectionsState.Success -> {
                // Null data gives an empty list; a null name becomes empty text and null
                // wallpapers an empty list.
                wallpaperViewModel.collections = (state.response.data?.map {
                    Collections(
                        it.id,
                        it.name ?: "",
                        it.wallpapers ?: emptyList()
                    )
                } ?: mutableListOf()) as MutableList<Collections>
                setupCollectionsGrid()
            }

            is CollectionsState.Error -> {
            }

            is CollectionsState.Loading -> {
            }

            CollectionsState.Idle -> {

            }
        }
    }
}
