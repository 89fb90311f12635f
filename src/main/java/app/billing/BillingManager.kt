/*
 * Wraps one Play Billing client for a single in-app product. connect must run first: it builds the
 * client and starts the connection. Once setup finishes, it queries the product's details, caches
 * them and publishes the formatted price to PriceConfig. purchase reuses those cached details, so
 * it does nothing until that asynchronous query has returned.
 */
package app.billing

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.analytics.ActivityCallbacks
import app.wallpaper.download.WallpaperActionListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import config.PriceConfig

/**
 * The premium purchase: product all_live_wallpapersfree. It connects to the store, looks up the
 * product's price for the premium screen and opens the purchase flow; ActivityCallbacks.onPurchasesUpdated
 * grants premium when a purchase of it is reported.
 */
class BillingManager(@JvmField val preferenceManager: WallpaperActionListener) {
    @JvmField
    val premiumStatus = MutableLiveData<Boolean>()
    private var billingClient: BillingClient? = null
    /**
     * Written from the details callback; it is null before that callback arrives or when the store
     * returns no product.
     */
    private var productDetails: ProductDetails? = null

    fun connect(context: Context) {
        // The purchase listener is given this manager, so purchase updates can reach it.
        val client = BillingClient.newBuilder(context).setListener(ActivityCallbacks(this)).enablePendingPurchases().build()
        billingClient = client
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                val product = QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(PRODUCT_ID).setProductType(BillingClient.ProductType.INAPP).build()
                // The list holds one product, so firstOrNull takes it; an empty result leaves
                // productDetails null.
                client.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()) { _, details ->
                    productDetails = details.firstOrNull()
                    // Only one-time offers carry a price; without one, PriceConfig.price keeps its
                    // earlier value.
                    productDetails?.oneTimePurchaseOfferDetails?.let { PriceConfig.price = it.formattedPrice }
                }
            }

            override fun onBillingServiceDisconnected() {}
        })
    }

    fun purchase(activity: Activity) {
        // Returns silently before the details arrive, so an early tap opens no purchase flow.
        val details = productDetails ?: return
        val params = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).build()
        billingClient?.launchBillingFlow(activity, BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(params)).build())
    }

    companion object {
        const val PRODUCT_ID = "all_live_wallpapersfree"

        @JvmField
        var isPremium = false
    }
}
