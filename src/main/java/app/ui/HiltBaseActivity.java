package app.ui;

import androidx.lifecycle.q0_2;

public abstract class HiltBaseActivity extends f.d_2 implements fe.b_2 {
    /**
     * Volatile, so a thread that sees non-null in i() also sees the fully built manager.
     */
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltBaseActivity() {
        D(new InjectCallback(this));
    }

    public void inject() {
        // The flag is set before injecting. The cast requires the concrete subclass to be an
        // ActivityBase.
        if (!injected) {
            injected = true;
            ((ActivityBaseInjector) i()).injectActivityBase((ActivityBase) this);
        }
    }

    @Override
    public final Object i() {
        // Lazily create the component manager once, guarded by double-checked locking
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }
        return this.componentManager.i();
    }

    @Override
    public final q0_2.b_2 s() {
        return de.a_2.a(this, super.s());
    }
}
