/*
 * Waits 200 ms, then asks MainActivity to show the keyboard for the given field on the main
 * thread.
 */
package app.ui.listeners

import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.gardevex.wallpaperpro.ui.activities.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun showRenameDialogDelay(context: FragmentActivity, text: EditText) {
    delay(200)
    // The cast requires the activity to be a MainActivity.
    withContext(Dispatchers.Main) {
        (context as MainActivity).showKeyboard(context, text)
    }
}
