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

import cg.z;

import ff.a0_2;

import java.util.Objects;
import java.util.Set;

import nf.w_2;

import pa.o0_2;
import pa.y_2;

/**
 * App-wide component. Each he.a_2 field wraps a SwitchingProvider whose id selects a case in
 * SwitchingProvider.get().
 */
public final class SingletonComponentImpl extends ApplicationComponentBase {
    public final AppModule applicationContextModule;
    public final ee.a_2 applicationModule;
    public final SingletonComponentImpl selfComponent = this;
    public he.a_2<WallpaperActionListener> preferences;
    public he.a_2<DataStoreManager> dataStore;
    public he.a_2<WallpaperManager> wallpaperManager;
    public he.a_2<w_2> okHttpClient;
    public he.a_2<z> retrofit;
    public he.a_2<ApiService> apiService;
    public he.a_2<QueryServiceHelper> repository;
    public he.a_2<WallpaperApi> wallpaperApi;
    public he.a_2<WallpaperRepository> wallpaperRepository;

    public SingletonComponentImpl(ee.a_2 contextModule, AppModule appModule) {
        applicationModule = contextModule;
        applicationContextModule = appModule;
        // Must run in the constructor: every provider field is null until initialize() assigns it.
        initialize();
    }

    private void initialize() {
        // The ids do not follow field order; for example, okHttpClient is 6 and retrofit is 5.
        // Each id must match its case in get(). Assignment order does not matter as long as no
        // get() runs during initialize().
        preferences = ge.a_2.a(new SwitchingProvider<WallpaperActionListener>(selfComponent, 0));
        dataStore = ge.a_2.a(new SwitchingProvider<DataStoreManager>(selfComponent, 1));
        wallpaperManager = ge.a_2.a(new SwitchingProvider<WallpaperManager>(selfComponent, 2));
        okHttpClient = ge.a_2.a(new SwitchingProvider<w_2>(selfComponent, 6));
        retrofit = ge.a_2.a(new SwitchingProvider<z>(selfComponent, 5));
        apiService = ge.a_2.a(new SwitchingProvider<ApiService>(selfComponent, 4));
        repository = ge.a_2.a(new SwitchingProvider<QueryServiceHelper>(selfComponent, 3));
        wallpaperApi = ge.a_2.a(new SwitchingProvider<WallpaperApi>(selfComponent, 8));
        wallpaperRepository = ge.a_2.a(new SwitchingProvider<WallpaperRepository>(selfComponent, 7));
    }

    @Override
    public final void injectApplication() {}

    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Override
    public final Set<Boolean> a() {
        int x = y_2.x;
        // The cast through raw Set lets the compiler accept the conversion. No element is checked.
        return (Set<Boolean>) (Set) o0_2.E;
    }

    @Override
    public final ce.b_2 c() {
        return new ServiceComponentBuilder(selfComponent);
    }

    /**
     * One class serves every binding, and id picks the case. A new binding needs both a field in
     * initialize() and a matching case, or get() throws AssertionError.
     */
    public static final class SwitchingProvider<T> implements he.a_2<T> {
        public final SingletonComponentImpl singletonComponent;
        public final int id;

        public SwitchingProvider(SingletonComponentImpl singletonComponentImpl, int id) {
            this.singletonComponent = singletonComponentImpl;
            this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            switch (id) {
                case 0: return (T) new WallpaperActionListener(
                        gd.a_2.a(singletonComponent.applicationModule));
                // DataStoreManager depends on preferences (id 0) through preferences.get().
                case 1: return (T) new DataStoreManager(
                        gd.a_2.a(singletonComponent.applicationModule),
                        singletonComponent.preferences.get());
                case 2: {
                    AppModule module = singletonComponent.applicationContextModule;
                    Context context = gd.a_2.a(singletonComponent.applicationModule);
                    Objects.requireNonNull(module);
                    // WallpaperManager.getInstance is called with the Context returned by gd.a_2.a
                    // for applicationModule.
                    WallpaperManager instance = WallpaperManager.getInstance(context);
                    a0_2.i(instance, "getInstance(context)");
                    return (T) instance;
                }
                // Dependency chain: repository (3) needs apiService (4), apiService needs retrofit
                // (5), and retrofit needs okHttpClient (6). A cycle among these cases would
                // recurse without end.
                case 3: {
                    AppModule module = singletonComponent.applicationContextModule;
                    QueryServiceHelperImpl helper = new QueryServiceHelperImpl(
                            singletonComponent.apiService.get());
                    Objects.requireNonNull(module);
                    return (T) helper;
                }
                case 4: {
                    AppModule module = singletonComponent.applicationContextModule;
                    z retrofitInstance = singletonComponent.retrofit.get();
                    Objects.requireNonNull(module);
                    a0_2.j(retrofitInstance, "retrofit");
                    // The service interface is created from the retrofit instance of id 5, so it
                    // shares that instance's client and converter.
                    ApiService service = retrofitInstance.b(ApiService.class);
                    Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method");
                    return (T) service;
                }
                case 5: {
                    AppModule module = singletonComponent.applicationContextModule;
                    w_2 client = singletonComponent.okHttpClient.get();
                    Objects.requireNonNull(singletonComponent.applicationContextModule);
                    Objects.requireNonNull(module);
                    a0_2.j(client, "okHttpClient");
                    z.b_2 builder = new z.b_2();
                    dg.a_2 converterFactory = dg.a_2.c();
                    builder.d.add(converterFactory);
                    builder.a();
                    // The client from id 6 is attached here. Services built from this retrofit use
                    // that client.
                    builder.b = client;
                    return (T) builder.b();
                }
                case 6: {
                    Objects.requireNonNull(singletonComponent.applicationContextModule);
                    // The client is built from a fresh builder; no option is set on it in this
                    // code.
                    w_2.a_2 builder = new w_2.a_2();
                    return (T) new w_2(builder);
                }
                case 7: {
                    AppModule module = singletonComponent.applicationContextModule;
                    WallpaperApi api = singletonComponent.wallpaperApi.get();
                    Objects.requireNonNull(module);
                    a0_2.j(api, "api");
                    return (T) new DefaultWallpaperRepository(api);
                }
                // This case builds its own retrofit builder and never sets a client on it, so
                // WallpaperApi does not share okHttpClient from id 6.
                case 8: {
                    Objects.requireNonNull(singletonComponent.applicationContextModule);
                    z.b_2 builder = new z.b_2();
                    builder.a();
                    dg.a_2 converterFactory = dg.a_2.c();
                    builder.d.add(converterFactory);
                    Object api = builder.b().b(WallpaperApi.class);
                    a0_2.i(api, "Builder()\n        .baseU\u2026WallpaperApi::class.java)");
                    return (T) api;
                }
                default: throw new AssertionError(id);
            }
        }
    }
}
