/*
 * Registers itself for every activity's lifecycle callbacks on construction and loads an ad at
 * once. It counts started activities to tell a return from the background apart from a move
 * between screens. The ad is shown only when that count goes from 0 to 1 after an earlier
 * foregrounding, and it is shown on the activity just started. The companion flags are
 * process-wide, so other ad code can set them to hold the ad back.
 */
package com.gardevex.wallpaperpro.advertisement

import advertisement.AppOpenOverlayCallback
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R
import config.AdConfig

/**
 * App-open ads: keeps one loaded and shows it, behind AppOpenOverlayCallback's overlay, when the app
 * comes back to the foreground, unless an interstitial or its loading dialog is up.
 */
class AppOpenManager(private val application: Application) : Application.ActivityLifecycleCallbacks {
    var overlayView: View? = null
    var activity: Activity? = null
    var container: ConstraintLayout? = null
    var currentAd: AppOpenAd? = null
    private var isLoading = false
    /**
     * Started minus stopped activities; 0 means no screen of the app is visible.
     */
    private var startedActivities = 0

    init {
        application.registerActivityLifecycleCallbacks(this)
        loadAppOpenAd()
    }

    fun loadAppOpenAd() {
        // At most one ad is held or loading at a time, and nothing loads while ads are disabled.
        if (currentAd != null || isLoading || AdConfig.adsDisabled) return
        isLoading = true
        AppOpenAd.load(application, application.getString(R.string.app_open), AdRequest.Builder().build(),
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    currentAd = ad
                    isLoading = false
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    // Only the loading flag is cleared, so the next showAdIfAvailable call retries
                    // the load.
                    isLoading = false
                }
            })
    }

    private fun showAdIfAvailable(activity: Activity) {
        val ad = currentAd
        // When nothing can be shown now, a load starts for next time instead. A held ad that was
        // only blocked by the overlay or the loading dialog stays in currentAd, because
        // loadAppOpenAd returns early while one is held.
        if (ad == null || isOverlayShown || isShowingLoading || AdConfig.adsDisabled) {
            loadAppOpenAd()
            return
        }
        ad.fullScreenContentCallback = AppOpenOverlayCallback(this)
        ad.show(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        this.activity = activity
        // Back from the background: no activity of the app was started until now.
        if (startedActivities++ == 0 && foregroundedBefore) {
            showAdIfAvailable(activity)
        }
        foregroundedBefore = true
    }

    override fun onActivityStopped(activity: Activity) {
        startedActivities--
    }

    override fun onActivityResumed(activity: Activity) {
        this.activity = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (this.activity === activity) this.activity = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    private var foregroundedBefore = false

    companion object {
        var isOverlayShown = false
        var lastDismissTime = 0L
        var isShowingLoading = false
    }
}
