package app.ui;

import com.gardevex.wallpaperpro.ui.activities.SplashActivity;

public final class SplashActivityInjectCallback implements c.b_2 {
    public  final SplashActivityBase owner;

    public SplashActivityInjectCallback(SplashActivityBase owner) {
        this.owner = owner;
    }

    @Override
    public final void a() {
        SplashActivityBase splashActivityBase = this.owner;
        // Shares the owner's injected flag with SplashActivityBase.inject(), so injectSplash runs
        // only once per activity.
        if (!splashActivityBase.injected) {
            splashActivityBase.injected = true;
            ((SplashActivityInjector) splashActivityBase.i()).injectSplash((SplashActivity) this.owner);
        }
    }
}
