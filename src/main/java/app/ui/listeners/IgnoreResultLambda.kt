package app.ui.listeners

import advertisement.NativeAdResult

/**
 * Handler that discards a native ad result.
 */
val IgnoreResultLambda: (NativeAdResult) -> Unit = {}
