/*
 * Turns a tap on a collection into a request to add the currently previewed wallpaper to it. It
 * shows a loading dialog and builds the post body from the collection id and the wallpaper at the
 * pager's current position. It then hands the request to the view model with a
 * CollectionPostCallback, which dismisses the sheet and the loading dialog when the request ends.
 */
package app.click

import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gardevex.wallpaperpro.model.CollectionWallpaperPost
import com.gardevex.wallpaperpro.model.Collections
import com.gardevex.wallpaperpro.model.Wallpaper
import com.gardevex.wallpaperpro.ui.fragments.WallpaperOpenFragment
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R
import app.adapter.CollectionAdapter
import app.wallpaper.download.WallpaperUtils

class CollectionSelectListener(
    private val fragment: WallpaperOpenFragment,
    private val context: FragmentActivity,
    private val dialog: BottomSheetDialog
) : CollectionAdapter.OnCollectionClickListener {

    override fun onCollectionClick(collections: Collections) {
        // The loading dialog is skipped if the fragment has no activity, but the post is still
        // built and sent.
        fragment.activity?.let { activity ->
            WallpaperUtils.showHideLoadingDialog(
                activity,
                true,
                context.getString(R.string.adding_wallpaper_to_collection)
            )
        }
        // A collection without an id is posted with -1. currentPosition must be a valid index into
        // adapter.items.
        val postBody = CollectionWallpaperPost(
            collections.id ?: -1,
            4,
            listOf((fragment.adapter.items[fragment.currentPosition] as Wallpaper).id)
        )
        fragment.viewModel.addWallpaperToCollection(
            postBody,
            CollectionPostCallback(dialog, fragment, context, collections)
        )
    }
}
