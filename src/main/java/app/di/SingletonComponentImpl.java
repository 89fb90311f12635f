/*
 * App-wide component that owns one cached provider per shared service and hands itself to the
 * retained-component builder. initialize() wraps each SwitchingProvider in DoubleCheck, so each
 * object is built on its first get() and the same instance is returned afterwards. Providers reach
 * each other through this component. One chain builds OkHttpClient, then Retrofit, ApiService and
 * QueryServiceHelper. The other builds WallpaperApi from a separate Retrofit, then
 * DefaultWallpaperRepository. The constructor assigns both modules before initialize(), so every
 * provider can read them.
 */
package app.di;

import android.app.WallpaperManager;
import android.content.Context;

import app.collections.WallpaperApi;
import app.modules.AppModule;
import app.remote.ApiService;
import app.remote.QueryServiceHelper;
import app.remote.QueryServiceHelperImpl;
import app.collections.DefaultWallpaperRepository;
import app.repository.WallpaperRepository;
import app.storage.DataStoreManager;
import app.wallpaper.download.WallpaperActionListener;

import com.google.common.collect.ImmutableSet;

import config.AppConfig;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import java.util.Objects;
import java.util.Set;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * App-wide component. Each Provider field wraps a SwitchingProvider whose id selects a case in
 * SwitchingProvider.get().
 */
public final class SingletonComponentImpl extends ApplicationComponentBase {
    /**
     * The AppModule; the SwitchingProvider cases only null-check it.
     */
    public final AppModule applicationContextModule;
    /**
     * Hilt's context module, the source of the Context and Application handed to providers.
     */
    public final ApplicationContextModule applicationModule;
    public final SingletonComponentImpl selfComponent = this;
    /**
     * Id 0; also read by DataStoreManager (id 1) and by the activity inject methods, so all of
     * them share one listener.
     */
    public Provider<WallpaperActionListener> providePreferencesProvider;
    public Provider<DataStoreManager> dataStoreProvider;
    public Provider<WallpaperManager> provideWallpaperManagerProvider;
    public Provider<OkHttpClient> okHttpClient;
    public Provider<Retrofit> retrofit;
    public Provider<ApiService> apiService;
    public Provider<QueryServiceHelper> repository;
    public Provider<WallpaperApi> wallpaperApi;
    public Provider<WallpaperRepository> wallpaperRepository;

    public SingletonComponentImpl(ApplicationContextModule contextModule, AppModule appModule) {
        applicationModule = contextModule;
        applicationContextModule = appModule;
        // Runs last so the providers see both modules already assigned.
        initialize();
    }

    private void initialize() {
        // Assignment order here does not matter, because the wrappers are lazy and each case reads
        // sibling fields only inside get(). The id, not the position, picks the case; for example,
        // retrofit uses id 5.
        providePreferencesProvider = DoubleCheck.provider(new SwitchingProvider<WallpaperActionListener>(selfComponent, 0));
        dataStoreProvider = DoubleCheck.provider(new SwitchingProvider<DataStoreManager>(selfComponent, 1));
        provideWallpaperManagerProvider = DoubleCheck.provider(new SwitchingProvider<WallpaperManager>(selfComponent, 2));
        okHttpClient = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(selfComponent, 6));
        retrofit = DoubleCheck.provider(new SwitchingProvider<Retrofit>(selfComponent, 5));
        apiService = DoubleCheck.provider(new SwitchingProvider<ApiService>(selfComponent, 4));
        repository = DoubleCheck.provider(new SwitchingProvider<QueryServiceHelper>(selfComponent, 3));
        wallpaperApi = DoubleCheck.provider(new SwitchingProvider<WallpaperApi>(selfComponent, 8));
        wallpaperRepository = DoubleCheck.provider(new SwitchingProvider<WallpaperRepository>(selfComponent, 7));
    }

    @Override
    public final void injectApplication() {}

    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Override
    public final Set<Boolean> getDisableFragmentGetContextFix() {
        // An empty set: this component contributes no value for the fragment getContext flag.
        return (Set<Boolean>) (Set) ImmutableSet.of();
    }

    @Override
    public final ServiceComponentBuilder retainedComponentBuilder() {
        // Each call returns a new builder; every retained component it builds shares this
        // singleton component.
        return new ServiceComponentBuilder(selfComponent);
    }

    /**
     * Picks a constructor by id; the single-instance behaviour comes from the DoubleCheck wrapper,
     * so get() on a bare SwitchingProvider builds a new object each time.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
        public final SingletonComponentImpl singletonComponent;
        public final int id;

        public SwitchingProvider(SingletonComponentImpl singletonComponentImpl, int id) {
            this.singletonComponent = singletonComponentImpl;
            this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            // Worked case: the first retrofit.get() runs case 5, which calls okHttpClient.get()
            // and so case 6; later calls to either return the cached instances.
            switch (id) {
                case 0: return (T) new WallpaperActionListener(
                        ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationModule));
                case 1: return (T) new DataStoreManager(
                        ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationModule),
                        singletonComponent.providePreferencesProvider.get());
                case 2: {
                    AppModule module = singletonComponent.applicationContextModule;
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationModule);
                    Objects.requireNonNull(module);
                    // WallpaperManager.getInstance is called with the application context.
                    WallpaperManager instance = WallpaperManager.getInstance(context);
                    return (T) instance;
                }
                case 3: {
                    AppModule module = singletonComponent.applicationContextModule;
                    QueryServiceHelperImpl helper = new QueryServiceHelperImpl(
                            singletonComponent.apiService.get());
                    Objects.requireNonNull(module);
                    return (T) helper;
                }
                case 4: {
                    AppModule module = singletonComponent.applicationContextModule;
                    Retrofit retrofitInstance = singletonComponent.retrofit.get();
                    Objects.requireNonNull(module);
                    ApiService service = retrofitInstance.create(ApiService.class);
                    Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method");
                    return (T) service;
                }
                case 5: {
                    AppModule module = singletonComponent.applicationContextModule;
                    OkHttpClient client = singletonComponent.okHttpClient.get();
                    Objects.requireNonNull(singletonComponent.applicationContextModule);
                    Objects.requireNonNull(module);
                    Retrofit.Builder builder = new Retrofit.Builder();
                    GsonConverterFactory converterFactory = GsonConverterFactory.create();
                    builder.addConverterFactory(converterFactory);
                    // Retrofit's Builder throws IllegalArgumentException if this base URL is not a
                    // valid HTTP URL or does not end in a slash.
                    builder.baseUrl(AppConfig.baseUrl);
                    // Uses the shared client from okHttpClient, so every ApiService call goes
                    // through that one OkHttpClient.
                    builder.client(client);
                    return (T) builder.build();
                }
                case 6: {
                    Objects.requireNonNull(singletonComponent.applicationContextModule);
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    // A client with OkHttp's defaults; no interceptors or timeouts are set here.
                    return (T) builder.build();
                }
                case 7: {
                    AppModule module = singletonComponent.applicationContextModule;
                    WallpaperApi api = singletonComponent.wallpaperApi.get();
                    Objects.requireNonNull(module);
                    return (T) new DefaultWallpaperRepository(api);
                }
                case 8: {
                    Objects.requireNonNull(singletonComponent.applicationContextModule);
                    Retrofit.Builder builder = new Retrofit.Builder();
                    // Same base URL as case 5 but no client() call, so Retrofit supplies its own
                    // default OkHttpClient, separate from the one ApiService uses.
                    builder.baseUrl(AppConfig.baseUrl);
                    GsonConverterFactory converterFactory = GsonConverterFactory.create();
                    builder.addConverterFactory(converterFactory);
                    Object api = builder.build().create(WallpaperApi.class);
                    return (T) api;
                }
                // Reached only for an id with no case; initialize() uses ids 0 to 8.
                default: throw new AssertionError(id);
            }
        }
    }
}
