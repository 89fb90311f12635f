/*
 * Casts an untyped value to a nullable NativeAd and passes it to callback.
 */
package advertisement

import com.google.android.gms.ads.nativead.NativeAd

class NativeAdForwarderAlt(val callback: (NativeAd?) -> Unit) : (Any?) -> Unit {

    override fun invoke(ad: Any?) {
        callback(ad as NativeAd?)
    }
}
