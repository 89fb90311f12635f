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

    companion object {
        const val DEFAULT_VALUE=0
    }

    fun logAnalyticsEvent(s: String?) {
        var s1: String = s.toString()
        // The event name doubles as the bundle key and value; a null name skips logging entirely.
        val bundle = Bundle()
        bundle.putString(s1, s1)
        if (s != null) {
            if (::myFirebaseAnalytics.isInitialized) {
                Log.i("ANAL_TAG", "postAnalytic: logged $s")
                myFirebaseAnalytics.logEvent(s1, bundle)
            } else {
                myFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
                myFirebaseAnalytics.logEvent(s1, bundle)
                Log.i("ANAL_TAG", "postAnalytic: not initialized")
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // The binding must be inflated before setContentView and before any binding.* access
        // below.
        binding = ActivityOnBoardingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        InterstitialHelper.showAndLoadInterstitialWithLoading(this, NoOpBooleanCallback)

        // The loader is created once per activity instance and reused if onCreate runs again on
        // it.
        if (nativeAdLoader == null) {
            nativeAdLoader = NativeAdLoader(this)
        }

        nativeAdLoader?.loadSingleAd(
            loadingAdsContainer = binding.container,
            nativeAdsContainer = binding.admobNativeContainer,
            id = getString(R.string.admob_on_boarding),
            onAdLoaded = {}
        )

        binding.next.setOnClickListener(NextClickListener(this, 1))

    }





}
