/*
 * Shares a deep link through the system chooser. The URL is logged, then sent as plain text with
 * the app name as subject and the URL appended to a fixed message.
 */
package app.click

import android.content.Intent
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R

class ShareAppAction(
    private val activity: FragmentActivity
) : (String) -> Unit {
    override fun invoke(url: String) {
        Log.i("data", "onCreate: deep link url ====>$url ")

        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(
            Intent.EXTRA_SUBJECT,
            activity.resources.getString(R.string.app_name)
        )
        intent.putExtra(
            Intent.EXTRA_TEXT,
            "\nHey my friend i bookmark this website. Check this website now\n\n $url"
        )
        // createChooser makes the picker appear each time instead of a remembered default app.
        activity.startActivity(Intent.createChooser(intent, "Choose one"))
    }
}
