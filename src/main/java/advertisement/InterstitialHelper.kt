package advertisement

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.CountDownTimer
import android.support.v4.media.c_2
import android.util.Log
import android.widget.TextView
import androidx.lifecycle.x_2
import com.gardevex.wallpaperpro.advertisement.AppOpenManager
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R
import config.AdConfig
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Process-wide state that holds at most one loaded interstitial. isLoading keeps a second request
 * from starting while one is in flight.
 */
object InterstitialHelper {
    private var interstitialAd: e7.a_2? = null
    private var loadingTimer: LoadingTimer? = null
    private var isShowing = false
    private var isLoading: Boolean = false
    var lastShownTime = 0L

    class InterstitialShowCallback(
        private val canGoBack: (Boolean) -> Unit,
        private val activity: Activity
    ) : c_2() {
        override fun k(adError: w6.a_2) {
            canGoBack(false)
        }

        override fun i() {}

        override fun j() {
            lastShownTime = Calendar.getInstance().timeInMillis
            val adId = activity.getString(R.string.interstitial_app)
            loadInterstitial(activity, adId)

            AppOpenManager.isShowingLoading = false
        }

        override fun l() {
            interstitialAd = null
            canGoBack(true)
        }

    }

    private fun loadInterstitial(
        activity: Activity,
        adId: String
    ) {
        // Requests only when no ad is held. InterstitialLoadCallback stores the result or clears
        // the loading flag.
        if (interstitialAd == null) {
            isLoading = true
            Log.i("myTestingTag", "showAndLoadInterstitial: adLoad called")
            Log.d("InterstitialADTag", "Ad load called.")
            val adRequest = w6.e(w6.e.a_2())
            e7.a_2.a(activity, adId, adRequest, InterstitialLoadCallback())
        }
    }



    class InterstitialLoadCallback() : e7.b_2() {

        override fun m(interstitialAd: Any?) {
            // Any other type, or null, throws a ClassCastException here.
            interstitialAd as e7.a_2
            Log.d("InterstitialADTag", "Ad was loaded.")
            InterstitialHelper.interstitialAd = interstitialAd
            isLoading = false
            interstitialAdState.j(true)

        }

        override fun l(loadAdError: w6.j_2) {
            Log.d("InterstitialADTag", loadAdError.b)
            interstitialAd = null
            isLoading = false
            // Runs the finish path of any active LoadingTimer directly, so the dialog is dismissed
            // and canGoBack(false) is reported.
            loadingTimer?.onFinish()
        }
    }


    private fun showInterstitial(

        activity: Activity,
        canGoBack: (Boolean) -> Unit
    ) {

        // The callback is registered before the display call so it receives this display's events.
        interstitialAd?.b(InterstitialShowCallback(canGoBack, activity))

        // While the app-open overlay is up, nothing is shown, but the dialog and timer below are
        // still cleared.
        if (!AppOpenManager.isOverlayShown) {
            interstitialAd?.d(activity)
        }
        try {
            InterstitialLoadingDialogHolder.dialog?.dismiss()
        } catch (e: IllegalArgumentException) {
            Log.i("myTestt", "hideLoadingDialog 1: " ,e)

        } catch (e: Exception) {
            Log.i("myTestt", "hideLoadingDialog 2: " ,e)
        }
        // Cancelling stops later ticks from scheduling another showAfterDelay.
        loadingTimer?.cancel()
    }

    val interstitialAdState: x_2<Boolean> = x_2(false)
    private val TIME_THRESHOLD = AdConfig.interstitialElapseTime

    fun elapsedSecondsSince(startTimeMillis: Long): Int {
        val endTimeMillis = Calendar.getInstance().timeInMillis
        val elapsedMillis = endTimeMillis - startTimeMillis
        // Truncates toward zero, so 12,500 ms elapsed gives 12. A start time of 0 counts from the
        // epoch and exceeds any small threshold.
        return TimeUnit.MILLISECONDS.toSeconds(elapsedMillis).toInt()
    }

    /**
     * Runs for 15 s and ticks every 1 s. If no show cancels it first, onFinish reports
     * canGoBack(false).
     */
    class LoadingTimer(private val activity: Activity, private val canGoBack: (Boolean) -> Unit) : CountDownTimer(15000, 1000) {

        override fun onTick(millisUntilFinished: Long) {
            // Every qualifying tick launches another delayed show until showInterstitial cancels
            // the timer.
            if (millisUntilFinished >= 1000 && interstitialAd != null) {
                CoroutineScope(Dispatchers.IO).launch {
                    showAfterDelay(activity,canGoBack)
                }
            }
            else{
                AppOpenManager.isShowingLoading = false
            }
        }

        override fun onFinish() {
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

    /**
     * Waits off the main thread, then switches to Main because showInterstitial touches the dialog
     * and the activity.
     */
    private suspend fun showAfterDelay(
        activity: Activity,
        canGoBack: (Boolean) -> Unit) {
        delay(1000) // Delay for 1 second (1000 milliseconds)
        withContext(Dispatchers.Main) {
            showInterstitial(activity,canGoBack)
        }
    }


    /**
     * Shows the held ad behind a non-cancelable loading dialog when every condition passes.
     * Otherwise it reports canGoBack(false) at once, and with no ad and no load running it also
     * starts a load.
     */
    fun showAndLoadInterstitialWithLoading(
        activity: Activity,
        canGoBack: (Boolean) -> Unit
    ) {


        Log.i("AD_TAG_NEW", "showAndLoadInterstitialWithLoading: called from ${activity.callingPackage}")

        if (interstitialAd != null) {
                val connectivityManager =
                    activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

                val network: Network? = connectivityManager.activeNetwork
                val capabilities: NetworkCapabilities? = if (network != null) {
                    connectivityManager.getNetworkCapabilities(network)
                } else {
                    null
                }

                // Only the transport type is checked, not whether the network has working internet
                // access.
                val hasInternet = (capabilities != null && (
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)))

                // Requires more than TIME_THRESHOLD seconds since lastShownTime, more than 10 s
                // since the app-open dismissal, a live activity and no overlay.
                if (hasInternet &&
                    elapsedSecondsSince(lastShownTime) > TIME_THRESHOLD &&
                    elapsedSecondsSince(AppOpenManager.lastDismissTime) > 10 &&
                    !activity.isFinishing &&
                    !activity.isDestroyed &&
                    !AppOpenManager.isOverlayShown
                ) {

                    AppOpenManager.isShowingLoading = true
                    InterstitialLoadingDialogHolder.dialog = Dialog(activity)

                    InterstitialLoadingDialogHolder.dialog?.setContentView(R.layout.layout_loading_ads)
                    InterstitialLoadingDialogHolder.dialog?.setCancelable(false)
                    val progressTextView = InterstitialLoadingDialogHolder.dialog?.findViewById<TextView>(R.id.progress_text)
                    progressTextView?.text = "Showing Ad"
                    // A failed show is ignored. The timer still starts, so canGoBack is still
                    // called.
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
            if (!isLoading) {
                val adId = activity.getString(R.string.interstitial_app)
                loadInterstitial(activity, adId)
            }
            canGoBack(false)
        }
    }
}
