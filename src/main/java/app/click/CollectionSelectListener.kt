package app.click

import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gardevex.wallpaperpro.model.CollectionWallpaperPost
import com.gardevex.wallpaperpro.model.Collections
import com.gardevex.wallpaperpro.ui.fragments.WallpaperOpenFragment
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R
import app.adapter.CollectionAdapter
import app.wallpaper.download.DialogUtils

class CollectionSelectListener(
    private val fragment: WallpaperOpenFragment,
    private val context: FragmentActivity,
    private val dialog: BottomSheetDialog
) : CollectionAdapter.OnCollectionClickListener {

    override fun onCollectionClick(collections: Collections) {
        // The loading dialog appears only when the fragment is attached. CollectionPostCallback
        // switches it off on both outcomes.
        fragment.activity?.let { activity ->
            DialogUtils.toggleLoadingDialog(
                activity,
                context.getString(R.string.adding_wallpaper_to_collection),
                true
            )
        }
        // A collection without an id is posted with -1. currentPosition must be a valid index into
        // previewAdapter.wallpapers.
        val postBody = CollectionWallpaperPost(
            collections.id ?: -1,
            4,
            listOf(fragment.previewAdapter.wallpapers[fragment.currentPosition].id)
        )
        fragment.viewModel.addToCollection(
            postBody,
            CollectionPostCallback(dialog, fragment, context, collections)
        )
    }
}
