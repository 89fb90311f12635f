/*
 * Covers an app-open ad owned by an AppOpenManager while it is full screen. When the ad shows, a
 * black full-size view is added to the activity's drawer_layout container and the shared
 * isOverlayShown flag is set. On dismissal the view is removed, lastDismissTime is stamped, the
 * current ad and flag are cleared, and the next app-open ad is requested. InterstitialHelper reads
 * the flag and timestamp to keep interstitials clear of this ad.
 */
package advertisement

import android.graphics.Color
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import com.gardevex.wallpaperpro.advertisement.AppOpenManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R
import java.util.Calendar

class AppOpenOverlayCallback(private val manager: AppOpenManager) : FullScreenContentCallback() {

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
    }

    override fun onAdShowedFullScreenContent() {
        try {
            manager.overlayView = View(manager.activity)
            val layoutParams = WindowManager.LayoutParams()

            manager.overlayView?.let { view ->
                layoutParams.apply {
                    width = WindowManager.LayoutParams.MATCH_PARENT
                    height = WindowManager.LayoutParams.MATCH_PARENT
                }

                ViewCompat.setElevation(view, 50f)
                view.elevation = 50f
                manager.overlayView!!.layoutParams = layoutParams
                view.setBackgroundColor(Color.BLACK)
                view.invalidate()
                manager.container = manager.activity!!.findViewById<ConstraintLayout>(R.id.drawer_layout)
                manager.container?.addView(manager.overlayView)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Set even if building the overlay threw, so interstitials stay blocked until this ad is
        // dismissed.
        AppOpenManager.isOverlayShown = true
    }

    override fun onAdDismissedFullScreenContent() {
        try {
            if (manager.overlayView != null || manager.container != null) {
                manager.container!!.removeView(manager.overlayView)
            }
        } catch (e: Exception) {
            // Failures while removing the overlay are ignored
        }

        // InterstitialHelper offers an interstitial only after more than 10 seconds have passed
        // since this stamp.
        AppOpenManager.lastDismissTime = Calendar.getInstance().timeInMillis
        manager.currentAd = null
        AppOpenManager.isOverlayShown = false

        manager.loadAppOpenAd()
    }

}
