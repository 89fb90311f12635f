/*
 * Runs SplashActivity's one-time injection when its context becomes available. It shares the
 * owner's injected flag with SplashActivityBase.inject(), so whichever runs first is the only one
 * that calls injectSplash.
 */
package app.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.gardevex.wallpaperpro.ui.activities.SplashActivity;

public final class SplashActivityInjectCallback implements OnContextAvailableListener {
    public  final SplashActivityBase owner;

    public SplashActivityInjectCallback(SplashActivityBase owner) {
        this.owner = owner;
    }

    @Override
    public final void onContextAvailable(Context context) {
        SplashActivityBase splashActivityBase = this.owner;
        if (!splashActivityBase.injected) {
            splashActivityBase.injected = true;
            ((SplashActivityInjector) splashActivityBase.generatedComponent()).injectSplash((SplashActivity) this.owner);
        }
    }
}
