/*
 * Every flag is a mutable static field, so values last for the whole process and start as false
 * and 0 until the success callback writes them.
 */
package config

import androidx.lifecycle.MutableLiveData

/**
 * The ad flags, as the remote config's success listener (g4.ConfigAndSelectionCallbacks) writes
 * them; each screen reads the flag of its own placement. adsDisabled switches the native ads off.
 */
class AdConfig {
    companion object {
        @JvmField var interstitialCapping: Long = 0
        @JvmField var showCategoryInterstitial = false
        @JvmField var showFavoriteInterstitial = false
        @JvmField var showWallpaperOpenInterstitial = false
        @JvmField var showPremiumInterstitial = false
        @JvmField var showDoubleWallpaperInterstitial = false
        @JvmField var showSearchFragment = false
        @JvmField var showCropInterstitial = false
        @JvmField var showDoubleWallpaperApplyInterstitial = false
        @JvmField var showHomeNative = false
        @JvmField var homeNativeCtaTop = false
        @JvmField var showDoubleWallpaperNative = false
        @JvmField var doubleNativeCtaTop = false
        @JvmField var showAlneTixNative = false
        @JvmField var autoNativeCtaTop = false
        /**
         * ConfigAndSelectionCallbacks.onSuccess does not write this flag.
         */
        @JvmField var adsDisabled = false
        /**
         * Has no value until the first setValue, so observers stay silent until then; once set,
         * the value stays for the process.
         */
        @JvmField val configLoaded = MutableLiveData<Boolean>()
    }
}
