/*
 * Drives the Profile tab of MainActivity under Robolectric. setUp starts the API server, gives the
 * billing client a price for the premium product, builds MainActivity past the privacy step,
 * switches to the profile tab and waits for ProfileFragment. Tests click profile rows, then check
 * which fragment the nav host shows, which intent the activity started, which toast or field error
 * appeared, and what the sign-in and sign-out flow leaves on the profile. The activity controller
 * is kept so a test can pause and resume MainActivity.
 */
package com.gardevex.wallpaperpro.ui.fragments

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.preference.PreferenceManager
import android.util.Base64
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import apiserver.ApiServer
import app.billing.BillingManager
import com.android.billingclient.api.BillingClient
import com.gardevex.wallpaperpro.ui.activities.MainActivity
import com.gardevex.wallpaperpro.ui.activities.SignInActivity
import com.gardevex.wallpaperpro.ui.activities.SignUpActivity
import com.gardevex.wallpaperpro.ui.current
import com.gardevex.wallpaperpro.ui.fragments.alnetix.AutoChangerMainFragment
import com.gardevex.wallpaperpro.ui.fragments.doublewallpaper.DoubleWallpaperFragment
import com.gardevex.wallpaperpro.ui.fragments.mainFragments.ProfileFragment
import com.gardevex.wallpaperpro.ui.idleUntil
import com.gardevex.wallpaperpro.ui.passPrivacyStep
import com.gardevex.wallpaperpro.ui.startApiServer
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    private lateinit var server: ApiServer
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        server = startApiServer()
        // The premium test expects exactly this price string in its offer text.
        BillingClient.listProduct(BillingManager.PRODUCT_ID, "4.99 EUR")
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        main = controller.get().passPrivacyStep()
        main.findViewById<View>(R.id.profileFragment).performClick()
        idleUntil { main.current() is ProfileFragment }
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Looked up afresh on every call, so the tests always act on whichever ProfileFragment
     * instance is showing after navigation or a lifecycle change.
     */
    private fun profile() = main.current() as ProfileFragment

    /**
     * Clicks the row, waits for the expected screen, then pops the nav controller's back stack and
     * waits for the profile again. Each call therefore leaves the profile showing for the next
     * one.
     */
    private fun opens(row: (ProfileFragment) -> View, screen: Class<out Fragment>) {
        row(profile()).performClick()
        idleUntil { screen.isInstance(main.current()) }
        Navigation.findNavController(main, R.id.nav_host_fragment).popBackStack()
        idleUntil { main.current() is ProfileFragment }
    }

    @Test
    fun eachRowOpensWhatItNames() {
        opens({ it.binding.tvFeedback }, FeedbackFragment::class.java)
        opens({ it.binding.layoutDoubleWallpaper }, DoubleWallpaperFragment::class.java)
        opens({ it.binding.layoutWallpaperChange }, AutoChangerMainFragment::class.java)
        opens({ it.binding.appbar.ivMenu }, PremiumFragment::class.java)

        profile().binding.tvShare.performClick()
        // nextStartedActivity removes and returns the oldest recorded started intent, or null when
        // there is none. Each read consumes one intent, so the order of the reads must follow the
        // order of the clicks.
        val share = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        // The share text must end with a details link carrying this app's package name.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=" + main.packageName))

        profile().binding.tvRateUs.performClick()
        // Earlier dialogs stay in the shown list, so the last one that holds the rate button is
        // used.
        ShadowDialog.getShownDialogs().last { it.findViewById<View>(R.id.rateus_button) != null }
            .findViewById<View>(R.id.rateus_button).performClick()
        assertEquals(Uri.parse("market://details?id=" + main.packageName), shadowOf(main).nextStartedActivity.data)

        profile().binding.tvPrivacyPolicy.performClick()
        val privacy = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, privacy.action)
        // The privacy row must open this exact URL in a view intent.
        assertEquals(Uri.parse("https://share.example/privacy-policy"), privacy.data)
        assertFalse(ShadowToast.showedToast("Links are down"))
    }

    @Test
    fun premiumShowsThePriceAndStaysUnpaid() {
        profile().binding.appbar.ivMenu.performClick()
        idleUntil { main.current() is PremiumFragment }
        val premium = main.current()!!.requireView()
        // The offer text is the price from setUp inside a fixed sentence.
        assertEquals("Best Offer for lifetime in just 4.99 EUR/-", premium.findViewById<TextView>(R.id.text_view10).text)
        premium.findViewById<View>(R.id.group_purchase).performClick()
        // Clicking purchase must not set the "premium" preference, which reads as false when it is
        // absent.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(main).getBoolean("premium", false))
    }

    @Test
    fun feedbackChecksTheFormAndSendsItWithTheScreenshots() {
        profile().binding.tvFeedback.performClick()
        idleUntil { main.current() is FeedbackFragment }
        val form = main.current() as FeedbackFragment
        val email = form.requireView().findViewById<EditText>(R.id.email_field)
        val submit = form.requireView().findViewById<View>(R.id.submit_btn)
        // The form checks in order: an empty email, then a malformed email, then a missing problem
        // type. Each check is hit by filling in only what the previous one asked for.
        submit.performClick()
        assertEquals("Please provide email.", email.error)
        email.setText("not-an-address")
        submit.performClick()
        assertEquals("Invalid email.", email.error)
        email.setText("user@example.com")
        submit.performClick()
        assertEquals("Please state the type of problem.", ShadowToast.getTextOfLatestToast())

        // The later assert expects this choice to appear as the first entry of feedBackStrings.
        form.requireView().findViewById<View>(R.id.crash).performClick()
        form.requireView().findViewById<View>(R.id.upload_screen_shot_click).performClick()
        // The screenshot picker is started for a result. The next line answers it with RESULT_OK
        // and a content URI, as a gallery would.
        val pick = shadowOf(main).nextStartedActivityForResult
        val shot = Uri.parse("content://media/external/images/1")
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(shot))
        submit.performClick()
        val mail = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.action)
        assertEquals("*/*", mail.type)
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Issues: " + main.resources.getStringArray(R.array.feedBackStrings)[0]))
        // The stream list must hold exactly the one picked screenshot.
        assertEquals(listOf(shot), mail.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM))
        // Without the mail app the user is told the message did not go.
        shadowOf(main.application).checkActivities(true)
        submit.performClick()
        // The failure toast is posted to the main looper, so it is idled before the toast is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(main.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun signingInShowsTheUserAndSigningOutClearsIt() {
        profile().binding.btnLogin.performClick()
        // Each activity is built from the intent its predecessor started, so the extras the app
        // put there reach it.
        val signIn = Robolectric.buildActivity(SignInActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        signIn.findViewById<View>(R.id.btn_signup).performClick()
        val signUp = Robolectric.buildActivity(SignUpActivity::class.java, shadowOf(signIn).nextStartedActivity).setup().get()
        // Neither screen shows the fields and buttons no code handles.
        for ((screen, ids) in listOf(signIn to listOf(R.id.user_name, R.id.password, R.id.forget_password, R.id.btn_log_in, R.id.txt_or),
                signUp to listOf(R.id.email, R.id.user_name, R.id.password, R.id.confirm_password, R.id.Sign_up, R.id.txt_or))) {
            // Each id must exist in the layout, otherwise findViewById gives null and the check
            // throws instead of failing.
            assertTrue(ids.all { screen.findViewById<View>(it).visibility == View.GONE })
        }
        signUp.findViewById<View>(R.id.btn_log_in_google).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The account chooser answers with a Google ID token for Ada.
        val claims = """{"sub":"ada-1","name":"Ada Lovelace","email":"ada@example.com"}"""
        // The token has three dot-separated parts. The middle part is the claims JSON as URL-safe
        // base64 with no padding or line breaks, and the outer parts are fixed.
        val token = "e30." + Base64.encodeToString(claims.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING) + ".sig"
        // Delivers the result under REQUEST_SIGN_IN with the id, display name and token extras, as
        // if the account chooser had answered.
        shadowOf(signUp).callOnActivityResult(SignUpActivity.REQUEST_SIGN_IN, Activity.RESULT_OK,
            Intent().putExtra("id", "ada@example.com").putExtra("displayName", "Ada Lovelace").putExtra("googleIdToken", token))
        shadowOf(Looper.getMainLooper()).idle()
        // A finished sign-in must start MainActivity.
        assertEquals(MainActivity::class.java.name, shadowOf(signUp).nextStartedActivity.component?.className)

        // The profile is read only after MainActivity has gone through pause and resume. At that
        // point it must show the signed-in name, the email and the Sign out label.
        controller.pause().resume()
        assertEquals("Ada Lovelace", profile().binding.tvLoginStatement.text)
        assertEquals("ada@example.com", profile().binding.tvNoLoginFound.text)
        assertEquals(main.getString(R.string.sign_out), (profile().binding.btnLogin as Button).text)

        // The same button now signs out. After the looper runs, the profile must be back to Sign
        // in and the not-signed-in text.
        profile().binding.btnLogin.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(main.getString(R.string.sign_in), profile().binding.btnLogin.text)
        assertEquals(main.getString(R.string.not_signed_in), profile().binding.tvNoLoginFound.text)
    }
}
