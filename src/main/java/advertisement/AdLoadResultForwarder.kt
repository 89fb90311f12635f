package advertisement

import com.google.android.gms.ads.nativead.NativeAd

/**
 * Wraps a lambda as a named function class and passes the ad through unchanged.
 */
class AdLoadResultForwarder(
    private val callback: (NativeAd?) -> Unit
) : (NativeAd?) -> Unit {
    override fun invoke(nativeAd: NativeAd?) = callback(nativeAd)
}
