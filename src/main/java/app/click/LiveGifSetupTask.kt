/*
 * Sets a GIF wallpaper as the live wallpaper once permission is granted. If Live-<id>.gif is
 * already in the public Downloads folder, its path goes to the fragment and to preferences, and
 * the system live-wallpaper screen is opened for GifWallpaperService. Otherwise the file is
 * downloaded under that name, so a later call finds it.
 */
package app.click

import android.content.ComponentName
import android.content.Intent
import android.os.Environment
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.nabinbhandari.android.permissions.PermissionHandler
import com.gardevex.wallpaperpro.gif.GifWallpaperService
import com.gardevex.wallpaperpro.model.Wallpaper
import com.gardevex.wallpaperpro.ui.fragments.WallpaperShareFragment
import app.wallpaper.download.WallpaperUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class LiveGifSetupTask(
    private val wallpaper: Wallpaper,
    private val fragment: WallpaperShareFragment,
    private val context: FragmentActivity
) : PermissionHandler() {
    override fun onGranted() {
        val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        val file = File(path, "Live-${wallpaper.id}.gif")
        // For id 42 this checks Downloads/Live-42.gif, which is the same name the download below
        // uses.
        if (file.exists()) {
            fragment.wallpaperPath = file.absolutePath
            fragment.preferences.setWallpaperPath(file.absolutePath)
            try {
                Log.i("MyBaseTag", "chooseWallpaperTypeAndSetWallpaper: 1 ")
                // Opens the preview for this app's GIF service directly. Request code 200 is
                // passed back to the fragment's result callback.
                fragment.startActivityForResult(
                        Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER")
                                .putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT",
                                        ComponentName(
                                                context,
                                                GifWallpaperService::class.java
                                        )
                                ), 200
                )
            } catch (ex: Exception) {
                Log.i("MyBaseTag", "chooseWallpaperTypeAndSetWallpaper: 2 ", ex)
                // This is reached only when the direct preview intent cannot be started. The
                // generic chooser is tried instead, with NEW_TASK added.
                try {
                    Log.i("MyBaseTag", "chooseWallpaperTypeAndSetWallpaper: 3 ")
                    fragment.startActivityForResult(
                            Intent("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER")
                                    .putExtra(
                                            "android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT",
                                            ComponentName(
                                                    context,
                                                    GifWallpaperService::class.java
                                            )
                                    )
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            , 200
                    )
                } catch (ex2: Exception) {
                    Log.i(
                            "MyBaseTag",
                            "chooseWallpaperTypeAndSetWallpaper: 4 ",
                            ex2
                    )
                    // When both intents fail, the message is shown only if the binding is still
                    // present.
                    fragment.binding?.apply {
                        fragment.showSnackbar("Device not supported.", mainImage)
                    }
                }
            }
        } else {
            // The dialog is posted to the main thread, so it is requested even if onGranted runs
            // elsewhere. It does not wait for the download.
            CoroutineScope(Dispatchers.Main).launch {
                WallpaperUtils.showHideLoadingDialog(context, true, "Downloading Gif...")
            }

            // wallpaperPath is set before the download starts and points where the file is expected to
            // land.
            fragment.wallpaperPath = file.absolutePath
            // Preferences are not updated in this branch; only the fragment field points at the
            // expected file.
            fragment.downloader?.download(
                    "${wallpaper.wallpaper_path}",
                    "Live-${wallpaper.id}.gif"
            )
        }
    }
}
