/*
 * Shows a cached interstitial behind a short loading dialog and keeps one ad preloaded for the
 * next request. showAndLoadInterstitialWithLoading checks the cached ad, connectivity, the
 * frequency cap and the app-open state, then shows a non-cancelable dialog and starts a
 * LoadingTimer. A tick of that timer schedules showAfterDelay, which calls showInterstitial on the
 * main thread to show the ad, close the dialog and cancel the timer. InterstitialShowCallback
 * reports to the caller's canGoBack and reloads after dismissal, while InterstitialLoadCallback
 * fills the cache. All state sits in this singleton and is shared with AppOpenManager's flags and
 * timestamps.
 */
package advertisement

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.CountDownTimer
import android.util.Log
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.gardevex.wallpaperpro.advertisement.AppOpenManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R
import config.AdConfig
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object InterstitialHelper {
    private var interstitialAd: InterstitialAd? = null
    /**
     * Kept so that showInterstitial and a failed load can stop the pending sequence from outside
     * the timer.
     */
    private var loadingTimer: LoadingTimer? = null
    var isShowing = false
    private var isLoading: Boolean = false
    /**
     * Millisecond timestamp of the last dismissal; at 0 the elapsed time is the seconds since the
     * epoch, so the first request always passes the cap.
     */
    var lastShownTime = 0L

    /**
     * Bound to one caller's canGoBack, so each show reports to the request that started it.
     */
    class InterstitialShowCallback(
        private val canGoBack: (Boolean) -> Unit,
        private val activity: Activity
    ) : FullScreenContentCallback() {
        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            canGoBack(false)
        }

        override fun onAdClicked() {}

        override fun onAdDismissedFullScreenContent() {
            // Starts the frequency cap from dismissal, not from when the ad appeared.
            lastShownTime = Calendar.getInstance().timeInMillis
            val adId = activity.getString(R.string.interstitial_app)
            // The cache is already null at this point, because the impression cleared it, so this
            // reload proceeds.
            loadInterstitial(activity, adId)

            // Clears the loading flag that was raised when the dialog opened.
            AppOpenManager.isShowingLoading = false
        }

        /**
         * The caller hears true at impression, while the ad is still on screen, and the cache is
         * emptied so the same ad is not shown twice.
         */
        override fun onAdImpression() {
            interstitialAd = null
            canGoBack(true)
        }

    }

    fun loadInterstitial(
        activity: Activity,
        adId: String
    ) {
        // Only the cache is checked here; showAndLoadInterstitialWithLoading also checks isLoading
        // so that a second request is not started while one is in flight.
        if (interstitialAd == null) {
            isLoading = true
            Log.i("myTestingTag", "showAndLoadInterstitial: adLoad called")
            Log.d("InterstitialADTag", "Ad load called.")
            val adRequest = AdRequest.Builder().build()
            InterstitialAd.load(activity, adId, adRequest, InterstitialLoadCallback())
        }
    }



    class InterstitialLoadCallback() : InterstitialAdLoadCallback() {

        override fun onAdLoaded(interstitialAd: InterstitialAd) {
            Log.d("InterstitialADTag", "Ad was loaded.")
            // Qualified because the parameter shadows the object's field.
            InterstitialHelper.interstitialAd = interstitialAd
            isLoading = false
            interstitialAdState.value = true

        }

        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            Log.d("InterstitialADTag", loadAdError.message)
            interstitialAd = null
            isLoading = false
            // A failed load ends any pending loading sequence at once: the dialog closes and the
            // caller hears false.
            loadingTimer?.onFinish()
        }
    }


    private fun showInterstitial(

        activity: Activity,
        canGoBack: (Boolean) -> Unit
    ) {

        // Attached before show so that impression, failure and dismissal reach this caller.
        interstitialAd?.fullScreenContentCallback = InterstitialShowCallback(canGoBack, activity)

        // While the app-open overlay is up, nothing is shown and the caller hears false; the dialog
        // and timer below are still cleared.
        if (!AppOpenManager.isOverlayShown) {
            interstitialAd?.show(activity)
        } else {
            AppOpenManager.isShowingLoading = false
            canGoBack(false)
        }
        try {
            InterstitialLoadingDialogHolder.dialog?.dismiss()
        } catch (e: IllegalArgumentException) {
            Log.i("myTestt", "hideLoadingDialog 1: " ,e)

        } catch (e: Exception) {
            Log.i("myTestt", "hideLoadingDialog 2: " ,e)
        }
        // Cancelling stops onFinish from later reporting false to a caller whose ad has already
        // been shown.
        loadingTimer?.cancel()
        loadingTimer = null
    }

    val interstitialAdState: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Read from AdConfig on every access, in seconds, since it is compared with
     * elapsedSecondsSince.
     */
    private val TIME_THRESHOLD get() = AdConfig.interstitialCapping

    /**
     * Whole seconds between startTimeMillis and now, truncated; a start 5,500 ms ago gives 5.
     */
    fun elapsedSecondsSince(startTimeMillis: Long): Int {
        val endTimeMillis = Calendar.getInstance().timeInMillis
        val elapsedMillis = endTimeMillis - startTimeMillis
        return TimeUnit.MILLISECONDS.toSeconds(elapsedMillis).toInt()
    }

    /**
     * Gives the show up to 15 seconds, checked about once a second; if it runs out, onFinish
     * closes the dialog and reports false.
     */
    class LoadingTimer(private val activity: Activity, private val canGoBack: (Boolean) -> Unit) : CountDownTimer(15000, 1000) {
        private var showScheduled = false

        override fun onTick(millisUntilFinished: Long) {
            // The first qualifying tick schedules the delayed show; later ticks wait for it, so one
            // request shows one ad and answers its own caller.
            if (millisUntilFinished >= 1000 && interstitialAd != null) {
                if (!showScheduled) {
                    showScheduled = true
                    // The IO dispatcher only carries the one-second delay; showAfterDelay moves to
                    // the main thread to show the ad.
                    CoroutineScope(Dispatchers.IO).launch {
                        showAfterDelay(activity, canGoBack)
                    }
                }
            }
            else{
                // Reached on the last sub-second tick or whenever no ad is cached; only the
                // loading flag is cleared, and the timer keeps running.
                AppOpenManager.isShowingLoading = false
            }
        }

        override fun onFinish() {
            // Dropping the reference makes a later load failure's onFinish call a no-op.
            loadingTimer = null
            AppOpenManager.isShowingLoading = false

            try {
                InterstitialLoadingDialogHolder.dialog?.dismiss()
            } catch (e: IllegalArgumentException) {
                Log.i("myTestt", "hideLoadingDialog 1: " ,e)

            } catch (e: Exception) {
                Log.i("myTestt", "hideLoadingDialog 2: " ,e)
            }
            canGoBack(false)
        }
    }

    private suspend fun showAfterDelay(
        activity: Activity,
        canGoBack: (Boolean) -> Unit) {
        delay(1000) // Delay for 1 second (1000 milliseconds)
        withContext(Dispatchers.Main) {
            showInterstitial(activity,canGoBack)
        }
    }


    fun showAndLoadInterstitialWithLoading(
        activity: Activity,
        canGoBack: (Boolean) -> Unit
    ) {


        Log.i("AD_TAG_NEW", "showAndLoadInterstitialWithLoading: called from ${activity.callingPackage}")

        // Nothing waits for a load here: with no cached ad, a load is started and the caller is
        // answered false at once.
        if (interstitialAd != null) {
                val connectivityManager =
                    activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

                val network: Network? = connectivityManager.activeNetwork
                val capabilities: NetworkCapabilities? = if (network != null) {
                    connectivityManager.getNetworkCapabilities(network)
                } else {
                    null
                }

                // Counts Wi-Fi, cellular or Ethernet transport as online, without checking that
                // the network actually reaches the internet.
                val hasInternet = (capabilities != null && (
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)))

                // For example, with a cap of 30, an ad dismissed 20 seconds ago fails, and so does
                // an app-open ad dismissed 8 seconds ago, since more than 10 seconds are needed.
                if (hasInternet &&
                    elapsedSecondsSince(lastShownTime) > TIME_THRESHOLD &&
                    elapsedSecondsSince(AppOpenManager.lastDismissTime) > 10 &&
                    !activity.isFinishing &&
                    !activity.isDestroyed &&
                    !AppOpenManager.isOverlayShown
                ) {

                    AppOpenManager.isShowingLoading = true
                    // The new dialog replaces the holder's reference, so later dismiss calls reach
                    // only this one.
                    InterstitialLoadingDialogHolder.dialog = Dialog(activity)

                    InterstitialLoadingDialogHolder.dialog?.setContentView(R.layout.layout_loading_ads)
                    InterstitialLoadingDialogHolder.dialog?.setCancelable(false)
                    val progressTextView = InterstitialLoadingDialogHolder.dialog?.findViewById<TextView>(R.id.progress_text)
                    progressTextView?.text = "Showing Ad"
                    try {
                        InterstitialLoadingDialogHolder.dialog?.show()
                    } catch (e: Exception) {
                    }

                    loadingTimer =   LoadingTimer(activity, canGoBack).apply {
                        start()
                    }
                } else {
                    try {
                        InterstitialLoadingDialogHolder.dialog?.dismiss()
                    } catch (e: IllegalArgumentException) {
                        Log.i("myTestt", "hideLoadingDialog 1: " ,e)

                    } catch (e: Exception) {
                        Log.i("myTestt", "hideLoadingDialog 2: " ,e)
                    }
                    canGoBack(false)
                }
        } else {
            try {
                InterstitialLoadingDialogHolder.dialog?.dismiss()
            } catch (e: IllegalArgumentException) {
                Log.i("myTestt", "hideLoadingDialog 1: " ,e)

            } catch (e: Exception) {
                Log.i("myTestt", "hideLoadingDialog 2: " ,e)
            }
            // Skipped while a request is in flight, to avoid a duplicate load.
            if (!isLoading) {
                val adId = activity.getString(R.string.interstitial_app)
                loadInterstitial(activity, adId)
            }
            // This caller gets no ad; the load only serves later requests.
            canGoBack(false)
        }
    }
}
