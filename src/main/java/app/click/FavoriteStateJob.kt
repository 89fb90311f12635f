package app.click

import com.gardevex.wallpaperpro.model.Wallpaper
import com.gardevex.wallpaperpro.ui.fragments.WallpaperOpenFragment
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R
import app.databinding.WallpaperOpenBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun updateFavoriteState(
    fragment: WallpaperOpenFragment,
    binding: WallpaperOpenBinding
) {
    var inFavorite = false
    // An out-of-range position, such as -1 or an index past a shrunk list, skips the lookup and
    // leaves the unfilled icon.
    if (fragment.position >= 0 && fragment.position < fragment.adapter.items.size) {
        inFavorite = fragment.getDatabase().wallpaperDao
            .isFavorite((fragment.adapter.items[fragment.position] as Wallpaper).id)
    }
    // The database read runs in the caller's context, and only the icon update runs on Main.
    withContext(Dispatchers.Main) {
        if (inFavorite) {
            binding.favoriteButton.setImageResource(R.drawable.ic_favorite_filled)
        } else {
            binding.favoriteButton.setImageResource(R.drawable.ic_favorite)
        }
    }
}
