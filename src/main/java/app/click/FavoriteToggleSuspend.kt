/*
 * Toggles whether the wallpaper at the fragment's current position is a favourite, as a suspend
 * function value that a caller runs inside a coroutine. It asks the wallpaper DAO for the current
 * state and then either removes the id or adds the whole wallpaper object. It then switches to the
 * main dispatcher to swap the icon, show a snackbar and refresh the adapter.
 */
package app.click

import android.util.Log
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.WallpaperOpenBinding
import com.gardevex.wallpaperpro.ui.fragments.WallpaperOpenFragment
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FavoriteToggleSuspend(
    private val fragment: WallpaperOpenFragment,
    private val binding: WallpaperOpenBinding
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        Log.i(
            "FAV_TAG",
            "initListeners: ${fragment.currentPosition}, ${fragment.viewModel.wallpapers[fragment.currentPosition].id}"
        )
        val isFavorite =
            fragment.database.wallpaperDao().isFavorite(fragment.viewModel.wallpapers[fragment.currentPosition].id)

        // The branch uses the state read before the write, so a favourite is removed and anything
        // else is added.
        if (isFavorite) {
            fragment.database.wallpaperDao().removeFavorite(fragment.viewModel.wallpapers[fragment.currentPosition].id)
        } else {
            fragment.database.wallpaperDao().addFavorite(fragment.viewModel.wallpapers[fragment.currentPosition])
        }

        withContext(Dispatchers.Main) {
            // Icon and message follow the new state, which is the opposite of isFavorite.
            if (!isFavorite) {
                binding.favoriteIcon.setImageResource(R.drawable.ic_favorite_filled)
                fragment.showSnackbar(
                    "Image added to your favourites.",
                    fragment.binding.previewViewPager
                )
            } else {
                binding.favoriteIcon.setImageResource(R.drawable.ic_favorite)
                fragment.showSnackbar(
                    "Image removed from your favourites.",
                    fragment.binding.previewViewPager
                )
            }
            fragment.adapter.notifyDataSetChanged()
        }

    }
}
