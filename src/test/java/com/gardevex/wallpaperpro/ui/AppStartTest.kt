/*
 * End-to-end Robolectric tests of the start: the real activities are built against a local API
 * server and followed through the intents they start, the navigation destination and the toasts
 * they show. Splash hands off to on-boarding, and on-boarding to MainActivity, whose splash
 * fragment waits for the privacy step before home loads its wallpaper type tabs. Further tests
 * check that acceptance is remembered, that the bottom bar hides away from the tabs, and that a
 * second Back exits.
 */
package com.gardevex.wallpaperpro.ui

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.navigation.Navigation
import apiserver.ApiServer
import app.ui.listeners.HomeWallpapersFragment
import com.gardevex.wallpaperpro.ui.activities.MainActivity
import com.gardevex.wallpaperpro.ui.activities.OnBoardingActivity
import com.gardevex.wallpaperpro.ui.activities.SplashActivity
import com.gardevex.wallpaperpro.ui.fragments.mainFragments.HomeFragment
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The start, as a new user meets it: the launcher, on-boarding, the privacy step and the home screen's
 * wallpaper types from the stand-in server. The README's start command runs this.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private lateinit var server: ApiServer

    @Before
    fun setUp() {
        server = startApiServer()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun walksFromTheLauncherToTheHomeScreen() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The splash starts its next activity later, so the looper turns until an intent is
        // recorded.
        idleUntil { shadowOf(splash).peekNextStartedActivity() != null }
        // Reading nextStartedActivity removes that intent from the queue, so the link check below
        // gets the next one.
        val onBoardingIntent = shadowOf(splash).nextStartedActivity
        assertEquals(OnBoardingActivity::class.java.name, onBoardingIntent.component?.className)
        // The splash screen's link opens the app's store page.
        splash.findViewById<View>(R.id.btn_device_info).performClick()
        val link = shadowOf(splash).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, link.action)
        // The expected link is built from the running package name.
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=" + splash.packageName), link.data)

        // On-boarding is built from the captured intent, as it would be when launched.
        val onBoarding = Robolectric.buildActivity(OnBoardingActivity::class.java, onBoardingIntent).setup().get()
        onBoarding.findViewById<View>(R.id.next).performClick()
        val mainIntent = shadowOf(onBoarding).nextStartedActivity
        assertEquals(MainActivity::class.java.name, mainIntent.component?.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, mainIntent).setup().get()
        val nav = Navigation.findNavController(main, R.id.nav_host_fragment)
        // MainActivity opens on its own splash fragment, not on home.
        assertEquals(R.id.splashFragment, nav.currentDestination?.id)
        // The privacy step: accept, then start.
        main.findViewById<View>(R.id.tv_below_continue).performClick()
        main.findViewById<View>(R.id.start).performClick()
        // The current screen is the primary navigation fragment of the nav host's child fragment
        // manager.
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        idleUntil { host.childFragmentManager.primaryNavigationFragment is HomeFragment }
        assertEquals(R.id.homeFragment, nav.currentDestination?.id)
        val home = host.childFragmentManager.primaryNavigationFragment as HomeFragment
        // Eight tabs, one per wallpaper type the server lists.
        idleUntil { home.binding.homeTabs.tabCount == 8 }
        val firstPage = home.childFragmentManager.fragments.filterIsInstance<HomeWallpapersFragment>().first()
        // Waits for the first tab's page to fill its adapter from the server.
        idleUntil { (firstPage.adapter?.itemCount ?: 0) > 0 }
        assertTrue(firstPage.wallpapers.isNotEmpty())
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.bottom_navigation).visibility)
    }

    @Test
    fun splashWaitsForThePrivacyStepAndRemembersIt() {
        // Both MainActivity starts in this test share its app data, so the second sees what the
        // first stored.
        val first = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = Navigation.findNavController(first, R.id.nav_host_fragment)
        // Start is tapped without accepting first.
        first.findViewById<View>(R.id.start).performClick()
        // Ten seconds of looper time pass to show that no delay moves the splash on by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertEquals(R.id.splashFragment, nav.currentDestination?.id)
        assertEquals("Please accept the terms of our privacy policy.", ShadowToast.getTextOfLatestToast())

        first.findViewById<View>(R.id.tv_below_continue).performClick()
        first.findViewById<View>(R.id.start).performClick()
        idleUntil { nav.currentDestination?.id == R.id.homeFragment }

        // A later start goes on to home by itself and no longer shows the privacy step.
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(View.GONE, again.findViewById<View>(R.id.splash_privacy_checkbox).visibility)
        val againNav = Navigation.findNavController(again, R.id.nav_host_fragment)
        idleUntil { againNav.currentDestination?.id == R.id.homeFragment }
    }

    @Test
    fun bottomBarShowsOnTabsOnlyAndBackTwiceLeavesHome() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = Navigation.findNavController(main, R.id.nav_host_fragment)
        main.passPrivacyStep()
        val bar = main.findViewById<View>(R.id.bottom_navigation)
        assertEquals(View.VISIBLE, bar.visibility)

        // Search is not one of the tab screens, so the bar hides at once.
        nav.navigate(R.id.action_homeFragment_to_searchFragment)
        assertEquals(View.GONE, bar.visibility)
        nav.popBackStack()
        // The wait lets the return to home complete before the bar is checked.
        idleUntil { main.current() is HomeFragment }
        assertEquals(View.VISIBLE, bar.visibility)

        // The first Back on home only shows the exit hint.
        main.onBackPressedDispatcher.onBackPressed()
        assertEquals("Press again to exit", ShadowToast.getTextOfLatestToast())
        // Inside ExitTrap.run, the second Back must end in an ExitTrap.Exit whose status is the
        // normal exit code 0.
        val exit = assertThrows(ExitTrap.Exit::class.java) { ExitTrap.run { main.onBackPressedDispatcher.onBackPressed() } }
        assertEquals(0, exit.status)
    }
}
