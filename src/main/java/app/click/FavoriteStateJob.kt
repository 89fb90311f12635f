/*
 * Sets the favourite icon on the open-wallpaper screen from the database. The lookup runs on the
 * caller's dispatcher, and only the icon change moves to the main thread.
 */
package app.click

import com.gardevex.wallpaperpro.model.Wallpaper
import com.gardevex.wallpaperpro.ui.fragments.WallpaperOpenFragment
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.WallpaperOpenBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun updateFavoriteState(
    fragment: WallpaperOpenFragment,
    binding: WallpaperOpenBinding
) {
    var inFavorite = false
    // A position outside adapter.items leaves inFavorite false, so the outline icon is shown
    // instead of failing on the index.
    if (fragment.currentPosition >= 0 && fragment.currentPosition < fragment.adapter.items.size) {
        inFavorite = fragment.database.wallpaperDao()
            .isFavorite((fragment.adapter.items[fragment.currentPosition] as Wallpaper).id)
    }
    withContext(Dispatchers.Main) {
        if (inFavorite) {
            binding.favoriteIcon.setImageResource(R.drawable.ic_favorite_filled)
        } else {
            binding.favoriteIcon.setImageResource(R.drawable.ic_favorite)
        }
    }
}
