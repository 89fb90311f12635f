package app.ui;

import com.gardevex.wallpaperpro.ui.activities.MainActivity;

public final class MainActivityInjectCallback implements c.b_2 {
    public  final MainActivityBase owner;

    public MainActivityInjectCallback(MainActivityBase owner) {
        this.owner = owner;
    }

    @Override
    public final void a() {
        MainActivityBase mainActivityBase = this.owner;
        // Shares the owner's injected flag with MainActivityBase.inject(), so whichever runs first
        // injects and the other does nothing.
        if (!mainActivityBase.injected) {
            mainActivityBase.injected = true;
            ((MainActivityInjector) mainActivityBase.i()).injectMainActivity((MainActivity) this.owner);
        }
    }
}
