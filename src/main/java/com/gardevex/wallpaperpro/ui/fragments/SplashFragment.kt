/*
 * Shows the launch screen: the device name and screen resolution, a few animations, a privacy
 * checkbox and a progress bar that fills toward 7000 before moving on to the home screen. A
 * self-reposting main-thread runnable adds one step per tick. When the bar is full, it navigates
 * only if privacy was accepted, and otherwise stops and waits. A loaded splash interstitial jumps
 * the bar to full after 3 seconds. onPause and onResume share hasAcceptedPrivacy, shouldAutoStart,
 * savedProgress and progressSaved, so that returning to the screen can finish a navigation that
 * was held back.
 */
package com.gardevex.wallpaperpro.ui.fragments

import advertisement.InterstitialHelper
import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.fragment.findNavController
import app.click.SplashHiltBase
import app.wallpaper.download.WallpaperActionListener
import app.wallpaper.download.WallpaperActions
import com.gardevex.wallpaperpro.ui.activities.MainActivity
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R
import dagger.hilt.android.AndroidEntryPoint
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.FragmentSplashBinding
import javax.inject.Inject

@AndroidEntryPoint
class SplashFragment : SplashHiltBase() {
    private lateinit var binding: FragmentSplashBinding

    @Inject
    lateinit var preferences: WallpaperActionListener
    /**
     * Read from preferences in onViewCreated and again in onResume, it decides whether a full bar
     * leads to home.
     */
    var hasAcceptedPrivacy = false
    /**
     * Set when the bar filled before privacy was accepted; onResume then navigates once acceptance
     * is stored.
     */
    private var shouldAutoStart = false
    private var savedProgress: Int? = null
    /**
     * Set on every pause and cleared by the next onResume, so the saved progress is restored only
     * once.
     */
    private var progressSaved = false


    /**
     * Uppercases the first letter at the start and the first letter after each whitespace, leaving
     * all else as is: "galaxy s21" gives "Galaxy S21". Because a non-letter keeps the flag set,
     * "2nd" gives "2Nd".
     */
    private fun capitalizeWords(input: String): String {
        if (TextUtils.isEmpty(input)) return input
        val chars = input.toCharArray()
        val result = StringBuilder()
        var capitalizeNext = true

        for (char in chars) {
            if (capitalizeNext && Character.isLetter(char)) {
                result.append(Character.toUpperCase(char))
                capitalizeNext = false
            } else {
                if (Character.isWhitespace(char)) {
                    capitalizeNext = true
                }
                result.append(char)
            }
        }

        return result.toString()
    }

    fun navigateToHome() {

        // The checkbox is required; a missing view also refuses, because the posted callbacks can
        // run while no view is attached.
        if (!binding.splashPrivacyCheckbox.isChecked || view == null) {
            activity?.let {
                Toast.makeText(
                    it, "Please accept the terms of our privacy policy.", Toast.LENGTH_SHORT
                ).show()
            }
            return
        }

        // Storing acceptance first means the next launch hides the checkbox in onViewCreated.
        preferences.setPrivacyAccepted(true)

        try {
            findNavController().navigate(R.id.action_splashFragment_to_homeFragment, null, null)
        } catch (e: Exception) {
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        Log.i("TEST_TAG", "onViewCreated: called")
        (activity as? MainActivity)?.run {
            logScreenView("fragment_splash")
            postAnalytic("fragment_splash")
        }
        hasAcceptedPrivacy = preferences.isPrivacyAccepted()

        // If there is no activity, the metrics stay zero, and 0x0 is then shown and stored.
        val displayMetrics = DisplayMetrics()
        activity?.let { activityContext ->
            binding.mainIcon.animation =
                AnimationUtils.loadAnimation(activityContext, R.anim.anim_slide_in_left_short)
            binding.btnDeviceInfo.animation =
                AnimationUtils.loadAnimation(activityContext, R.anim.bounce)
            binding.layoutMobileInfo.animation =
                AnimationUtils.loadAnimation(activityContext, R.anim.bounce)
            binding.backImage.animation = AnimationUtils.loadAnimation(activityContext, R.anim.bounce)
            activityContext.windowManager.defaultDisplay.getMetrics(displayMetrics)
            val isEnabled = activityContext.getString(R.string.interstitial_splash)
            InterstitialHelper.loadInterstitial(activityContext, isEnabled)
        }

        val screenWidth = displayMetrics.widthPixels
        val screenHeight = displayMetrics.heightPixels
        // The measured size is published on WallpaperActions, not kept only in this fragment.
        WallpaperActions.screenHeightPx = screenHeight
        WallpaperActions.width = screenWidth

        // Once accepted, the box is ticked and hidden, so it is not asked again.
        if (hasAcceptedPrivacy) {
            binding.splashPrivacyCheckbox.isChecked = true
            binding.splashPrivacyCheckbox.visibility = View.GONE
            binding.tvBelowContinue.visibility = View.GONE
        }

        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // The check is case-sensitive, so manufacturer "samsung" with model "SM-A515F" gives
        // "Samsung SM-A515F", while "Nokia" inside "Nokia 3.4" gives just "Nokia 3.4".
        val finalResult = if (model.contains(manufacturer)) {
            capitalizeWords(model)
        } else {
            capitalizeWords(manufacturer) + " " + model
        }
        binding.tvMobileName.text = finalResult
        binding.tvScreenResolution.text = "(${screenWidth}x${screenHeight})"

        val handler = Handler(Looper.getMainLooper())
        // What is posted below stops with this view, so nothing ticks on a destroyed splash.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) handler.removeCallbacksAndMessages(null)
        })
        // The empty runnable is a placeholder so the lambda below can repost itself: the captured
        // var holds the real runnable by the time it runs.
        var autoNavigateRunnable = Runnable { }

        InterstitialHelper.interstitialAdState.observe(viewLifecycleOwner) { isSuccess ->
            if (isSuccess == true) {
                // Setting 7000 makes the loop's next tick take the full-bar branch, cutting the
                // wait short.
                handler.postDelayed({ binding.progressBar.progress = 7000 }, 3000L)
            }
        }

        // Fills the progress bar step by step, then moves on once it is full
        autoNavigateRunnable = Runnable {
            val progress = binding.progressBar.progress
            // One step per tick with a 1 ms delay means that filling from 0 takes at least about 7
            // seconds.
            if (progress < 7000) {
                binding.progressBar.progress = progress + 1
                handler.postDelayed(autoNavigateRunnable, 1)
            } else if (hasAcceptedPrivacy) {
                // The saved progress is marked full, so a resume after this also treats the bar as
                // complete.
                progressSaved = true
                savedProgress = 7000
                navigateToHome()
            } else {
                // The loop ends here without reposting; only onResume can continue from this
                // state.
                shouldAutoStart = true
            }
        }

        handler.postDelayed(autoNavigateRunnable, 1)

        binding.start.setOnClickListener {
            // If the checkbox is unchecked, navigation is refused, and a still-running loop
            // continues counting from 3000.
            binding.progressBar.progress = 3000
            navigateToHome()
        }

        binding.tvBelowContinue.setOnClickListener {
            // This path ticks the box and stores acceptance but does not navigate;
            // hasAcceptedPrivacy is refreshed on the next onResume.
            if (!hasAcceptedPrivacy) {
                binding.splashPrivacyCheckbox.isChecked = true
                if (binding.splashPrivacyCheckbox.isChecked) {
                    preferences.setPrivacyAccepted(true)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is re-read so that acceptance stored by the checkbox text or by navigateToHome
        // counts.
        hasAcceptedPrivacy = preferences.isPrivacyAccepted()
        if (progressSaved) {
            progressSaved = false
            savedProgress?.let {
                binding.progressBar.progress = it
                // A bar that was full when paused resumes straight into navigation, if privacy is
                // accepted.
                if (it >= 7000) {
                    if (hasAcceptedPrivacy) {
                        navigateToHome()
                    }
                }
            }

            // This covers the loop having stopped in the not-accepted branch.
            if (hasAcceptedPrivacy && shouldAutoStart) {
                binding.progressBar.progress = 7000
                navigateToHome()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The binding is inflated without the container, and it backs every view access in this
        // class.
        binding = FragmentSplashBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // The progress is snapshotted so that onResume can restore it and judge whether the bar
        // was full.
        savedProgress = binding.progressBar.progress
        progressSaved = true
    }
}
