/*
 * Sets InterstitialHelper.isShowing to true only when passed true; false changes nothing.
 */
package app.ui.listeners

import advertisement.InterstitialHelper

val AdFlagLambda: (Boolean) -> Unit = { isInSplit ->
    if (isInSplit) {
        InterstitialHelper.isShowing = true
    }
}
