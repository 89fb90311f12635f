/*
 * Implements press-back-twice-to-exit for the home screen. A first back press in MainActivity
 * shows a toast and sets a flag on HomeFragment. A second press while that flag is still set ends
 * the process.
 */
package app.ui.listeners

import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import com.gardevex.wallpaperpro.ui.activities.MainActivity
import com.gardevex.wallpaperpro.ui.fragments.mainFragments.HomeFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BackPressCallback(
    private val fragment: HomeFragment
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        // Does nothing when the fragment is detached. Any activity other than MainActivity is also
        // ignored.
        val activity = fragment.activity ?: return
        if (activity is MainActivity) {
            if (!fragment.backPressedOnce) {
                Toast.makeText(activity, "Press again to exit", Toast.LENGTH_SHORT).show()
                // The "pressed once" flag clears after 2000 ms.
                fragment.backPressedOnce = true
                // A second press before this coroutine resets the flag exits the app. A press
                // after the reset starts the cycle again.
                CoroutineScope(Dispatchers.IO).launch {
                    delay(2000)
                    fragment.backPressedOnce = false
                }
            } else {
                // Ends the whole process, not only this activity.
                System.exit(0)
            }
        }
    }
}
