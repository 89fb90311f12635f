package app.alnetix.support

import app.nativead.NativeAdResult

/**
 * Native ad callback that ignores the result.
 */
object NoOpLambda : (NativeAdResult) -> Unit {
    override fun invoke(p1: NativeAdResult) {}
}
