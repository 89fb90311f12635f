package app.ui;

import androidx.lifecycle.q0_2;

public abstract class Wallpaper24HoursActivityBase extends f.d_2 implements fe.b_2 {
    /**
     * Volatile, so a thread that sees non-null in i() also sees the fully built manager.
     */
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Wallpaper24HoursActivityBase() {
        // Injection runs through this callback, and its cast requires a Wallpaper24HoursActivity.
        D(new Wallpaper24HoursInjectCallback(this));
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
