/*
 * Turns two asynchronous results into screen actions: a completed review request launches the
 * review flow, and a readiness flag ends the splash screen's progress and moves on. The first and
 * second constructor objects are cast per method, so each instance fits only one role.
 */
package app.analytics;

import android.os.Handler;
import android.util.Log;

import androidx.lifecycle.Observer;

import com.gardevex.wallpaperpro.ui.activities.MainActivity;
import com.gardevex.wallpaperpro.ui.activities.SplashActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R;

/**
 * Shared callback; {@link #kind} and the captured objects depend on which callback method is invoked.
 */
public final class ProcessCallbacks implements OnCompleteListener<ReviewInfo>, Observer<Boolean> {
    public final Object first;
    public final Object second;
    public final int kind;

    public ProcessCallbacks(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onComplete(Task<ReviewInfo> request) {
        ReviewManager manager = (ReviewManager) this.first;

        // If the request succeeded, its ReviewInfo goes straight to the review flow on this
        // activity; a failure only logs.
        MainActivity activity = (MainActivity) this.second;

        if (request.isSuccessful()) {
            ReviewInfo reviewInfo = request.getResult();
            manager.launchReviewFlow(activity, reviewInfo);
        } else {
            //task failure error handling
            Log.i("MyRatingTag", "showInAppRating: error");
        }

    }

    @Override
    public final void onChanged(Boolean ready) {
        Handler progressHandler = (Handler) this.first;
        SplashActivity activity = (SplashActivity) this.second;

        if (ready) {
            // A null token clears every pending callback and message on this handler, stopping
            // progress updates before the bar is forced to 7000.
            progressHandler.removeCallbacksAndMessages(null);
            // With the next button shown, the screen waits for the user; otherwise it navigates at
            // once, unless paused.
            if (activity.showNextButton) {
                activity.getBinding().start.setText(activity.getString(R.string.next));
                activity.getBinding().progressBar.setProgress(7000);
                activity.progress = 7000;
            } else {
                activity.getBinding().start.setText("100%");
                activity.getBinding().progressBar.setProgress(7000);
                if (!activity.isPaused) {
                    activity.openNextScreen();
                } else {
                    // While paused, navigation is deferred by recording this flag.
                    activity.pendingNavigation = true;
                }
            }
        }
    }
}
