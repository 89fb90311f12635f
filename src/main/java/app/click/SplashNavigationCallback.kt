package app.click

import advertisement.InterstitialHelper
import com.gardevex.wallpaperpro.ui.fragments.SplashFragment

class SplashNavigationCallback(
    private val fragment: SplashFragment
) : (Boolean) -> Unit {

    override fun invoke(accepted: Boolean) {
        // Navigates home only when accepted now and the privacy policy is accepted too.
        if (accepted) {
            InterstitialHelper.isShowing = true
            if (fragment.hasAcceptedPrivacy) {
                fragment.navigateToHome()
            }
        }
    }
}
