/*
 * Keeps one process-wide mutable Dialog reference, null until some caller assigns it.
 */
package advertisement

import android.app.Dialog

/**
 * The "Showing Ad" dialog that InterstitialHelper puts up while an interstitial is on its way.
 */
object InterstitialLoadingDialogHolder {
    @JvmField
    var dialog: Dialog? = null
}
