/*
 * Splash screen: a main-thread handler fills the progress bar in fixed steps while the remote
 * config is fetched, and the configLoaded observer is given that same handler. The Start button
 * and onResume both leave through openNextScreen, which replaces this activity with the
 * on-boarding screen.
 */
package com.gardevex.wallpaperpro.ui.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.analytics.ProcessCallbacks
import app.ui.SplashActivityBase
import app.ui.ViewClickListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.ActivitySplashBinding
import config.AdConfig
import g4.ConfigAndSelectionCallbacks

/**
 * The launcher. It fills the progress bar while the remote config loads, then (ProcessCallbacks)
 * opens the on-boarding screen, or shows "Next" when showNextButton is set.
 */
class SplashActivity : SplashActivityBase() {
    lateinit var binding: ActivitySplashBinding
    @JvmField var showNextButton = false
    @JvmField var progress = 0
    @JvmField var isPaused = false
    @JvmField var pendingNavigation = false
    private val progressHandler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Each run adds 70 until 7000 and reposts itself 20 ms later, so 7000 / 70 = 100 steps
        // take about two seconds or more and end exactly at 7000.
        progressHandler.post(object : Runnable {
            override fun run() {
                if (progress < 7000) {
                    progress += 70
                    binding.progressBar.progress = progress
                    progressHandler.postDelayed(this, 20)
                }
            }
        })
        binding.start.setOnClickListener { openNextScreen() }
        binding.btnDeviceInfo.setOnClickListener(ViewClickListener(this, 1))
        // configLoaded sits in a companion object, so a value set during an earlier launch in the
        // same process reaches this observer as soon as the activity starts.
        AdConfig.configLoaded.observe(this, ProcessCallbacks(progressHandler, this, 7))
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig.fetch().addOnSuccessListener(ConfigAndSelectionCallbacks(remoteConfig, 0))
    }

    fun openNextScreen() {
        startActivity(Intent(this, OnBoardingActivity::class.java))
        // finish() removes the splash from the back stack, so Back from on-boarding does not
        // return here.
        finish()
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
    }

    override fun onResume() {
        super.onResume()
        isPaused = false
        if (pendingNavigation) {
            // Cleared before navigating so that a later resume does not open the next screen a
            // second time.
            pendingNavigation = false
            openNextScreen()
        }
    }

    companion object {
        /** True until the home screen has been shown. */
        var isLaunching = true
    }
}
