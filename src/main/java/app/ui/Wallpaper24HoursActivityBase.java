/*
 * Gives the Wallpaper24Hours screen a lazily built Hilt activity component and a Hilt view-model
 * factory. The constructor registers a Wallpaper24HoursInjectCallback, which uses the injected
 * flag and generatedComponent() declared here. generatedComponent() creates the
 * ActivityComponentManager on its first call and reuses it afterwards.
 */
package app.ui;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Wallpaper24HoursActivityBase extends AppCompatActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile, so a thread that sees non-null in generatedComponent() also sees the fully built manager.
     */
    public volatile ActivityComponentManager componentManager;
    /**
     * Guards only the first creation of componentManager in generatedComponent().
     */
    public final Object componentLock = new Object();
    /**
     * Read and set by Wallpaper24HoursInjectCallback, which keeps injection to a single run.
     */
    public boolean injected = false;

    public Wallpaper24HoursActivityBase() {
        addOnContextAvailableListener(new Wallpaper24HoursInjectCallback(this));
    }

    @Override
    public final Object generatedComponent() {
        // Lazily create the component manager once, guarded by double-checked locking
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory creates Hilt view models and delegates all others to the superclass
        // default.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
