/*
 * Holds one shared listener, a static field for Java callers, that logs a failed dynamic-link
 * lookup as a warning along with its exception.
 */
package handlers

import android.util.Log
import com.google.android.gms.tasks.OnFailureListener

/**
 * Failure listeners that only log.
 */
object FailureListeners {
    @JvmField
    val DYNAMIC_LINK_FAILURE = OnFailureListener { Log.w("dynamiclink", "getDynamicLink failed", it) }
}
