/*
 * Receives the AppUpdateInfo from a successful info request and decides whether the manager passed
 * in should start the immediate flow, with MainActivity as the host.
 */
package update

import com.gardevex.wallpaperpro.ui.activities.MainActivity
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * Starts the forced (immediate) update when the store offers one; its result comes back to
 * MainActivity.onActivityResult with request code 1000.
 */
class AppUpdateInfoListener(
    private val appUpdateManager: AppUpdateManager,
    private val activity: MainActivity
) : OnSuccessListener<AppUpdateInfo> {
    override fun onSuccess(info: AppUpdateInfo) {
        // Both checks are needed: an available update may still not allow the immediate type. Any
        // other availability, such as no update or one already in progress, leads to nothing.
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, activity, 1000)
        }
    }
}
