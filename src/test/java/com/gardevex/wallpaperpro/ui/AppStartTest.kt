package com.gardevex.wallpaperpro.ui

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
import config.AppConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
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
        server = ApiServer.start(0)
        AppConfig.baseUrl = server.url()
    }

    @After
    fun tearDown() = server.stop()

    /** Runs the main looper (and lets the network threads work) until done() holds. */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    @Test
    fun walksFromTheLauncherToTheHomeScreen() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idleUntil { shadowOf(splash).peekNextStartedActivity() != null }
        val onBoardingIntent = shadowOf(splash).nextStartedActivity
        assertEquals(OnBoardingActivity::class.java.name, onBoardingIntent.component?.className)

        val onBoarding = Robolectric.buildActivity(OnBoardingActivity::class.java, onBoardingIntent).setup().get()
        onBoarding.findViewById<View>(R.id.next).performClick()
        val mainIntent = shadowOf(onBoarding).nextStartedActivity
        assertEquals(MainActivity::class.java.name, mainIntent.component?.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, mainIntent).setup().get()
        val nav = Navigation.findNavController(main, R.id.nav_host_fragment)
        assertEquals(R.id.splashFragment, nav.currentDestination?.id)
        // The privacy step: accept, then start.
        main.findViewById<View>(R.id.tv_below_continue).performClick()
        main.findViewById<View>(R.id.start).performClick()
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        idleUntil { host.childFragmentManager.primaryNavigationFragment is HomeFragment }
        assertEquals(R.id.homeFragment, nav.currentDestination?.id)
        val home = host.childFragmentManager.primaryNavigationFragment as HomeFragment
        idleUntil { home.binding.homeTabs.tabCount == 8 }
        val firstPage = home.childFragmentManager.fragments.filterIsInstance<HomeWallpapersFragment>().first()
        idleUntil { (firstPage.adapter?.itemCount ?: 0) > 0 }
        assertTrue(firstPage.wallpapers.isNotEmpty())
    }
}
