/*
 * Abstract activity-scoped component type that ActivityComponentImpl extends; it joins Hilt's
 * ActivityComponent with every activity injector and callback interface and Hilt's activity and
 * fragment-builder entry points.
 */
package app.di;

import app.ui.BaseActivityInjector;
import app.ui.MainActivityInjector;
import app.ui.SignInCallback;
import app.ui.SignUpCallback;
import app.ui.SplashActivityInjector;
import app.ui.Wallpaper24HoursInjector;

/**
 * Declares no members of its own, so its subclass must implement every method these interfaces
 * declare.
 */
public abstract class ActivityComponentBase implements dagger.hilt.android.components.ActivityComponent, BaseActivityInjector, MainActivityInjector, SignInCallback,
        SignUpCallback, SplashActivityInjector, Wallpaper24HoursInjector, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
        dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
