/*
 * Starts MainActivity, then finishes the current activity so that it leaves the back stack and
 * Back from the main screen cannot return to it. The clicked view is ignored.
 */
package listener

import android.app.Activity
import android.content.Intent
import android.view.View
import com.gardevex.wallpaperpro.ui.activities.MainActivity

/**
 * The on-boarding screen's Next: opens the main screen in place of the on-boarding one.
 */
class NextClickListener(private val activity: Activity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.startActivity(Intent(activity, MainActivity::class.java))
        activity.finish()
    }
}
