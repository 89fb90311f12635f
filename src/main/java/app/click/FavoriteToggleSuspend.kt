package app.click

import android.util.Log
import com.gardevex.wallpaperpro.databinding.WallpaperOpenBinding
import com.gardevex.wallpaperpro.ui.fragments.WallpaperOpenFragment
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FavoriteToggleSuspend(
    inside_fragment_class: WallpaperOpenFragment,
    inside_binding_class: WallpaperOpenBinding,
) {
    val fragment = inside_fragment_class
    val binding = inside_binding_class

    suspend operator fun invoke() {
        Log.i(
            "FAV_TAG",
            "initListeners: ${fragment.currentPosition}, ${fragment.viewModel.wallpapers[fragment.currentPosition].id}"
        )
        // This is the state before the toggle, so the UI branch below treats !isFavorite as "just
        // added".
        val isFavorite =
            getDatabase(fragment).wallpaperDao.isFavorite(fragment.viewModel.wallpapers[fragment.currentPosition].id)

        if (isFavorite) {
            getDatabase(fragment).wallpaperDao.delete(fragment.viewModel.wallpapers[fragment.currentPosition].id)
        } else {
            getDatabase(fragment).wallpaperDao.insert(fragment.viewModel.wallpapers[fragment.currentPosition])
        }

        // The database calls above run on the caller's dispatcher; only the icon, message and
        // refresh switch to Main.
        withContext(Dispatchers.Main) {
            if (!isFavorite) {
                binding.favoriteIcon.setImageResource(R.drawable.ic_favorite_filled)
                fragment.showMessage(
                    "Image added to your favourites.",
                    fragment.binding.previewViewPager
                )
            } else {
                binding.favoriteIcon.setImageResource(R.drawable.ic_favorite)
                fragment.showMessage(
                    "Image removed from your favourites.",
                    fragment.binding.previewViewPager
                )
            }
            // Refresh after the toggle so the list reflects the new favourite state.
            fragment.adapter.refresh()
        }

    }
}
