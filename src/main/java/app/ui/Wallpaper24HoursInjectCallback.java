/*
 * Injects a Wallpaper24HoursActivity once, when its context becomes available. The owner's
 * injected flag is set first. Then the generated component, cast to Wallpaper24HoursInjector,
 * receives the owner cast to Wallpaper24HoursActivity; an owner of any other class fails that cast
 * with ClassCastException.
 */
package app.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.gardevex.wallpaperpro.ui.activities.Wallpaper24HoursActivity;

public final class Wallpaper24HoursInjectCallback implements OnContextAvailableListener {
    public  final Wallpaper24HoursActivityBase owner;

    public Wallpaper24HoursInjectCallback(Wallpaper24HoursActivityBase owner) {
        this.owner = owner;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Wallpaper24HoursActivityBase wallpaper24HoursActivityBase = this.owner;
        if (!wallpaper24HoursActivityBase.injected) {
            wallpaper24HoursActivityBase.injected = true;
            ((Wallpaper24HoursInjector) wallpaper24HoursActivityBase.generatedComponent()).injectWallpaper24Hours((Wallpaper24HoursActivity) this.owner);
        }
    }
}
