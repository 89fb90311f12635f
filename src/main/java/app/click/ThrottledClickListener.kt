/*
 * Debounces clicks on elapsedRealtime, which is monotonic, so changes to the clock cannot release
 * a blocked click.
 */
package app.click

import android.os.SystemClock
import android.view.View

/**
 * Runs action on a click, dropping clicks that come within intervalMs of the last one it ran.
 */
class ThrottledClickListener(private val intervalMs: Long, private val action: () -> Unit) : View.OnClickListener {
    private var lastRun = 0L

    override fun onClick(v: View?) {
        val now = SystemClock.elapsedRealtime()
        // Zero means the action has never run. With 500 ms: a run at 1000, a click at 1400
        // dropped, a click at 1500 runs.
        if (lastRun == 0L || now - lastRun >= intervalMs) {
            lastRun = now
            action()
        }
    }
}
