/*
 * Shows the onboarding screen: it inflates the layout, shows an interstitial whose result is
 * ignored, loads one native ad into the layout's containers and sends Next clicks to
 * NextClickListener. logAnalyticsEvent keeps one FirebaseAnalytics instance, fetched on first use.
 */
package com.gardevex.wallpaperpro.ui.activities

import advertisement.InterstitialHelper
import advertisement.NativeAdLoader
import android.os.Bundle
import android.util.Log
import app.ui.ActivityBase
import com.google.firebase.analytics.FirebaseAnalytics
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.ActivityOnBoardingBinding
import listener.NextClickListener
import advertisement.NoOpBooleanCallback

class OnBoardingActivity : ActivityBase() {

    lateinit var binding: ActivityOnBoardingBinding

    lateinit var myFirebaseAnalytics: FirebaseAnalytics
    var nativeAdLoader: NativeAdLoader? = null

    fun logAnalyticsEvent(event: String?) {
        val eventName: String = event.toString()
        val bundle = Bundle()
        bundle.putString(eventName, eventName)
        // A null event is dropped before any logging, even though eventName was already built from
        // it.
        if (event != null) {
            if (::myFirebaseAnalytics.isInitialized) {
                Log.i("ANAL_TAG", "postAnalytic: logged $event")
                myFirebaseAnalytics.logEvent(eventName, bundle)
            } else {
                myFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
                myFirebaseAnalytics.logEvent(eventName, bundle)
                Log.i("ANAL_TAG", "postAnalytic: not initialized")
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        binding = ActivityOnBoardingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The no-op callback means nothing here waits on the interstitial's outcome.
        InterstitialHelper.showAndLoadInterstitialWithLoading(this, NoOpBooleanCallback)

        // Keeps an existing loader instead of replacing it.
        if (nativeAdLoader == null) {
            nativeAdLoader = NativeAdLoader(this)
        }

        // Loads a single ad with the onboarding unit id; the empty onAdLoaded means nothing else
        // happens once it arrives.
        nativeAdLoader?.loadSingleAd(
            loadingAdsContainer = binding.container,
            nativeAdsContainer = binding.admobNativeContainer,
            id = getString(R.string.admob_on_boarding),
            onAdLoaded = {}
        )

        // Next clicks go to NextClickListener with this activity and the value 1.
        binding.next.setOnClickListener(NextClickListener(this, 1))

    }





}
