/*
 * Failure listener that shows one fixed short toast whatever the exception.
 */
package handlers

import android.app.Activity
import android.widget.Toast
import com.google.android.gms.tasks.OnFailureListener

/**
 * Tells the user that the share link could not be built.
 */
class FailureListener(private val activity: Activity, private val kind: Int) : OnFailureListener {
    /**
     * The exception is not shown, so every failure produces the same text.
     */
    override fun onFailure(e: Exception) = Toast.makeText(activity, "Unable to share this wallpaper.", Toast.LENGTH_SHORT).show()
}
