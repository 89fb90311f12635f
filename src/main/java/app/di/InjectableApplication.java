package app.di;

import android.app.Application;

import com.gardevex.wallpaperpro.MyApplication;

public abstract class InjectableApplication extends Application implements fe.b_2 {

	public final dagger.hilt.android.internal.managers.d_2 componentManager =
			new dagger.hilt.android.internal.managers.d_2(new dagger.hilt.android.internal.managers.e() {

			});

	@Override
	public final Object i() {
		return componentManager.i();
	}

	public boolean injected = false;

	@Override
	public void onCreate() {
		// The flag makes injection run at most once, even if onCreate() is called again. Injection
		// happens before super.onCreate().
		if (!injected) {
			injected = true;
			ApplicationInjector injector = (ApplicationInjector) i();
			// This cast throws ClassCastException if the concrete subclass is not MyApplication.
			MyApplication application = (MyApplication) this;
			injector.injectApplication();
		}
		super.onCreate();

	}
}
