package app.ui;

import com.gardevex.wallpaperpro.ui.activities.Wallpaper24HoursActivity;

public final class Wallpaper24HoursInjectCallback implements c.b_2 {
    public  final Wallpaper24HoursActivityBase owner;

    public Wallpaper24HoursInjectCallback(Wallpaper24HoursActivityBase owner) {
        this.owner = owner;
    }

    @Override
    public final void a() {
        Wallpaper24HoursActivityBase wallpaper24HoursActivityBase = this.owner;
        // Wallpaper24HoursActivityBase has no inject() of its own, so this check is what limits
        // injection to a single run.
        if (!wallpaper24HoursActivityBase.injected) {
            wallpaper24HoursActivityBase.injected = true;
            ((Wallpaper24HoursInjector) wallpaper24HoursActivityBase.i()).injectWallpaper24Hours((Wallpaper24HoursActivity) this.owner);
        }
    }
}
