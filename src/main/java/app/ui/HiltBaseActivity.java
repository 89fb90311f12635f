/*
 * Gives an activity a lazily built Hilt activity component and injects its members once, when its
 * context first becomes available. The constructor registers an InjectCallback, which calls
 * inject(). inject() casts generatedComponent() to BaseActivityInjector and passes this activity,
 * cast to ActivityBase. generatedComponent() builds the ActivityComponentManager on first use and
 * reuses it afterwards.
 */
package app.ui;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltBaseActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile, so a thread that sees non-null in generatedComponent() also sees the fully built manager.
     */
    public volatile ActivityComponentManager componentManager;
    /**
     * Used only by generatedComponent(), so two threads racing on first use build a single
     * manager.
     */
    public final Object componentLock = new Object();
    /**
     * Set before injection runs, so a later call to inject() returns early even if the first
     * injection threw.
     */
    public boolean injected = false;

    public HiltBaseActivity() {
        // Registered in the constructor so it is in place before ComponentActivity dispatches
        // context availability during onCreate.
        addOnContextAvailableListener(new InjectCallback(this));
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((BaseActivityInjector) generatedComponent()).injectMember((ActivityBase) this);
        }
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
        // Hilt's factory creates Hilt view models and falls back to the superclass factory for all
        // others.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
