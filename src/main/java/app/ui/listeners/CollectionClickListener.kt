/*
 * Handles taps on collection items and on their action buttons. An item tap navigates to the
 * wallpaper list with listType "COLLECTIONS", the collection's id and name, and the tapped
 * position. An action tap opens a popup menu whose visible items depend on type, and item clicks
 * in that menu go to CollectionMenuListener.
 */
package app.ui.listeners

import android.util.Log
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.core.os.bundleOf
import app.adapter.CollectionsAdapter
import com.gardevex.wallpaperpro.model.Collections
import com.gardevex.wallpaperpro.ui.fragments.mainFragments.CollectionFragment
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R

class CollectionClickListener(private val fragment: CollectionFragment) : CollectionsAdapter.OnCollectionClickListener {
    override fun onCollectionClick(position: Int, collections: Collections) {
        val collectionBundle = bundleOf(
            "listType" to "COLLECTIONS",
            "fetchingId" to collections.id,
            "name" to collections.name,
            "clickedPosition" to position
        )
        fragment.navigateToFragment(
            R.id.action_collectionFragment_to_wallpapersListFragment,
            R.id.wallpapersListFragment,
            collectionBundle
        )
    }

    override fun onCollectionActionClick(btn: View?, type: Int, collections: Collections) {
        // Returns without showing anything when the fragment has no activity or the anchor view is
        // null, because PopupMenu needs both a context and an anchor.
        val context = fragment.activity ?: return
        val collectionPopUpMenu = PopupMenu(context, btn ?: return)
        collectionPopUpMenu.menuInflater.inflate(R.menu.collection_file_option, collectionPopUpMenu.menu)
        Log.i("COL_TAG", "showCollectionOptionMenu: ${collections.id}")

        collectionPopUpMenu.menu.findItem(R.id.btn_set_as_wallpaper).isVisible = false
        collectionPopUpMenu.menu.findItem(R.id.btn_new_collection).isVisible = false
        // Set-as-wallpaper and new-collection are hidden for every type; type 0 also hides rename
        // and delete, while any other type hides clear-all-favorites instead.
        if (type == 0) {
            collectionPopUpMenu.menu.findItem(R.id.btn_rename).isVisible = false
            collectionPopUpMenu.menu.findItem(R.id.btn_delete).isVisible = false
        } else collectionPopUpMenu.menu.findItem(R.id.btn_clear_all_favorites).isVisible = false

        collectionPopUpMenu.setOnMenuItemClickListener(CollectionMenuListener(fragment, type, collections, context))

        collectionPopUpMenu.show()
    }
}
