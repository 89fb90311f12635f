/*
 * Loads one AdMob native ad, keeps it in a process-wide cache and inflates it into a caller's
 * container. loadSingleAd checks the ads-disabled flag and hands off to loadAd. loadAd either
 * requests a fresh ad or reuses cachedAd, and both paths end in bindNativeAd. bindNativeAd picks a
 * layout from adPosition and useAltLayout and copies the ad's assets into it. The cache lives in
 * the companion object, so every instance shares one ad and the first successful load decides what
 * later calls show.
 */
package advertisement

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R
import config.AdConfig

class NativeAdLoader(val context: Context) {

    /**
     * Read only when adPosition falls in 60..160, and only at inflate time, so it must be set
     * before binding.
     */
    var useAltLayout = false

    /**
     * With ads enabled this always passes adPosition 140, which lies inside 60..160. That gives
     * admob_native_7b unless useAltLayout is true. With ads disabled nothing is requested: the
     * loading container is hidden and onAdLoaded receives null synchronously.
     */
    fun loadSingleAd(
        loadingAdsContainer: ConstraintLayout,
        nativeAdsContainer: FrameLayout,
        id: String,
        onAdLoaded: (NativeAd?) -> Unit
    ) {
        if (!AdConfig.adsDisabled) {
            // loadAd calls the outermost wrapper with the ad on success or null on failure, and
            // not at all when it serves the cached ad.
            val callBack = AdShowResultForwarder(onAdLoaded)
            Log.i("SingleAdsStatus", "called 2")

            Log.i("SingleAdsStatus", "called 3")

            Log.i("SingleAdsStatus","called 4")

            loadAd(loadingAdsContainer, nativeAdsContainer, 140, id, AdLoadResultForwarder(callBack))
        } else {
            loadingAdsContainer.visibility = View.GONE
            onAdLoaded(null)
        }
    }

    /**
     * Inflates a new NativeAdView on every call. A null adItem hides nativeContainer entirely; a
     * real ad hides only its loading_ad child.
     */
    @SuppressLint("InflateParams")
    fun bindNativeAd(
        adItem: NativeAd?,
        nativeContainer: ConstraintLayout,
        adMobNativeContainer: FrameLayout,
        adPosition: Int
    ) {
        if (adItem != null) {
            Log.i("TAG", "onBindViewHolder: not null")

            val loadingView = try {
                nativeContainer.findViewById<View>(R.id.loading_ad)
            } catch (ex: Exception) {
                nativeContainer.findViewById<View>(R.id.loading_ad)
            }

            loadingView?.visibility = View.GONE

            val inflater = LayoutInflater.from(context)
            // The range is inclusive. With adPosition 140 the result is admob_native_7b, or 7a
            // when useAltLayout is true; with 40 or 200 it is always 7a.
            val adView: NativeAdView = when (adPosition) {
                in 60..160 -> {
                    if (useAltLayout) {
                        inflater.inflate(R.layout.admob_native_7a, null) as NativeAdView
                    } else {
                        inflater.inflate(R.layout.admob_native_7b, null) as NativeAdView
                    }
                }
                else -> {
                    inflater.inflate(R.layout.admob_native_7a, null) as NativeAdView
                }
            }

            adMobNativeContainer.visibility = View.VISIBLE
            // Clearing first keeps exactly one ad view in the container when the same slot is
            // bound again.
            adMobNativeContainer.removeAllViews()
            adMobNativeContainer.addView(adView)
            // Asset views are registered on the NativeAdView before setNativeAd so the SDK can tie
            // them to the ad. A lookup is null if the layout lacks that id, hence the guards
            // below.
            adView.headlineView = adView.findViewById(R.id.ad_headline)
            adView.bodyView = adView.findViewById(R.id.ad_body)
            adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
            adView.iconView = adView.findViewById(R.id.ad_app_icon)
            if (adView.headlineView != null) {
                (adView.headlineView as TextView).text = adItem.headline
                // Selection is what lets a marquee-ellipsized TextView scroll.
                adView.headlineView?.isSelected = true
            }
            if (adView.bodyView != null) {
                // A missing body or call to action becomes INVISIBLE and keeps its space, whereas
                // a missing icon becomes GONE and collapses.
                if (adItem.body == null) {
                    adView.bodyView?.visibility = View.INVISIBLE
                } else {
                    adView.bodyView?.visibility = View.VISIBLE
                    (adView.bodyView as TextView).text = adItem.body
                }
            }
            if (adView.callToActionView != null) {
                if (adItem.callToAction == null) {
                    adView.callToActionView?.visibility = View.INVISIBLE
                } else {
                    adView.callToActionView?.visibility = View.VISIBLE
                    (adView.callToActionView as TextView).text = adItem.callToAction
                }
            }
            if (adView.iconView != null) {
                if (adItem.icon == null) {
                    adView.iconView?.visibility = View.GONE
                } else {
                    (adView.iconView as ImageView).setImageDrawable(adItem.icon?.drawable)
                    adView.iconView?.visibility = View.VISIBLE
                }
            }
            // Price, store, star rating and advertiser end GONE whether or not the ad supplies a
            // value; any value present is still written.
            adView.priceView?.let {
                if (adItem.price == null) {
                    it.visibility = View.GONE
                } else {
                    it.visibility = View.GONE
                    (adView.priceView as TextView).text = adItem.price
                }
            }
            adView.storeView?.let {
                if (adItem.store == null) {
                    it.visibility = View.GONE
                } else {
                    it.visibility = View.GONE
                    (adView.storeView as TextView).text = adItem.store
                }
            }
            adView.starRatingView?.let {
                adItem.starRating?.let { it1 ->
                    (adView.starRatingView as RatingBar)
                        .rating = it1.toFloat()
                }
                it.visibility = View.GONE
            }
            adView.advertiserView?.let {
                adItem.advertiser?.let { it1 -> (adView.advertiserView as TextView).text = it1 }
                it.visibility = View.GONE
            }
            // Comes last so the views registered above are in place when the ad is attached.
            adView.setNativeAd(adItem)
        } else {
            Log.i("TAG", "onBindViewHolder: null")
            // loadAd passes its loading container here, so an empty ad removes the whole slot.
            nativeContainer.visibility = View.GONE
        }
    }


    /**
     * Serves cachedAd if set, otherwise requests an ad for unit id; adPosition only steers layout
     * choice in bindNativeAd.
     */
    fun loadAd(
        loadingAdsContainer: ConstraintLayout,
        nativeAdsContainer: FrameLayout,
        adPosition: Int,
        id: String,
        onAdLoaded: (NativeAd?) -> Unit
    ) {
        if (cachedAd == null) {
            Log.i("SingleAdsStatus", "Null")

            val builder = AdLoader.Builder(
                context.applicationContext,
                id
            )
            // The only writer of cachedAd in this class. After one success, later calls on any
            // instance take the cached branch, and nothing here clears it.
            builder.forNativeAd { nativeAd -> cachedAd = nativeAd }
            builder.withAdListener(object : AdListener() {
                // Failure hides the slot and reports null; cachedAd stays null, so the next call
                // requests again.
                override fun onAdFailedToLoad(errorCode: LoadAdError) {
                    Log.i("SingleAdsStatus", "Failed; code: ${errorCode.code}, message: ${errorCode.message}")
                    loadingAdsContainer.visibility = View.GONE
                    onAdLoaded(null)
                }

                override fun onAdLoaded() {
                    Log.i("SingleAdsStatus", "Loaded")

                    Log.i("SingleAdsStatus", "Screen Visible")

                    // Reads the cache, not a parameter, so it relies on forNativeAd having stored
                    // the ad. If cachedAd is still null, bindNativeAd hides the slot and the
                    // callback gets null.
                    val cloneAd = cachedAd
                    // Both containers are shown before binding; bindNativeAd then hides only the
                    // loading_ad child.
                    loadingAdsContainer.visibility = View.VISIBLE
                    nativeAdsContainer.visibility = View.VISIBLE
                    bindNativeAd(
                        cloneAd,
                        loadingAdsContainer,
                        nativeAdsContainer,
                        adPosition
                    )
                    onAdLoaded(cachedAd)
                }

                override fun onAdClicked() {}

                override fun onAdImpression() {}
            })

            builder.withNativeAdOptions(NativeAdOptions.Builder().build())

            val adLoader = builder.build()

            adLoader.loadAd(AdRequest.Builder().build())
        } else {
            // Cached path binds synchronously and does not invoke onAdLoaded.
            Log.i("SingleAdsStatus", "not null")
            val cloneAd = cachedAd
            loadingAdsContainer.visibility = View.VISIBLE
            nativeAdsContainer.visibility = View.VISIBLE
            bindNativeAd(
                cloneAd,
                loadingAdsContainer,
                nativeAdsContainer,
                adPosition
            )
        }
    }

    companion object {
        /**
         * Shared by all NativeAdLoader instances for the process lifetime, and separate from
         * RecyclerNativeAdLoader's cachedAd.
         */
        var cachedAd: NativeAd? = null
    }

}
