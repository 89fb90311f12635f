/*
 * Runs the main screen, whose bottom navigation is tied to a NavController, and offers helpers
 * that other code calls back into. onCreate sets the layout, wires navigation and long-clicks,
 * connects billing, reads any incoming dynamic link and registers a destination listener. Later
 * calls use the public helpers for analytics, keyboard control, update checks and review prompts.
 * Two separate FirebaseAnalytics fields are filled on first use, one by postAnalytic and one by
 * logScreenView. A result with request code 1000 either shows a non-cancelable update dialog or
 * restarts the app through SplashActivity.
 */
package com.gardevex.wallpaperpro.ui.activities

import android.app.Activity
import android.app.AlertDialog
import android.app.WallpaperManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import app.billing.BillingManager
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import app.analytics.ActivityCallbacks
import app.analytics.ProcessCallbacks
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.ActivityMainBinding
import handlers.FailureListeners
import app.ui.MainActivityBase
import app.ui.MainActivityExitListener
import app.ui.MainActivityLongClickListener
import app.ui.MainActivityNavListener
import app.ui.MainActivityOkListener
import update.AppUpdateInfoListener

class MainActivity : MainActivityBase() {



    /**
     * Set lazily by postAnalytic only; logScreenView keeps its own instance in firebaseAnalytics.
     */
    lateinit var myFirebaseAnalytics: FirebaseAnalytics

    lateinit var firebaseAnalytics: FirebaseAnalytics






    /**
     * Fetches update info asynchronously; only success is handled, by AppUpdateInfoListener given
     * this same manager and activity, and a failed task has no listener.
     */
    fun checkForAppUpdate() {
        val appUpdateManager: AppUpdateManager =
            AppUpdateManagerFactory.create(this)
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener(
            AppUpdateInfoListener(appUpdateManager, this)
        )
    }

    // hides keyboard from exact activity from where it is called even when current activity is not its parent activity
    fun hideKeyboard(activity: Activity) {
        val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        //Find the currently focused view, so we can grab the correct window token from it.
        var view = activity.currentFocus
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = View(activity)
        }
        // A flags value of 0 hides the keyboard no matter how it was shown.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    companion object {
        /**
         * One value shared by every MainActivity instance for the life of the process; nothing in
         * this class sets or resets it.
         */
        var isSearchOpen = false
    }

    fun canSetLiveWallpaper(): Boolean {
        val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
        // True if any activity resolves the live wallpaper intent, or on API 33 and above even
        // when none does; for example, API 31 with no resolver gives false.
        val supportLiveWallpaper = (intent.resolveActivity(packageManager) != null
                || Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        return supportLiveWallpaper
    }

    fun postAnalytic(event: String) {
        val bundle = Bundle()
        // The bundle has a single entry whose key and value are both the event name, so
        // postAnalytic("share") logs "share" with {share=share}.
        bundle.putString(event, event)
        // Gets the instance on the first call and reuses it afterwards; both branches log the same
        // event.
        if (::myFirebaseAnalytics.isInitialized) {
            Log.i("ANAL_TAG", "postAnalytic: logged $event")
            myFirebaseAnalytics.logEvent(event, bundle)
        } else {
            myFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
            myFirebaseAnalytics.logEvent(event, bundle)
            Log.i("ANAL_TAG", "postAnalytic: not initialized")
        }
    }

    lateinit var navController: NavController
    lateinit var binding: ActivityMainBinding
    /**
     * Built on first access, which is the connect call in onCreate.
     */
    val billingManager by lazy { BillingManager(preferences) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before findFragmentById, since the NavHostFragment lives in it.
        setContentView(binding.root)
        Log.i("TEST_TAG", "MainActivity onCreate: called")
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController
        val bottomNavigation = binding.bottomNavigation
        // Lets bottom navigation selections drive navController and keeps the selected item in
        // step with the current destination.
        NavigationUI.setupWithNavController(bottomNavigation, navController)
        billingManager.connect(this)

        // custom long-click handling for each bottom navigation item
        val menu: Menu = binding.bottomNavigation.getMenu()
        val size = menu.size()
        for (i in 0 until size) {
            val item: MenuItem = menu.getItem(i)
            // Each item's view is looked up by its menu item id, and the single shared listener
            // instance handles long-clicks for all of them.
            binding.bottomNavigation.findViewById<View>(item.itemId)
                .setOnLongClickListener(MainActivityLongClickListener.INSTANCE)
        }

        // Exceptions thrown while starting the lookup are swallowed, so a missing dynamic link
        // setup does not stop onCreate.
        try {
            FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
                .addOnSuccessListener(
                    this,
                    ActivityCallbacks(this)
                )
                .addOnFailureListener(FailureListeners.DYNAMIC_LINK_FAILURE)
        }catch (e: Exception){

        }

        bottomNavigation.setBackground(null)
        // A color resource passed to getDrawable yields a plain color drawable for the bar
        // background.
        bottomNavigation.setBackground(
            ContextCompat.getDrawable(
                this,
                R.color.black80
            )
        )

        // Registered last, after navigation and bottom bar setup are complete.
        navController.addOnDestinationChangedListener(MainActivityNavListener(this))
    }

    /** Goes back one screen. */
    fun popFrag() = navController.navigateUp()

    fun showKeyboard(activity: Activity, editText: EditText) {
        // SHOW_IMPLICIT asks for the keyboard as an implicit request rather than a forced one.
        val imm = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm!!.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    fun logScreenView(screen_name: String?) {

        try {
            // Failures here are ignored; if the field stays unset, the next block throws on access
            // and that exception is ignored too.
            if (!::firebaseAnalytics.isInitialized)
                firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        } catch (e: Exception) {
        }
        try {
            val bundle = Bundle()
            // A null screen_name is stored as a null value under SCREEN_NAME.
            bundle.putString(
                FirebaseAnalytics.Param.SCREEN_NAME,
                screen_name
            )
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
        } catch (e: Exception) {

        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 1000) {
            // Any result other than RESULT_OK shows a dialog that cannot be dismissed by back or
            // outside taps, so the user must pick Ok or Cancel.
            if (resultCode != Activity.RESULT_OK) {
                AlertDialog.Builder(this)
                    .setTitle("Update Required")
                    .setIcon(R.drawable.ic_google_play_store)
                    .setMessage("Cool features and bug fixes are added in new version. Update is required")
                    .setCancelable(false)
                    .setPositiveButton("Ok", MainActivityOkListener(this))
                    .setNegativeButton("Cancel", MainActivityExitListener(this))
                    .show()
            }

            if (resultCode == Activity.RESULT_OK) {
                try {
                    val intent = Intent(
                        this@MainActivity,
                        SplashActivity::class.java
                    )
                    // Starts SplashActivity as a new task with the back stack cleared above it,
                    // then finishes this activity; any exception is ignored.
                    intent.setFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
                                + Intent.FLAG_ACTIVITY_NEW_TASK
                    )
                    startActivity(intent)
                    finish()
                } catch (ignored: java.lang.Exception) {
                }
            }
            // Logged for every result that carries request code 1000, whatever the result code.
            Log.i("TAG", "onActivityResult: force update result $resultCode  -1")
        }
    }

    fun requestInAppReview() {
        val reviewManager = ReviewManagerFactory.create(this)
        val reviewInfoTask = reviewManager.requestReviewFlow()
        // The review flow result, success or failure, goes to ProcessCallbacks along with the
        // manager, this activity and the number 6.
        reviewInfoTask.addOnCompleteListener(
            ProcessCallbacks(
                reviewManager,
                this,
                6
            )
        )
    }
}
