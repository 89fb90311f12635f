/*
 * A native-ad callback that discards the loaded ad without using it.
 */
package app.ui.listeners

import com.google.android.gms.ads.nativead.NativeAd

val IgnoreResultLambda: (NativeAd) -> Unit = {}
