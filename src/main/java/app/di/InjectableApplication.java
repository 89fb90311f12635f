/*
 * Application base class that owns the app-wide component. Its ApplicationComponentManager creates
 * a SingletonComponentImpl from this application's context module and a new AppModule. onCreate
 * runs application injection through that component before the platform onCreate.
 */
package app.di;

import android.app.Application;

import com.gardevex.wallpaperpro.MyApplication;

public abstract class InjectableApplication extends Application implements dagger.hilt.internal.GeneratedComponentManager<Object> {

	public final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager =
			new dagger.hilt.android.internal.managers.ApplicationComponentManager(new dagger.hilt.android.internal.managers.ComponentSupplier() {
				@Override
				public Object get() {
					return new SingletonComponentImpl(new dagger.hilt.android.internal.modules.ApplicationContextModule(InjectableApplication.this), new app.modules.AppModule());
				}

			});

	@Override
	public final Object generatedComponent() {
		return componentManager.generatedComponent();
	}

	public boolean injected = false;

	@Override
	public void onCreate() {
		// The flag limits injection to the first onCreate call on this instance.
		if (!injected) {
			injected = true;
			ApplicationInjector injector = (ApplicationInjector) generatedComponent();
			MyApplication application = (MyApplication) this;
			injector.injectApplication();
		}
		super.onCreate();

	}
}
