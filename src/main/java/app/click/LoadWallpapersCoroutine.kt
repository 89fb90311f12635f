/*
 * Reads every stored wallpaper through the view model's DAO on the caller's dispatcher, then
 * switches to Main to replace the fragment's list, hand it to the adapter and show the placeholder
 * only when the list is empty.
 */
package app.click

import android.view.View
import com.gardevex.wallpaperpro.ui.fragments.TempFavFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadWallpapersCoroutine(fragment: TempFavFragment) {
    val wallpapers = fragment.viewModel.getDatabase().wallpaperDao().getAllWallpapers()

    withContext(Dispatchers.Main) {
        fragment.wallpapers.clear()
        fragment.wallpapers.addAll(wallpapers)
        if (fragment.wallpapers.isEmpty()) {
            fragment.adapter.setWallpapers(fragment.wallpapers)
            fragment.binding.placeholder.visibility = View.VISIBLE
        } else {
            fragment.binding.placeholder.visibility = View.GONE
            fragment.adapter.setWallpapers(fragment.wallpapers)
        }
    }
}
