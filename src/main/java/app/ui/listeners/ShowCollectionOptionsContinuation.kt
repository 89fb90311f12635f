/*
 * Deletes every saved favorite wallpaper from the database and clears the selected collection.
 * Then, on the main thread, it replaces the first list row with an empty Favorites entry and
 * reloads the collections.
 */
package app.ui.listeners

import com.gardevex.wallpaperpro.model.Collections
import com.gardevex.wallpaperpro.ui.fragments.mainFragments.CollectionFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun clearAllFavorites(fragment: CollectionFragment) {

    // The delete and the selection reset run on the caller's dispatcher; only the adapter work
    // switches to Main.
    fragment.viewModel.getDatabase().wallpaperDao().deleteAll()
    fragment.viewModel.selectedCollection = null
    withContext(Dispatchers.Main) {
        with(fragment.collectionsListAdapter) {
            // first() throws on an empty list, and the empty catch turns that into no change.
            try {
                // The cleared Favorites row is replaced by its empty placeholder.
                if (collections.first().name == "Favorites") {
                    Collections(-1, "Favorites", emptyList()).let {
                        collections[0] = it
                        notifyItemChanged(0)
                    }
                }
            } catch (e: Exception) {
            }
        }
        fragment.viewModel.loadCollections()
    }
}
