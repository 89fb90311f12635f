/*
 * Handles the save action on the share screen. It needs both the fragment's activity and its
 * wallpaper, turns the shown wallpaper into a Wallpaper model and picks a save path by
 * wallpaper_type. Images go through WallpaperUtils with ImageSaveCallback, while videos and GIFs
 * go through the fragment's RequestHandler downloader. Below API 33 the video and GIF paths first
 * ask for storage permissions and leave the download to VideoDownloadTask or
 * GifDownloadRequestTask. From API 33 they start at once.
 */
package app.click

import android.Manifest
import android.os.Build
import android.os.Environment
import com.nabinbhandari.android.permissions.Permissions
import com.gardevex.wallpaperpro.model.Wallpaper
import com.gardevex.wallpaperpro.ui.fragments.WallpaperShareFragment
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.WallpaperShareBinding
import requests.RequestHandler
import app.wallpaper.download.WallpaperUtils
import java.io.File

class SaveWallpaperAction(
    private val fragment: WallpaperShareFragment,
    private val binding: WallpaperShareBinding
) : () -> Unit {
    override fun invoke() {
        // If the fragment is detached or has no wallpaper yet, the action does nothing.
        val activity = fragment.activity ?: return
        val wallpaper = fragment.wallpaper ?: return
        // A missing id becomes -1 and the category is stored as its string form; this model is
        // only passed on for image downloads.
        val wallpaperModel = Wallpaper(
            wallpaper.id ?: -1,
            wallpaper.title,
            wallpaper.description,
            wallpaper.category.toString(),
            wallpaper.wallpaper_path,
            wallpaper.thumbnail_path,
            wallpaper.wallpaper_type,
            wallpaper.tags
        )
        // Types 1, 3, 4 and 6 are saved as images, type 2 as an .mp4 video, anything else as a .gif.
        when (wallpaper.wallpaper_type) {
            1, 4, 6, 3 -> {
                // A non-null path from getDownloadedWallpaperPath means this id was already saved,
                // so no second copy is made.
                if (WallpaperUtils
                        .getDownloadedWallpaperPath(activity, wallpaper.id ?: -1) != null
                ) {
                    fragment.showSnackbar(
                        message = "Wallpaper already downloaded.",
                        binding.mainImage
                    )
                } else {
                    WallpaperUtils.downloadImage(
                        activity, wallpaperModel,
                        ImageSaveCallback(fragment, binding)
                    )
                }
            }
            2 -> {
                // The RequestHandler is created once and kept on the fragment, so later saves
                // reuse it.
                if (fragment.downloader == null) {
                    fragment.downloader = RequestHandler(activity)
                }
                // TIRAMISU is API 33; from there on the video is written without a runtime storage
                // permission request.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    val storeDir = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS
                    )
                    val destinationPath = "Live-${wallpaper.id}.mp4"
                    // The check only looks for the exact name in Downloads, so for id 7 a file
                    // Live-7.mp4 already there stops the download.
                    if (File(storeDir, destinationPath).exists()) {
                        fragment.showSnackbar(
                            message = "Wallpaper already downloaded.",
                            binding.mainImage
                        )
                        // wallpaperPath is cleared in both branches, whether or not a download
                        // starts.
                        fragment.wallpaperPath = null
                    } else {
                        WallpaperUtils.showHideLoadingDialog(
                            activity = activity,
                            visibility = true,
                            loadingText = "Downloading Video..."
                        )
                        fragment.wallpaperPath = null
                        // downloader was set just above if it was null, so this call reaches a
                        // RequestHandler.
                        fragment.downloader?.download(
                            wallpaper.wallpaper_path.toString(),
                            "Live-${wallpaper.id}.mp4"
                        )
                    }
                } else {
                    // Below API 33, read and write storage permissions are requested first.
                    // VideoDownloadTask carries on after the user answers.
                    val permissions = arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                    // Permissions.check shows the storage rationale string when needed and calls
                    // VideoDownloadTask's onGranted once access is given; the null argument is the
                    // options object.
                    Permissions.check(
                        fragment.activity, permissions,
                        fragment.requireContext().getString(R.string.storage_permission_save_wallpaper),
                        null,
                        VideoDownloadTask(wallpaper, fragment, binding, activity)
                    )
                }
            }
            else -> {
                // From API 33 the GIF goes straight to the existing downloader as
                // "Live-<id>.gif", with no permission prompt.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    fragment.downloader?.download(
                        wallpaper.wallpaper_path.toString(),
                        "Live-${wallpaper.id}.gif"
                    )
                } else {
                    val permissions = arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                    // The GIF path uses the same permissions and rationale, with
                    // GifDownloadRequestTask as the handler.
                    Permissions.check(
                        fragment.activity, permissions,
                        activity.getString(R.string.storage_permission_save_wallpaper),
                        null,
                        GifDownloadRequestTask(fragment, wallpaper)
                    )
                }
            }
        }
    }
}
