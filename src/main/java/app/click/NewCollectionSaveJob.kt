/*
 * Asks MainActivity to show the keyboard for the given EditText. A context of any other type makes
 * the cast throw.
 */
package app.click

import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.gardevex.wallpaperpro.ui.activities.MainActivity

class NewCollectionSaveJob(
    private val context: FragmentActivity,
    private val editText: EditText
) {

    operator fun invoke() {
        (context as MainActivity).showKeyboard(context, editText)
    }
}
