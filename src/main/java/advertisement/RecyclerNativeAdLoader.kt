/*
 * Loads a native ad for list rows and binds it into one fixed layout with a blurred backdrop
 * behind the media view. loadRecyclerAd either requests a new ad or reuses the companion's
 * cachedAd. Both paths call bindRecyclerAd, which inflates admob_recycler_native, registers its
 * asset views and attaches the ad. cachedAd is shared by every instance of this class but is
 * distinct from NativeAdLoader's cache.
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
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R
import jp.wasabeef.glide.transformations.BlurTransformation

class RecyclerNativeAdLoader(val context: Context) {

    /**
     * A 300 ms cross-fade for the blurred image, with the previous drawable fading out while the
     * new one fades in.
     */
    val crossFadeFactory: DrawableCrossFadeFactory =
        DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()

    /**
     * A null adItem hides nativeContainer. Otherwise only its loading_ad child is hidden, and
     * adMobNativeContainer's contents are replaced by a freshly inflated view.
     */
    @SuppressLint("InflateParams")
    fun bindRecyclerAd(
        adItem: NativeAd?,
        nativeContainer: ConstraintLayout,
        adMobNativeContainer: FrameLayout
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
            val adView: NativeAdView = inflater.inflate(R.layout.admob_recycler_native, null) as NativeAdView

            adMobNativeContainer.visibility = View.VISIBLE
            adMobNativeContainer.removeAllViews()
            adMobNativeContainer.addView(adView)

            // The media view is registered, and the blur backdrop loaded, only when the layout
            // contains ad_media.
            if (adView.findViewById<View>(R.id.ad_media) != null) {
                val mediaView = adView.findViewById<MediaView>(R.id.ad_media)
                adView.mediaView = mediaView
                // Blurred copy of the main image behind the media view
                adView.findViewById<ImageView?>(R.id.holder_ad_blur)?.let {
                    // BlurTransformation(25, 3) blurs with radius 25 after downsampling by 3,
                    // which keeps the blur cheap; the source is the ad's main image.
                    Glide.with(context).load(adItem.mediaContent?.mainImage)
                        .transition(DrawableTransitionOptions.withCrossFade(crossFadeFactory))
                        .transform(BlurTransformation(25, 3))
                        .into(it)
                }
            }

            // Registered before setNativeAd so the SDK ties these views to the ad; each may be
            // null if the layout lacks the id.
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
                // INVISIBLE keeps the space of a missing body or call to action; a missing icon is
                // set GONE and collapses.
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
            // Price, store, rating and advertiser end GONE in every branch; any value present is
            // still written.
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
                    (adView.starRatingView as RatingBar).rating = it1.toFloat()
                }
                it.visibility = View.GONE
            }
            adView.advertiserView?.let {
                adItem.advertiser?.let { it1 -> (adView.advertiserView as TextView).text = it1 }
                it.visibility = View.GONE
            }
            // Attaches the ad only after all views above are registered.
            adView.setNativeAd(adItem)
        } else {
            Log.i("TAG", "onBindViewHolder: null")
            // loadRecyclerAd passes its loading container here, so a missing ad removes the whole
            // row slot.
            nativeContainer.visibility = View.GONE
        }
    }

    /**
     * Reuses cachedAd when set, otherwise requests an ad for unit id. onAdLoaded fires only on the
     * request path, with the ad or null.
     */
    fun loadRecyclerAd(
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
            // The only writer of cachedAd here; after the first success, every later call on any
            // instance takes the cached branch.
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

                    // Depends on forNativeAd having filled cachedAd. If it is null, bindRecyclerAd
                    // hides the slot and the callback receives null.
                    val cloneAd = cachedAd
                    loadingAdsContainer.visibility = View.VISIBLE
                    nativeAdsContainer.visibility = View.VISIBLE
                    bindRecyclerAd(
                        cloneAd,
                        loadingAdsContainer,
                        nativeAdsContainer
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
            // Cached path binds immediately and does not invoke onAdLoaded.
            Log.i("SingleAdsStatus", "not null")
            val cloneAd = cachedAd
            loadingAdsContainer.visibility = View.VISIBLE
            nativeAdsContainer.visibility = View.VISIBLE
            bindRecyclerAd(
                cloneAd,
                loadingAdsContainer,
                nativeAdsContainer
            )
        }
    }


    companion object {
        /**
         * One ad for all instances of this class for the process lifetime, separate from
         * NativeAdLoader.cachedAd.
         */
        var cachedAd: NativeAd? = null
    }
}
