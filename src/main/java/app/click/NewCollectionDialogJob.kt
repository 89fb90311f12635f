/*
 * Runs as a coroutine body. It waits 200 ms, then switches to the main thread to show the keyboard
 * for the given EditText through NewCollectionSaveJob.
 */
package app.click

import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class NewCollectionDialogJob(
    private val activity: FragmentActivity,
    private val editText: EditText
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(200)
        withContext(Dispatchers.Main) {
            NewCollectionSaveJob(activity, editText)()
        }
    }
}
