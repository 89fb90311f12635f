/*
 * Flips the favourite state of the wallpaper on the share screen. It reads whether the id is
 * stored, then removes or adds it through the DAO on the calling coroutine. It then switches to
 * the main thread to update the heart icon, show a snackbar and refresh the view model's
 * favourites. FavoriteToggleJob wraps this as a suspend block that ignores its scope.
 */
package app.click

import com.gardevex.wallpaperpro.model.SingleWallpaper
import com.gardevex.wallpaperpro.model.Wallpaper
import com.gardevex.wallpaperpro.ui.fragments.WallpaperShareFragment
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.WallpaperShareBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun toggleFavorite(
    fragment: WallpaperShareFragment,
    wallpaper: SingleWallpaper,
    wallpaperModel: Wallpaper,
    binding: WallpaperShareBinding
) {
    val wallpaperDao = fragment.database.wallpaperDao()
    // exists is read once before the write and drives both the write and the UI, so a wallpaper
    // that was already stored ends with the outline icon and a removal message.
    val exists = wallpaperDao.isFavorite(wallpaper.id ?: -1)
    if (exists) {
        wallpaperDao.removeFavorite(wallpaper.id)
    } else {
        wallpaperDao.addFavorite(wallpaperModel)
    }
    withContext(Dispatchers.Main) {
        if (!exists) {
            binding.ivFavorite.setImageResource(R.drawable.ic_favorite_filled)
            fragment.showSnackbar(
                message = "Image added to your favourites.",
                binding.mainImage
            )
        } else {
            binding.ivFavorite.setImageResource(R.drawable.ic_favorite)
            fragment.showSnackbar(
                message = "Image removed from your favourites.",
                binding.mainImage
            )
        }
        fragment.viewModel.refreshFavorites()
    }
}

/** The heart on the shared-wallpaper screen, launched as a coroutine block (on IO). */
class FavoriteToggleJob(
    private val fragment: WallpaperShareFragment,
    private val wallpaper: SingleWallpaper,
    private val wallpaperModel: Wallpaper,
    private val binding: WallpaperShareBinding
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = toggleFavorite(fragment, wallpaper, wallpaperModel, binding)
}
