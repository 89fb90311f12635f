/*
 * Receives the path of a prepared wallpaper, stores it in preferences and asks the system to set
 * ExclusiveLiveWallpaperService as the live wallpaper. The direct preview intent is tried first
 * and then the generic live-wallpaper chooser. A snackbar reports failure when neither can be
 * started.
 */
package app.click

import android.content.ComponentName
import android.content.Intent
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.gardevex.wallpaperpro.ui.fragments.WallpaperShareFragment
import com.gardevex.wallpaperpro.wallpaper3dservice.ExclusiveLiveWallpaperService

class LiveWallpaperChooserAction(
    private val fragment: WallpaperShareFragment,
    private val context: FragmentActivity
) : Function1<String, Unit> {

    override fun invoke(path: String) {
        // The path is saved before any intent is sent, so it stays stored even when both intents
        // fail.
        fragment.preferences.setWallpaperPath(path)
        try {
            Log.i("MyBaseTag", "chooseWallpaperTypeAndSetWallpaper: 1 ")
            // The component extra names this app's service, so the preview opens on it. The result
            // comes back to the fragment with request code 200.
            fragment.startActivityForResult(
                    Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER")
                            .putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT",
                                    ComponentName(
                                            context,
                                            ExclusiveLiveWallpaperService::class.java
                                    )
                            ), 200
            )
        } catch (ex: Exception) {
            Log.i("MyBaseTag", "chooseWallpaperTypeAndSetWallpaper: 2 ", ex)
            try {
                Log.i("MyBaseTag", "chooseWallpaperTypeAndSetWallpaper: 3 ")
                fragment.startActivityForResult(
                        Intent("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER")
                                .putExtra(
                                        "android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT",
                                        ComponentName(
                                                context,
                                                ExclusiveLiveWallpaperService::class.java
                                        )
                                )
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        , 200
                )
            } catch (ex2: Exception) {
                Log.i("MyBaseTag", "chooseWallpaperTypeAndSetWallpaper: 4 ", ex2)
                // binding may be null here, and then the failure passes without a message.
                fragment.binding?.apply {
                    fragment.showSnackbar("Device not supported.", mainImage)
                }
            }
        }
    }
}
