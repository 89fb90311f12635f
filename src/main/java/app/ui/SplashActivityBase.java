/*
 * Injects a SplashActivity once, from a context-available listener registered in the constructor.
 * inject() sets injected and then hands the activity to the component's SplashActivityInjector.
 */
package app.ui;

import com.gardevex.wallpaperpro.ui.activities.SplashActivity;

public abstract class SplashActivityBase extends ActivityBase {
    public boolean injected = false;

    public SplashActivityBase() {
        addOnContextAvailableListener(new SplashActivityInjectCallback(this));
    }

    @Override
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            ((SplashActivityInjector) generatedComponent()).injectSplash((SplashActivity) this);
        }
    }
}
