/*
 * Injects a MainActivity once, from a context-available listener registered in the constructor.
 * inject() sets its own injected flag and then hands the activity to the component's
 * MainActivityInjector.
 */
package app.ui;

import com.gardevex.wallpaperpro.ui.activities.MainActivity;

public abstract class MainActivityBase extends ActivityBase {
    public boolean injected = false;

    public MainActivityBase() {
        addOnContextAvailableListener(new MainActivityInjectCallback(this));
    }

    @Override
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            ((MainActivityInjector) generatedComponent()).injectMainActivity((MainActivity) this);
        }
    }
}
