/*
 * Helpers shared by the UI tests. They start the local API server, turn the main looper until a
 * condition holds, find the screen the navigation host shows, pass the privacy step and fill the
 * collection name dialog.
 */
package com.gardevex.wallpaperpro.ui

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import apiserver.ApiServer
import com.gardevex.wallpaperpro.ui.activities.MainActivity
import com.gardevex.wallpaperpro.ui.fragments.mainFragments.HomeFragment
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R
import config.AppConfig
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Starts the stand-in API server on a free port and points the app at it. */
fun startApiServer(): ApiServer = ApiServer.start(0).also { AppConfig.baseUrl = it.url() }

/** Runs the main looper (and lets the network threads work) until done() holds. */
fun idleUntil(done: () -> Boolean) {
    // Fails after fifteen seconds. Each pass moves the looper clock on by 100 ms so delayed posts
    // fire, then sleeps 20 ms for background threads.
    val end = System.currentTimeMillis() + 15_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }
}

/** The screen the main navigation host shows. */
fun MainActivity.current(): Fragment? =
    supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment

/** Accepts the privacy step, starts, and waits for the home screen. */
fun MainActivity.passPrivacyStep(): MainActivity {
    // Accepts first; tapping start without that only shows a toast and stays on the splash, as
    // AppStartTest checks.
    findViewById<View>(R.id.tv_below_continue).performClick()
    findViewById<View>(R.id.start).performClick()
    idleUntil { current() is HomeFragment }
    return this
}

/** The newest shown dialog holding the view (an ad dialog may have opened after it). */
fun dialogWith(id: Int): Dialog = ShadowDialog.getShownDialogs().last { it.findViewById<View>(id) != null }

/** Types the name into the shown collection name dialog and taps Create; returns the name field. */
fun submitCollectionName(name: String): EditText {
    // Picks the newest dialog with the name field, passing over any ad dialog opened later.
    val dialog = dialogWith(R.id.dialog_cot_et)
    val input = dialog.findViewById<EditText>(R.id.dialog_cot_et)
    input.setText(name)
    dialog.findViewById<View>(R.id.dialog_col_create).performClick()
    // Runs the click's posted work so its effects are in place on return.
    shadowOf(Looper.getMainLooper()).idle()
    return input
}
