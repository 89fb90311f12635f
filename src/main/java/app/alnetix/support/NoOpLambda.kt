/*
 * Single shared native-ad callback that ignores the ad it receives.
 */
package app.alnetix.support

import com.google.android.gms.ads.nativead.NativeAd

object NoOpLambda : (NativeAd) -> Unit {
    override fun invoke(nativeAd: NativeAd) {}
}
