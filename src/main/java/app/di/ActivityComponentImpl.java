package app.di;

import android.app.Activity;
import android.app.Application;
import android.view.View;


import app.modules.AppModule;
import app.storage.DataStoreManager;
import app.ui.ActivityBase;

import com.gardevex.wallpaperpro.ui.activities.MainActivity;
import com.gardevex.wallpaperpro.ui.activities.SignInActivity;
import com.gardevex.wallpaperpro.ui.activities.SignUpActivity;
import com.gardevex.wallpaperpro.ui.activities.SplashActivity;
import com.gardevex.wallpaperpro.ui.activities.Wallpaper24HoursActivity;
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R;
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.ActivityMainBinding;
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.ActivitySignInBinding;
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.ActivitySignUpBinding;
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.ActivitySplashBinding;
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.ActivityWallpaper24HoursBinding;

import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * Per-activity component. Each inject method fills the fields of one activity type, using
 * providers from the singleton component passed in.
 */
public final class ActivityComponentImpl extends ActivityComponentBase {
    public final AppModule applicationContextModule;
    public final SingletonComponentImpl singletonComponent;
    public final ActivityRetainedComponentImpl activityRetainedComponent;
    /**
     * Alias of this, passed to FragmentComponentImpl in h() so fragments reach this activity's
     * component.
     */
    public final ActivityComponentImpl selfComponent = this;
    public final Activity activity;

    public ActivityComponentImpl(SingletonComponentImpl singletonComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl, AppModule appModule, Activity activity) {
        singletonComponent = singletonComponentImpl;
        activityRetainedComponent = activityRetainedComponentImpl;
        applicationContextModule = appModule;
        this.activity = activity;
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonComponent.applicationModule);
        // A null application is rejected here, so the factory below never receives one.
        Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
        // These same five class names are the keys in ViewModelMapProvider.getHiltViewModelMap(),
        // so add or rename a view model in both lists together.
        ImmutableSet<String> vmClassNames = ImmutableSet.of(
                "com.gardevex.wallpaperpro.viewmodels.CategoryViewModel",
                "com.gardevex.wallpaperpro.viewmodels.HomeViewModel",
                "com.gardevex.wallpaperpro.viewmodels.HomeWallpapersViewModel",
                "com.gardevex.wallpaperpro.data.WallpaperViewModel",
                "com.gardevex.wallpaperpro.viewmodels.WallpapersListViewModel");
        // Every call builds a fresh ViewModelComponentImpl that shares this activity's singleton
        // and retained components.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(application, vmClassNames,
                new ViewModelComponentImpl(singletonComponent, activityRetainedComponent));
    }

    @Override
    public final void injectMember(ActivityBase baseActivity) {
        // An ActivityBase receives only preferences; no view binding is built for it.
        baseActivity.preferences = this.singletonComponent.providePreferencesProvider.get();
    }

    @Override
    public final void injectMainActivity(MainActivity mainActivity) {
        mainActivity.preferences = this.singletonComponent.providePreferencesProvider.get();
        AppModule module = this.applicationContextModule;
        // The layout is inflated from this component's own activity, not from the argument. The
        // cast below throws ClassCastException if this component was built for a different
        // activity type.
        Activity context = this.activity;
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(context, "context");
        // Inflated with no parent and attachToRoot false, so the view is not attached anywhere
        // here and the activity must set it as content itself.
        View view = ((MainActivity) context).getLayoutInflater().inflate(R.layout.activity_main, null, false);
        mainActivity.binding = ActivityMainBinding.bind(view);
        DataStoreManager dataStore = this.singletonComponent.dataStoreProvider.get();
    }

    /**
     * Unlike the other injectors, this one sets no preferences field. It only builds the binding.
     */
    @Override
    public final void injectWallpaper24Hours(Wallpaper24HoursActivity wallpaper24HoursActivity) {
        AppModule module = this.applicationContextModule;
        Activity context = this.activity;
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(context, "context");
        View view = ((Wallpaper24HoursActivity) context).getLayoutInflater()
                .inflate(R.layout.activity_wallpaper24_hours, null, false);
        wallpaper24HoursActivity.binding = ActivityWallpaper24HoursBinding.bind(view);
    }

    @Override
    public final void injectSplash(SplashActivity splashActivity) {
        splashActivity.preferences = this.singletonComponent.providePreferencesProvider.get();
        AppModule module = this.applicationContextModule;
        Activity context = this.activity;
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(context, "context");
        View view = ((SplashActivity) context).getLayoutInflater().inflate(R.layout.activity_splash, null, false);
        splashActivity.binding = ActivitySplashBinding.bind(view);
        DataStoreManager dataStore = this.singletonComponent.dataStoreProvider.get();
    }

    @Override
    public final void onSignUpComplete(SignUpActivity signUpActivity) {
        signUpActivity.preferences = this.singletonComponent.providePreferencesProvider.get();
        AppModule module = this.applicationContextModule;
        Activity context = this.activity;
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(context, "context");
        View view = ((SignUpActivity) context).getLayoutInflater().inflate(R.layout.activity_sign_up, null, false);
        signUpActivity.binding = ActivitySignUpBinding.bind(view);
    }

    @Override
    public final void onSignInComplete(SignInActivity signInActivity) {
        signInActivity.preferences = this.singletonComponent.providePreferencesProvider.get();
        AppModule module = this.applicationContextModule;
        Activity context = this.activity;
        Objects.requireNonNull(module);
        Intrinsics.checkNotNullParameter(context, "context");
        View view = ((SignInActivity) context).getLayoutInflater().inflate(R.layout.activity_sign_in, null, false);
        signInActivity.binding = ActivitySignInBinding.bind(view);
    }

    @Override
    public final FragmentComponentImpl fragmentComponentBuilder() {
        // Each call creates a new FragmentComponentImpl. All of them share this activity
        // component.
        return new FragmentComponentImpl(singletonComponent, activityRetainedComponent, selfComponent);
    }
}
