package app.di;

import app.ui.BaseActivityInjector;
import app.ui.MainActivityInjector;
import app.ui.SignInCallback;
import app.ui.SignUpCallback;
import app.ui.SplashActivityInjector;
import app.ui.Wallpaper24HoursInjector;

/**
 * Gathers the per-activity injector interfaces. ActivityComponentImpl must supply every method
 * they declare.
 */
public abstract class ActivityComponentBase implements BaseActivityInjector, MainActivityInjector, SignInCallback,
        SignUpCallback, SplashActivityInjector, Wallpaper24HoursInjector, de.a_2.a_3,
        dagger.hilt.android.internal.managers.f_2.a_2, fe.a_2 {
}
