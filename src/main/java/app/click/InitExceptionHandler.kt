/*
 * A coroutine exception handler that only logs an uncaught exception under MyBaseTag; it neither
 * rethrows nor reports it further.
 */
package app.click

import android.util.Log
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class InitExceptionHandler : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log.i("MyBaseTag", "init: $exception")
    }
}
