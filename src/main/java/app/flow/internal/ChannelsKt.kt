package app.flow.internal

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.cancelConsumed

internal suspend fun <T> FlowCollector<T>.emitAllImpl(channel: ReceiveChannel<T>, consume: Boolean) {
    // Throws before the try, so the channel is neither read nor cancelled here.
    if (this is ThrowingCollector) {
        throw e
    }
    var cause: Throwable? = null
    try {
        while (true) {
            // receiveCatching does not throw on close; a close cause is rethrown below, a normal
            // close just ends the loop.
            val result = channel.receiveCatching()
            if (result.isClosed) {
                result.exceptionOrNull()?.let { throw it }
                break
            }
            emit(result.getOrThrow())
        }
    } catch (e: Throwable) {
        // Recorded so cancelConsumed gets the failure; it stays null on normal completion.
        cause = e
        throw e
    } finally {
        // With consume false the channel is left open for other receivers.
        if (consume) {
            channel.cancelConsumed(cause)
        }
    }
}
