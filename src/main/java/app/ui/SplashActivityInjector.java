/*
 * The generated component implements this contract to inject a SplashActivity's members.
 */
package app.ui;

import com.gardevex.wallpaperpro.ui.activities.SplashActivity;

public interface SplashActivityInjector {
    void injectSplash(SplashActivity splashActivity);
}
