/*
 * On click, opens an ACTION_VIEW intent for WallpaperActions.linkUrl from the fragment. Any
 * exception from building or starting it, such as no app able to handle the link, is caught and
 * shown as a short toast instead of a crash.
 */
package listeners

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import app.wallpaper.download.WallpaperActions
import com.gardevex.wallpaperpro.ui.fragments.mainFragments.ProfileFragment

/**
 * The profile's privacy policy row: opens the app's link (WallpaperActions.linkUrl) in a browser.
 */
class ContentClickListener(private val fragment: ProfileFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        try {
            fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(WallpaperActions.linkUrl)))
        } catch (e: Exception) {
            Toast.makeText(fragment.requireContext(), "Links are down", Toast.LENGTH_SHORT).show()
        }
    }
}
