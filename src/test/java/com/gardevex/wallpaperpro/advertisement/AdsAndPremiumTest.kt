/*
 * Robolectric tests of the ad and premium paths: when the interstitial helper shows an ad, a
 * native ad bound into its layout, remote config values copied into AdConfig by the splash screen,
 * and premium turning on only when the billing client reports a purchase. The ad helpers and
 * config objects keep their state between tests, so each test sets what it relies on and puts
 * shared values back.
 */
package com.gardevex.wallpaperpro.advertisement

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import advertisement.InterstitialHelper
import advertisement.NativeAdLoader
import app.billing.BillingManager
import com.android.billingclient.api.BillingClient
import com.gardevex.wallpaperpro.ui.activities.MainActivity
import com.gardevex.wallpaperpro.ui.activities.SplashActivity
import com.gardevex.wallpaperpro.ui.idleUntil
import com.google.android.gms.ads.nativead.NativeAd
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R
import config.AdConfig
import config.PriceConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AdsAndPremiumTest {

    @After
    fun resetAds() {
        // Some tests turn ads off to keep the app-open ad away; the shared flag is put back so no
        // later test inherits it.
        AdConfig.adsDisabled = false
    }

    @Test
    fun interstitialShowsOnceThenWaitsForTheCappingAndTheNetwork() {
        // The helper is process-wide: let a show that an earlier test scheduled (1 s) run out, then
        // start with no ad held, as on a fresh start.
        Thread.sleep(1500)
        // Runs the work that the wait let come due, so a show scheduled earlier finishes before
        // the helper's fields are cleared.
        shadowOf(Looper.getMainLooper()).idle()
        // Clears the held ad and the loading timer through reflection, so the first call finds no
        // ad and no pending load.
        for (field in listOf("interstitialAd", "loadingTimer")) {
            InterstitialHelper::class.java.getDeclaredField(field).apply { isAccessible = true }.set(InterstitialHelper, null)
        }
        InterstitialHelper::class.java.getDeclaredField("isLoading").apply { isAccessible = true }.setBoolean(InterstitialHelper, false)
        InterstitialHelper.interstitialAdState.value = false
        AppOpenManager.isOverlayShown = false
        AdConfig.adsDisabled = true // no app-open ad in between
        // A non-zero capping with lastShownTime at 0 lets the first show through but holds back
        // one right after a close, as checked below.
        AdConfig.interstitialCapping = 60
        InterstitialHelper.lastShownTime = 0
        AppOpenManager.lastDismissTime = 0
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Each call's callback appends its boolean here; true means an ad was shown before the
        // caller went on.
        val answers = mutableListOf<Boolean>()
        // No ad is held yet: the caller goes on, and one is loaded.
        InterstitialHelper.showAndLoadInterstitialWithLoading(activity) { answers += it }
        // Asserted before any looper turn, so that false was given synchronously.
        assertEquals(listOf(false), answers)
        idleUntil { InterstitialHelper.interstitialAdState.value == true }

        // The app-open ad covering the screen while this one waits: nothing shows, the caller goes on.
        InterstitialHelper.showAndLoadInterstitialWithLoading(activity) { answers += it }
        // Raised after the call, so the helper has to notice the overlay while the call is still
        // waiting, not only when it starts.
        AppOpenManager.isOverlayShown = true
        idleUntil { answers.size == 2 }
        assertEquals(false, answers[1])
        assertFalse(AppOpenManager.isShowingLoading)
        AppOpenManager.isOverlayShown = false

        InterstitialHelper.showAndLoadInterstitialWithLoading(activity) { answers += it }
        idleUntil { answers.size == 3 }
        assertEquals(true, answers[2])
        // Closing the ad starts the capping interval and loads the next one.
        InterstitialHelper.interstitialAdState.value = false
        val close = ArrayList<View>()
        // Taps the Close button, found by its text in the newest dialog, to dismiss the ad.
        ShadowDialog.getLatestDialog().window!!.decorView.findViewsWithText(close, "Close", View.FIND_VIEWS_WITH_TEXT)
        close.first().performClick()
        idleUntil { InterstitialHelper.interstitialAdState.value == true }
        assertTrue(InterstitialHelper.lastShownTime > 0)

        // Within the capping interval no ad is shown.
        val shown = ShadowDialog.getShownDialogs().size
        InterstitialHelper.showAndLoadInterstitialWithLoading(activity) { answers += it }
        // The capped call answered false synchronously, right after the true from the shown ad.
        assertEquals(listOf(true, false), answers.drop(2))
        assertEquals(shown, ShadowDialog.getShownDialogs().size)

        // Nor without a network, once the interval is over.
        InterstitialHelper.lastShownTime = 0
        val connectivity = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Both the default network and the active network info are cleared, so whichever one the
        // helper checks reports no connection.
        shadowOf(connectivity).setDefaultNetworkActive(false)
        shadowOf(connectivity).setActiveNetworkInfo(null)
        InterstitialHelper.showAndLoadInterstitialWithLoading(activity) { answers += it }
        assertEquals(false, answers.last())
        assertEquals(shown, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun nativeAdBindsItsHeadlineBodyAndCallToAction() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val loading = ConstraintLayout(activity)
        val host = FrameLayout(activity)
        NativeAdLoader(activity).loadSingleAd(loading, host, activity.getString(R.string.native_home)) {}
        // The empty callback gives nothing to wait on, so the wait is for the ad view to be added
        // to host.
        idleUntil { host.childCount > 0 }
        // A new NativeAd built on the same activity is expected to carry the same texts, so it
        // supplies the expected values.
        val ad = NativeAd(activity)
        assertEquals(ad.headline, host.findViewById<TextView>(R.id.ad_headline).text)
        assertEquals(ad.body, host.findViewById<TextView>(R.id.ad_body).text)
        assertEquals(ad.callToAction, host.findViewById<TextView>(R.id.ad_call_to_action).text)
    }

    @Test
    fun remoteConfigValuesReachTheFlagsTheScreensRead() {
        FirebaseRemoteConfig.getInstance()
            .setDefaultsAsync(mapOf("show_category_interstitial" to true, "interstitial_capping" to 45L))
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // configLoaded turns true once the splash has copied the values into the flags, so the
        // flags are read only after that.
        idleUntil { AdConfig.configLoaded.value == true }
        assertTrue(AdConfig.showCategoryInterstitial)
        assertEquals(45L, AdConfig.interstitialCapping)
        // Remote config is a process-wide singleton, so neutral defaults are put back for later
        // tests.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("show_category_interstitial" to false, "interstitial_capping" to 0L))
    }

    @Test
    fun premiumStaysOffUntilThePurchaseIsReported() {
        // Listed before MainActivity starts, because the price is read during setup and asserted
        // right after.
        BillingClient.listProduct(BillingManager.PRODUCT_ID, "4.99 EUR")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val preferences = PreferenceManager.getDefaultSharedPreferences(main)
        assertEquals("4.99 EUR", PriceConfig.price)

        main.billingManager.purchase(main)
        assertFalse(preferences.getBoolean("premium", false))

        // Reporting the purchase sets both the stored preference and the static flag without any
        // looper idling.
        BillingClient.reportPurchase(BillingManager.PRODUCT_ID)
        assertTrue(preferences.getBoolean("premium", false))
        assertTrue(BillingManager.isPremium)
    }
}
