/*
 * Runs MainActivity's one-time injection when its context becomes available. It reads and sets the
 * owner's injected flag directly, so this path and MainActivityBase.inject() skip injection after
 * whichever runs first.
 */
package app.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.gardevex.wallpaperpro.ui.activities.MainActivity;

public final class MainActivityInjectCallback implements OnContextAvailableListener {
    public  final MainActivityBase owner;

    public MainActivityInjectCallback(MainActivityBase owner) {
        this.owner = owner;
    }

    @Override
    public final void onContextAvailable(Context context) {
        MainActivityBase mainActivityBase = this.owner;
        if (!mainActivityBase.injected) {
            // Set before injecting, so a repeated callback returns early.
            mainActivityBase.injected = true;
            ((MainActivityInjector) mainActivityBase.generatedComponent()).injectMainActivity((MainActivity) this.owner);
        }
    }
}
