package app.billing

import androidx.lifecycle.MutableLiveData
import app.wallpaper.download.WallpaperActionListener

/**
 * The premium purchase: product all_live_wallpapersfree. ActivityCallbacks.onPurchasesUpdated
 * grants premium when a purchase of it is reported.
 */
class BillingManager(@JvmField val preferenceManager: WallpaperActionListener) {
    @JvmField
    val premiumStatus = MutableLiveData<Boolean>()

    companion object {
        @JvmField
        var isPremium = false
    }
}
