/*
 * Activity-scoped component built around one Activity. Its inject methods give activities the
 * shared listener from the singleton component. They also inflate each activity's layout with that
 * activity's inflater, check the required child views in a fixed order and assign a view binding,
 * throwing if a view is absent. It also builds the view-model factory, pairing the application
 * with five view-model class names and a fresh ViewModelComponentImpl. fragmentComponentBuilder()
 * hands this component to new fragment builders, so fragments share the same singleton and
 * retained components.
 */
package app.di;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.ActivityMainBinding;
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.ActivitySignInBinding;
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.ActivitySignUpBinding;
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.ActivitySplashBinding;
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.ActivityWallpaper24HoursBinding;
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.AppBarBinding;
import app.modules.AppModule;
import app.storage.DataStoreManager;
import app.ui.ActivityBase;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.gardevex.wallpaperpro.ui.activities.MainActivity;
import com.gardevex.wallpaperpro.ui.activities.SignInActivity;
import com.gardevex.wallpaperpro.ui.activities.SignUpActivity;
import com.gardevex.wallpaperpro.ui.activities.SplashActivity;
import com.gardevex.wallpaperpro.ui.activities.Wallpaper24HoursActivity;
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R;

import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;

import java.util.Objects;

public final class ActivityComponentImpl extends ActivityComponentBase {
    /**
     * The AppModule taken from the singleton component by ActivityComponentBuilder; the inject
     * methods only null-check it.
     */
    public final AppModule applicationContextModule;
    /**
     * Source of the app-wide providers; the inject methods read the listener and data store
     * through it.
     */
    public final SingletonComponentImpl singletonComponent;
    public final ActivityRetainedComponentImpl activityRetainedComponent;
    /**
     * Alias of this, passed to FragmentComponentImpl in fragmentComponentBuilder() so fragments
     * reach this activity's component.
     */
    public final ActivityComponentImpl selfComponent = this;
    /**
     * The activity this component was built for; each inflating inject method casts it to its own
     * activity type, so using the wrong method for this activity throws ClassCastException.
     */
    public final Activity activity;

    /**
     * Only stores references; nothing is created until a method is called.
     */
    public ActivityComponentImpl(SingletonComponentImpl singletonComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl, AppModule appModule, Activity activity) {
        singletonComponent = singletonComponentImpl;
        activityRetainedComponent = activityRetainedComponentImpl;
        applicationContextModule = appModule;
        this.activity = activity;
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Each call builds a new factory and a new ViewModelComponentImpl; the Application comes
        // from the singleton component's context module and must be non-null.
        Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonComponent.applicationModule);
        Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
        // These same five class names are the keys in ViewModelMapProvider.getHiltViewModelMap(),
        // so add or rename a view model in both lists together.
        ImmutableSet<String> vmClassNames = ImmutableSet.of(
                "com.gardevex.wallpaperpro.viewmodels.CategoryViewModel",
                "com.gardevex.wallpaperpro.viewmodels.HomeViewModel",
                "com.gardevex.wallpaperpro.viewmodels.HomeWallpapersViewModel",
                "com.gardevex.wallpaperpro.data.WallpaperViewModel",
                "com.gardevex.wallpaperpro.viewmodels.WallpapersListViewModel");
        // The factory gets both the key set and the builder; the builder's build() yields a
        // ViewModelMapProvider whose map holds providers under these same keys.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(application, vmClassNames,
                new ViewModelComponentImpl(singletonComponent, activityRetainedComponent));
    }

    @Override
    public final void injectMember(ActivityBase baseActivity) {
        // The provider is wrapped in DoubleCheck, so every activity receives the same
        // WallpaperActionListener instance for the life of the singleton component.
        baseActivity.preferences = this.singletonComponent.providePreferencesProvider.get();
    }

    @Override
    public final void injectMainActivity(MainActivity mainActivity) {
        // Assigned before inflation, so preferences stays set even if a view check below throws.
        mainActivity.preferences = this.singletonComponent.providePreferencesProvider.get();
        AppModule module = this.applicationContextModule;
        Activity context = this.activity;
        // Only a null check; the module takes no part in the inflation that follows.
        Objects.requireNonNull(module);
        // Inflated with no parent and attachToRoot false, so this is a detached new tree; the
        // inflater comes from the component's activity, which must be a MainActivity, not from the
        // argument.
        View view = ((MainActivity) context).getLayoutInflater().inflate(R.layout.activity_main, null, false);
        // Tracks the view that is checked, for the error message
        int missingId = R.id.bottom_navigation;
        // Assigning the lookup to a typed local inserts a cast, so a view with this id of another
        // type throws ClassCastException instead of reaching the missing-view message.
        BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(view, R.id.bottom_navigation);
        if (bottomNavigation != null) {
            // The root must be a ConstraintLayout or this cast throws before the remaining checks
            // run.
            ConstraintLayout root = (ConstraintLayout) view;
            // missingId is advanced before each check; for example, bottom_navigation present but
            // home_background absent leaves missingId at home_background, and the throw names it.
            missingId = R.id.home_background;
            if (ViewBindings.findChildViewById(view, R.id.home_background) != null) {
                missingId = R.id.ic_bot_add;
                if (ViewBindings.findChildViewById(view, R.id.ic_bot_add) != null) {
                    missingId = R.id.nav_host_fragment;
                    if (ViewBindings.findChildViewById(view, R.id.nav_host_fragment) != null) {
                        // Reached only when all four views exist; returning here skips the throw.
                        mainActivity.binding = ActivityMainBinding.bind(view);
                        DataStoreManager dataStore = this.singletonComponent.dataStoreProvider.get();
                        return;
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry form, so the message ends with
        // something like id/ic_bot_add after the package.
        String resourceName = view.getResources().getResourceName(missingId);
        // Callers see an unchecked NullPointerException, and the activity's binding stays
        // unassigned.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void injectWallpaper24Hours(Wallpaper24HoursActivity wallpaper24HoursActivity) {
        AppModule module = this.applicationContextModule;
        Activity context = this.activity;
        Objects.requireNonNull(module);
        // Unlike the other activities, no preferences field is set here. The component's activity
        // must be a Wallpaper24HoursActivity, and the layout is inflated detached.
        View view = ((Wallpaper24HoursActivity) context).getLayoutInflater()
                .inflate(R.layout.activity_wallpaper24_hours, null, false);
        int missingId = R.id.appbar;
        // appbar is checked first, so if both views are absent the message names appbar.
        View appbar = ViewBindings.findChildViewById(view, R.id.appbar);
        if (appbar != null) {
            // The AppBarBinding result is discarded. ActivityWallpaper24HoursBinding receives only
            // the root view.
            AppBarBinding.bind(appbar);
            missingId = R.id.rv_24_hours;
            if (ViewBindings.findChildViewById(view, R.id.rv_24_hours) != null) {
                // Reached only after both checks pass.
                wallpaper24HoursActivity.binding = ActivityWallpaper24HoursBinding.bind(view);
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void injectSplash(SplashActivity splashActivity) {
        // Assigned first, so it survives a failed view check below.
        splashActivity.preferences = this.singletonComponent.providePreferencesProvider.get();
        AppModule module = this.applicationContextModule;
        Activity context = this.activity;
        Objects.requireNonNull(module);
        // The component's activity must be a SplashActivity or this cast throws
        // ClassCastException.
        View view = ((SplashActivity) context).getLayoutInflater().inflate(R.layout.activity_splash, null, false);
        int missingId = R.id.app_name;
        // Eleven views are checked in order, from app_name to tv_screen_resolution; the typed
        // locals below also cast, so a view of the wrong type throws ClassCastException.
        if (ViewBindings.findChildViewById(view, R.id.app_name) != null) {
            missingId = R.id.back_image;
            ImageView backImage = ViewBindings.findChildViewById(view, R.id.back_image);
            if (backImage != null) {
                missingId = R.id.btn_device_info;
                TextView deviceInfoButton = ViewBindings.findChildViewById(view, R.id.btn_device_info);
                if (deviceInfoButton != null) {
                    missingId = R.id.layout_mobile_info;
                    LinearLayout mobileInfoLayout = ViewBindings.findChildViewById(view, R.id.layout_mobile_info);
                    if (mobileInfoLayout != null) {
                        missingId = R.id.main_icon;
                        ImageFilterView mainIcon = ViewBindings.findChildViewById(view, R.id.main_icon);
                        if (mainIcon != null) {
                            missingId = R.id.progressBar;
                            ProgressBar progressBar = ViewBindings.findChildViewById(view, R.id.progressBar);
                            if (progressBar != null) {
                                // For example, if every view up to progressBar exists but
                                // splash_privacy_checkbox does not, missingId stays at that id and
                                // the throw names it.
                                missingId = R.id.splash_privacy_checkbox;
                                CheckBox privacyCheckbox = ViewBindings.findChildViewById(view, R.id.splash_privacy_checkbox);
                                if (privacyCheckbox != null) {
                                    missingId = R.id.start;
                                    TextView start = ViewBindings.findChildViewById(view, R.id.start);
                                    if (start != null) {
                                        missingId = R.id.tv_below_continue;
                                        TextView belowContinue = ViewBindings.findChildViewById(view, R.id.tv_below_continue);
                                        if (belowContinue != null) {
                                            missingId = R.id.tv_mobile_name;
                                            TextView mobileName = ViewBindings.findChildViewById(view, R.id.tv_mobile_name);
                                            if (mobileName != null) {
                                                missingId = R.id.tv_screen_resolution;
                                                TextView screenResolution = ViewBindings.findChildViewById(view, R.id.tv_screen_resolution);
                                                if (screenResolution != null) {
                                                    // Reached only after all eleven checks pass.
                                                    splashActivity.binding = ActivitySplashBinding.bind(view);
                                                    DataStoreManager dataStore = this.singletonComponent.dataStoreProvider.get();
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onSignUpComplete(SignUpActivity signUpActivity) {
        // Set before inflation, as in the other inject methods, so it survives a failed check.
        signUpActivity.preferences = this.singletonComponent.providePreferencesProvider.get();
        AppModule module = this.applicationContextModule;
        Activity context = this.activity;
        Objects.requireNonNull(module);
        // The component's activity must be a SignUpActivity; the layout is inflated detached.
        View view = ((SignUpActivity) context).getLayoutInflater().inflate(R.layout.activity_sign_up, null, false);
        int missingId = R.id.Sign_up;
        // Thirteen views are checked in order, from Sign_up to user_name, and the first absent one
        // stops the chain.
        if (ViewBindings.findChildViewById(view, R.id.Sign_up) != null) {
            missingId = R.id.appbar;
            View appbar = ViewBindings.findChildViewById(view, R.id.appbar);
            if (appbar != null) {
                AppBarBinding appbarBinding = AppBarBinding.bind(appbar);
                missingId = R.id.btn_already_have_account;
                TextView alreadyHaveAccount = ViewBindings.findChildViewById(view, R.id.btn_already_have_account);
                if (alreadyHaveAccount != null) {
                    missingId = R.id.btn_log_in_facebook;
                    if (ViewBindings.findChildViewById(view, R.id.btn_log_in_facebook) != null) {
                        missingId = R.id.btn_log_in_google;
                        // The assignment casts to Button, so a view with this id that is not a
                        // Button throws ClassCastException.
                        Button googleButton = ViewBindings.findChildViewById(view, R.id.btn_log_in_google);
                        if (googleButton != null) {
                            missingId = R.id.confirm_password;
                            if (ViewBindings.findChildViewById(view, R.id.confirm_password) != null) {
                                missingId = R.id.email;
                                if (ViewBindings.findChildViewById(view, R.id.email) != null) {
                                    missingId = R.id.hello_tx;
                                    if (ViewBindings.findChildViewById(view, R.id.hello_tx) != null) {
                                        missingId = R.id.line;
                                        if (ViewBindings.findChildViewById(view, R.id.line) != null) {
                                            missingId = R.id.line2;
                                            if (ViewBindings.findChildViewById(view, R.id.line2) != null) {
                                                missingId = R.id.password;
                                                if (ViewBindings.findChildViewById(view, R.id.password) != null) {
                                                    missingId = R.id.txt_or;
                                                    if (ViewBindings.findChildViewById(view, R.id.txt_or) != null) {
                                                        missingId = R.id.user_name;
                                                        if (ViewBindings.findChildViewById(view, R.id.user_name) != null) {
                                                            // Reached only after all thirteen checks pass.
                                                            signUpActivity.binding = ActivitySignUpBinding.bind(view);
                                                            return;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onSignInComplete(SignInActivity signInActivity) {
        signInActivity.preferences = this.singletonComponent.providePreferencesProvider.get();
        AppModule module = this.applicationContextModule;
        Activity context = this.activity;
        Objects.requireNonNull(module);
        // The component's activity must be a SignInActivity; the layout is inflated detached.
        View view = ((SignInActivity) context).getLayoutInflater().inflate(R.layout.activity_sign_in, null, false);
        int missingId = R.id.appbar;
        // Twelve views are checked, appbar first and wellCome_tx last; on a failed check missingId
        // names the first one absent.
        View appbar = ViewBindings.findChildViewById(view, R.id.appbar);
        if (appbar != null) {
            AppBarBinding appbarBinding = AppBarBinding.bind(appbar);
            missingId = R.id.btn_log_in;
            if (ViewBindings.findChildViewById(view, R.id.btn_log_in) != null) {
                missingId = R.id.btn_log_in_facebook;
                if (ViewBindings.findChildViewById(view, R.id.btn_log_in_facebook) != null) {
                    missingId = R.id.btn_log_in_google;
                    // Cast to Button on assignment, as on the sign-up screen; btn_signup below
                    // must likewise be a TextView.
                    Button googleButton = ViewBindings.findChildViewById(view, R.id.btn_log_in_google);
                    if (googleButton != null) {
                        missingId = R.id.btn_signup;
                        TextView signUpButton = ViewBindings.findChildViewById(view, R.id.btn_signup);
                        if (signUpButton != null) {
                            missingId = R.id.forget_password;
                            if (ViewBindings.findChildViewById(view, R.id.forget_password) != null) {
                                missingId = R.id.line;
                                if (ViewBindings.findChildViewById(view, R.id.line) != null) {
                                    missingId = R.id.line2;
                                    if (ViewBindings.findChildViewById(view, R.id.line2) != null) {
                                        missingId = R.id.password;
                                        if (ViewBindings.findChildViewById(view, R.id.password) != null) {
                                            missingId = R.id.txt_or;
                                            if (ViewBindings.findChildViewById(view, R.id.txt_or) != null) {
                                                missingId = R.id.user_name;
                                                if (ViewBindings.findChildViewById(view, R.id.user_name) != null) {
                                                    missingId = R.id.wellCome_tx;
                                                    if (ViewBindings.findChildViewById(view, R.id.wellCome_tx) != null) {
                                                        // Reached only after all twelve checks pass.
                                                        signInActivity.binding = ActivitySignInBinding.bind(view);
                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final FragmentComponentImpl fragmentComponentBuilder() {
        // Each call returns a new builder bound to this activity component; the fragment is
        // supplied afterwards through fragment().
        return new FragmentComponentImpl(singletonComponent, activityRetainedComponent, selfComponent);
    }
}
