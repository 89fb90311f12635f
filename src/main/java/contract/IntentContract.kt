/*
 * Contract that launches a multi-select image chooser and turns its result into a list of uris.
 */
package contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

/**
 * Picks one or more images; the result is the chosen uris (empty when cancelled).
 */
class IntentContract : ActivityResultContract<Unit, List<Uri?>>() {
    override fun createIntent(context: Context, input: Unit): Intent =
        Intent(Intent.ACTION_GET_CONTENT).setType("image/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)

    override fun parseResult(resultCode: Int, intent: Intent?): List<Uri?> {
        if (resultCode != Activity.RESULT_OK || intent == null) return emptyList()
        // A single pick may come back in data alone, giving a one-element list; several picks
        // arrive in clipData, so three chosen images give three uris.
        val clip = intent.clipData ?: return listOf(intent.data)
        return (0 until clip.itemCount).map { clip.getItemAt(it).uri }
    }
}
