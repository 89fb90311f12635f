/*
 * On success, starts the returned PendingIntent's IntentSender for a result under
 * SignUpActivity.REQUEST_SIGN_IN, with no fill-in intent and no flag changes, so onActivityResult
 * must match that request code.
 */
package lambdas

import android.app.Activity
import android.app.PendingIntent
import com.gardevex.wallpaperpro.ui.activities.SignUpActivity
import com.google.android.gms.tasks.OnSuccessListener

/**
 * Opens the Google sign-in intent; the chosen account comes back to the activity's
 * onActivityResult.
 */
class ActivityCallbacks(private val activity: Activity, private val kind: Int) : OnSuccessListener<PendingIntent> {
    override fun onSuccess(signInIntent: PendingIntent) =
        activity.startIntentSenderForResult(signInIntent.intentSender, SignUpActivity.REQUEST_SIGN_IN, null, 0, 0, 0)
}
