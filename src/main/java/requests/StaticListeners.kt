/*
 * Holds one shared static listener that logs a failed sign-in intent request as a warning under
 * the SIGN_IN tag.
 */
package requests

import android.util.Log
import com.google.android.gms.tasks.OnFailureListener

/**
 * Failure listeners that only log.
 */
object StaticListeners {
    @JvmField
    val SIGN_IN_FAILURE = OnFailureListener { Log.w("SIGN_IN", "getSignInIntent failed", it) }
}
