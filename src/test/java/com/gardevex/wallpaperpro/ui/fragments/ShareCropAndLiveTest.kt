/*
 * Tests what happens after the app is opened from a shared wallpaper link: the share screen, the
 * crop screen for a still image, and the handover of a video or GIF to the live wallpaper
 * services. Each test builds its own MainActivity from an ACTION_VIEW intent, and openSharedLink
 * waits until WallpaperShareFragment has loaded the wallpaper or, by a given predicate, an error.
 * set() takes the home-screen entry of the set-as sheet. completeDownload then acts as
 * DownloadManager for the request this makes: it writes the file and sends DOWNLOAD_COMPLETE.
 * storedPath and startedFor check the path the app saved and the live wallpaper component it asked
 * the system to switch to.
 */
package com.gardevex.wallpaperpro.ui.fragments

import android.app.DownloadManager
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import apiserver.ApiServer
import app.state.SingleWallpaperState
import app.wallpaper.download.WallpaperUtils
import com.gardevex.wallpaperpro.gif.GifWallpaperService
import com.gardevex.wallpaperpro.live.LiveWallpaperService
import com.gardevex.wallpaperpro.ui.activities.MainActivity
import com.gardevex.wallpaperpro.ui.current
import com.gardevex.wallpaperpro.ui.idleUntil
import com.gardevex.wallpaperpro.ui.startApiServer
import com.gardevex.wallpaperpro.wallpaper3dservice.ExclusiveLiveWallpaperService
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class ShareCropAndLiveTest {
    private lateinit var server: ApiServer
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        server = startApiServer()
    }

    @After
    fun tearDown() = server.stop()

    /** Opens the app from a shared link to the wallpaper and waits until its screen has its answer. */
    private fun openSharedLink(id: Int, found: (WallpaperShareFragment) -> Boolean = { it.wallpaper?.id == id }): WallpaperShareFragment {
        // The wallpaper URL travels inside the outer link's link parameter. It is encoded so its
        // own ? and = do not split the outer query.
        val link = Uri.parse("https://share.example/x?link=" + Uri.encode("https://share.example/wallpaper?wallpaperId=$id"))
        main = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup().get()
        // The safe cast keeps the wait going while another fragment is still current.
        idleUntil { (main.current() as? WallpaperShareFragment)?.let(found) == true }
        return main.current() as WallpaperShareFragment
    }

    @Test
    fun aLinkToAMissingWallpaperLeavesItsButtonsIdle() {
        // The test server answers 404 for an id it does not hold, so the screen reaches the Error
        // state instead of a wallpaper.
        val share = openSharedLink(9999) { it.viewModel.singleWallpaperState.value is SingleWallpaperState.Error }
        for (button in listOf(share.binding!!.btnFavourite, share.binding!!.btnShare, share.binding!!.btnDownload)) button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // With no wallpaper loaded, none of the three buttons may start an activity.
        assertEquals(null, shadowOf(main).nextStartedActivity)
    }

    /** The set-as sheet's home-screen entry. */
    private fun set(share: WallpaperShareFragment) {
        share.binding!!.btnMore.performClick()
        // Earlier dialogs stay in the shown list, so the last one with the home-screen entry is
        // used.
        ShadowDialog.getShownDialogs().last { it.findViewById<View>(R.id.home_screen) != null }
            .findViewById<View>(R.id.home_screen).performClick()
    }

    /** A shared still wallpaper, set on the home screen: the crop screen with its image. */
    private fun openCrop(): CropFragment {
        set(openSharedLink(1))
        idleUntil { main.current() is CropFragment }
        val crop = main.current() as CropFragment
        // Waits for the image to reach the cropper, so a later click on done has something to
        // crop.
        idleUntil { crop.binding.cropper.drawable != null }
        return crop
    }

    @Test
    fun aSharedStillWallpaperIsCroppedAndSet() {
        openCrop().binding.cropDone.performClick()
        idleUntil { shadowOf(WallpaperManager.getInstance(main)).getBitmap(WallpaperManager.FLAG_SYSTEM) != null && main.current() !is CropFragment }
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one toast must appear for the whole flow, and it must say the wallpaper was set.
        assertEquals(1, ShadowToast.shownToastCount())
        assertEquals("Wallpaper set.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aCropWhoseImageCannotBeHadHidesTheDialogAndSaysSo() {
        val crop = openCrop()
        // Each case copies the shown wallpaper and changes only wallpaper_path.
        val path = crop.wallpaper!!
        // A missing image, then a path that is no address at all (which also leaves the screen).
        for ((wallpaper, message) in listOf(path.copy(wallpaper_path = server.url() + "files/missing.jpg") to main.getString(R.string.error),
                path.copy(wallpaper_path = "no url") to "Unable to load wallpaper.")) {
            crop.wallpaper = wallpaper
            crop.binding.cropDone.performClick()
            idleUntil { ShadowToast.getTextOfLatestToast() == message }
            shadowOf(Looper.getMainLooper()).idle()
            // In both failure cases the loading dialog must be closed, not only the toast shown.
            assertFalse(WallpaperUtils.loadingDialog?.isShowing == true)
        }
    }

    @Test
    fun anImageThatCannotBeReadShowsTheError() {
        val crop = openCrop()
        // Runs the cropper on a file that does not exist in filesDir. This must produce the error
        // toast and leave the system wallpaper unset.
        crop.binding.cropper.crop(Uri.fromFile(File(main.filesDir, "missing.jpg"))).execute(crop)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(main.getString(R.string.error), ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(WallpaperManager.getInstance(main)).getBitmap(WallpaperManager.FLAG_SYSTEM))
    }

    /** Lets DownloadManager finish the request the screen made, as its DOWNLOAD_COMPLETE broadcast says. */
    private fun completeDownload(name: String, url: String) {
        val downloads = RuntimeEnvironment.getApplication().getSystemService(DownloadManager::class.java)
        // Exactly one request must have been queued. Its id is then found by probing the first ten
        // ids.
        idleUntil { shadowOf(downloads).requestCount == 1 }
        val id = (0L..9L).first { shadowOf(downloads).getRequest(it) != null }
        val request = shadowOf(downloads).getRequest(id)
        // The request must be for the wallpaper's own path on the test server.
        assertEquals(url, shadowOf(request).uri.toString())
        File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS), name)
            .apply { parentFile!!.mkdirs() }.writeBytes(URL(url).readBytes())
        shadowOf(request).status = DownloadManager.STATUS_SUCCESSFUL
        // Marks the request successful before broadcasting, so a receiver that queries the status
        // sees success. The looper is then idled so the receiver runs.
        main.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Reads the same preference key that the last test writes for the services.
     */
    private fun storedPath() = PreferenceManager.getDefaultSharedPreferences(main).getString("CurrentWallpaperPath", null)

    private fun startedFor(service: Class<*>) {
        val started = shadowOf(main).nextStartedActivity
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, started.action)
        // The started intent must ask the system to change the live wallpaper and name this app's
        // service class as the component.
        assertEquals(ComponentName(main, service), started.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT))
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aSharedVideoIsDownloadedThenSetAsTheLiveWallpaper() {
        val share = openSharedLink(65)
        // Fixed screen qualifiers and native graphics give real text measurement, so a line count
        // of 1 means the download label fits on one line.
        assertEquals(1, share.binding!!.btnDownload.lineCount)
        set(share)
        // The expected name is "Live-" plus the id and the extension of the wallpaper path that
        // the server reported.
        completeDownload("Live-65.mp4", share.wallpaper!!.wallpaper_path!!)
        assertEquals(File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS), "Live-65.mp4").absolutePath, storedPath())
        startedFor(LiveWallpaperService::class.java)
    }

    @Test
    fun aSharedGifIsDownloadedThenSetAsTheGifWallpaper() {
        val share = openSharedLink(74)
        set(share)
        completeDownload("Live-74.gif", share.wallpaper!!.wallpaper_path!!)
        assertEquals(File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS), "Live-74.gif").absolutePath, storedPath())
        startedFor(GifWallpaperService::class.java)
    }

    /** GifWallpaperService's engine decodes the file with android.graphics.Movie, which Robolectric can't run. */
    @Test
    fun theVideoAndExclusiveServicesReadTheStoredPath() {
        val context: Context = RuntimeEnvironment.getApplication()
        // Fetches the server's GIF for id 74 into filesDir. The path is saved with commit(), which
        // writes before it returns, so the services read it when they are created.
        val file = File(context.filesDir, "74.gif").apply { writeBytes(URL(server.url() + "files/wallpapers/74.gif").readBytes()) }
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("CurrentWallpaperPath", file.absolutePath).commit()

        val live = Robolectric.buildService(LiveWallpaperService::class.java).create().get()
        assertEquals(file.absolutePath, live.wallpaperPath)
        val exclusive = Robolectric.buildService(ExclusiveLiveWallpaperService::class.java).create().get()
        // The exclusive service's engine, unlike the video service, holds the path on the engine
        // it creates.
        assertEquals(file.absolutePath, (exclusive.onCreateEngine() as ExclusiveLiveWallpaperService.ExclusiveEngine).wallpaperPath)
        // With no GIF stored, the GIF service still hands the system an engine.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("CurrentWallpaperPath", "").commit()
        // An empty stored path must still produce a non-null engine.
        assertNotNull(Robolectric.buildService(GifWallpaperService::class.java).create().get().onCreateEngine())
    }
}
