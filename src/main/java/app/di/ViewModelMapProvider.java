/*
 * View-model component that maps each of five view-model class names to a provider for the factory
 * set up in ActivityComponentImpl. Each provider holds the singleton component and an id. Its
 * get() builds a new view model every call and passes it a repository from the singleton
 * component, so view models are separate objects while the repositories they use are shared.
 */
package app.di;

import android.app.Application;

import androidx.lifecycle.ViewModel;

import app.repository.WallpaperRepository;

import com.gardevex.wallpaperpro.data.WallpaperViewModel;
import com.gardevex.wallpaperpro.viewmodels.CategoryViewModel;
import com.gardevex.wallpaperpro.viewmodels.HomeViewModel;
import com.gardevex.wallpaperpro.viewmodels.HomeWallpapersViewModel;
import com.gardevex.wallpaperpro.viewmodels.WallpapersListViewModel;

import java.util.Map;
import java.util.Objects;

import com.google.common.collect.ImmutableMap;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;

import javax.inject.Provider;

/**
 * Maps view model class names to providers. The keys must equal the names listed in
 * ActivityComponentImpl.getHiltInternalFactoryFactory().
 */
public final class ViewModelMapProvider extends ViewModelComponentBase {
    /**
     * Raw-typed fields; the ids given in the constructor must match the cases in
     * ViewModelSwitchingProvider.get().
     */
    public ViewModelSwitchingProvider categoryViewModelProvider;
    public ViewModelSwitchingProvider homeViewModelProvider;
    public ViewModelSwitchingProvider homeWallpapersViewModelProvider;
    public ViewModelSwitchingProvider wallpaperViewModelProvider;
    public ViewModelSwitchingProvider wallpapersListViewModelProvider;

    public ViewModelMapProvider(SingletonComponentImpl singletonComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
        // Plain providers without DoubleCheck, so nothing is cached at this level.
        categoryViewModelProvider = new ViewModelSwitchingProvider<CategoryViewModel>(singletonComponentImpl, 0);
        homeViewModelProvider = new ViewModelSwitchingProvider<HomeViewModel>(singletonComponentImpl, 1);
        homeWallpapersViewModelProvider = new ViewModelSwitchingProvider<HomeWallpapersViewModel>(singletonComponentImpl, 2);
        wallpaperViewModelProvider = new ViewModelSwitchingProvider<WallpaperViewModel>(singletonComponentImpl, 3);
        wallpapersListViewModelProvider = new ViewModelSwitchingProvider<WallpapersListViewModel>(singletonComponentImpl, 4);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        // Keys and providers alternate: 5 pairs.
        Map<String, Provider<ViewModel>> entries = ImmutableMap.of(
                "com.gardevex.wallpaperpro.viewmodels.CategoryViewModel",
                categoryViewModelProvider,
                "com.gardevex.wallpaperpro.viewmodels.HomeViewModel",
                homeViewModelProvider,
                "com.gardevex.wallpaperpro.viewmodels.HomeWallpapersViewModel",
                homeWallpapersViewModelProvider,
                "com.gardevex.wallpaperpro.data.WallpaperViewModel",
                wallpaperViewModelProvider,
                "com.gardevex.wallpaperpro.viewmodels.WallpapersListViewModel",
                wallpapersListViewModelProvider);
        return entries;
    }

    public static final class ViewModelSwitchingProvider<T> implements Provider<T> {
        public final SingletonComponentImpl singletonComponent;
        public final int id;

        public ViewModelSwitchingProvider(SingletonComponentImpl singletonComponentImpl, int id) {
            this.singletonComponent = singletonComponentImpl;
            this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            // Worked case: for the HomeViewModel key, homeViewModelProvider has id 1, so get()
            // builds a HomeViewModel with the cached QueryServiceHelper, which on first use pulls
            // in ApiService, Retrofit and OkHttpClient.
            switch (id) {
                case 0: return (T) new CategoryViewModel(singletonComponent.repository.get());
                case 1: return (T) new HomeViewModel(singletonComponent.repository.get());
                // Ids 2 and 3 use the WallpaperRepository chain instead, built on WallpaperApi.
                case 2: return (T) new HomeWallpapersViewModel(singletonComponent.wallpaperRepository.get());
                case 3: {
                    WallpaperRepository wallpaperRepository = singletonComponent.wallpaperRepository.get();
                    // Case 3 is the only one that also needs the Application, taken from the
                    // singleton component's context module.
                    Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonComponent.applicationModule);
                    Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
                    return (T) new WallpaperViewModel(wallpaperRepository, application);
                }
                case 4: return (T) new WallpapersListViewModel(singletonComponent.repository.get());
                // Reached only for an unknown id; the constructor assigns only ids 0 to 4.
                default: throw new AssertionError(id);
            }
        }
    }
}
