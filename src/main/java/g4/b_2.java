package g4;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.Display;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.y_2;

import com.gardevex.wallpaperpro.ui.activities.MainActivity;
import com.gardevex.wallpaperpro.ui.fragments.TempFavFragment;
import com.gardevex.wallpaperpro.ui.fragments.WallpapersListFragment;
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R;

import ff.Intrinsics;

import gb.h0_2;

import h4.n_2;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import kc.d_2;
import kc.g_2;

import org.json.JSONException;

import ads.AdConfig;

import databinding.FragmentTempFavBinding;

import layouts.AddInCollectionBinding;

import app.analytics.u_2;

import t6.p;
import t6.q_2;

import u4.e1_2;
import u4.f0_2;
import u4.g1_2;

import u6.l_2;

import v8.f_2;
import v8.i_2;
import v8.j_2;

import w5.e0_2;

import x4.h_2;

/**
 * One class stands in for many single-method callbacks. Methods with a switch pick their body by
 * kind, and every method casts target to the type it expects, so an instance only works for the
 * callback its kind and target were built for.
 */
public final class b_2 implements r4.b_2.a_2, u_2.a_2, p.a_2, e0_2.a_2, h_2.a_2, l_2.b_2.a_2, ac.a_2.a_3, v8.a_2, f_2, y_2 {
    // Selects which of the merged callback bodies runs.
    public final int kind;
    public final Object target;

    @Override
    public final void d(ac.b_2 provider) {
        db.b_2 deferredProxy = (db.b_2) this.target;
        Objects.requireNonNull(deferredProxy);
        // Level 3 is Log.DEBUG, so this message appears only when debug logging is enabled for the
        // tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        deferredProxy.b.set((db.a_2) provider.get());
    }

    @Override
    public final Object apply(Object inp) {
        try {
            switch (this.kind) {
                case 0:
                    c_2 backend = (c_2) this.target;
                    c_2.a_2 request = (c_2.a_2) inp;
                    Objects.requireNonNull(backend);
                    n4.a_2.e("Making request to: %s", request.a);
                    HttpURLConnection httpURLConnection = (HttpURLConnection) request.a.openConnection();
                    // The connect timeout is fixed at 30 s, while the read timeout comes from the
                    // backend.
                    httpURLConnection.setConnectTimeout(30000);
                    httpURLConnection.setReadTimeout(backend.g);
                    httpURLConnection.setDoOutput(true);
                    // Redirects are not followed here. A 301, 302 or 307 is instead returned with
                    // its Location URL so the caller decides whether to resend.
                    httpURLConnection.setInstanceFollowRedirects(false);
                    httpURLConnection.setRequestMethod("POST");
                    httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.6"));
                    httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
                    httpURLConnection.setRequestProperty("Content-Type", "application/json");
                    httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
                    String apiKey = request.c;
                    if (apiKey != null) {
                        httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }
                    try {
                        // Connection failures while opening the stream map to a synthetic 500.
                        // Encoding or other write failures map to 400. In both cases there is no
                        // redirect and the next-request delay is 0.
                        OutputStream outputStream = httpURLConnection.getOutputStream();
                        try {
                            GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream);
                            try {
                                backend.a.a(request.b, new BufferedWriter(new OutputStreamWriter(gZIPOutputStream)));
                            } catch (Throwable th) {
                                try {
                                    gZIPOutputStream.close();
                                } catch (Throwable th2) {
                                    th.addSuppressed(th2);
                                }
                                throw th;
                            }
                            // Closing the gzip stream writes the compressed trailer, and this must
                            // happen before the response code is read.
                            gZIPOutputStream.close();
                        } catch (Throwable th) {
                            if (outputStream != null) {
                                try {
                                    outputStream.close();
                                } catch (Throwable th2) {
                                    th.addSuppressed(th2);
                                }
                            }
                            throw th;
                        }
                        if (outputStream != null) {
                            outputStream.close();
                        }
                    } catch (ConnectException | UnknownHostException e) {
                        n4.a_2.c("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                        return new c_2.b_2(500, null, 0L);
                    } catch (tb.b_2 | IOException e) {
                        n4.a_2.c("CctTransportBackend", "Couldn't encode request, returning with 400", e);
                        return new c_2.b_2(400, null, 0L);
                    }
                    int responseCode = httpURLConnection.getResponseCode();
                    n4.a_2.e("Status Code: %d", responseCode);
                    n4.a_2.a("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
                    n4.a_2.a("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
                    // Only these three codes count as redirects. Every other non-200 code returns
                    // with no URL and a delay of 0.
                    if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                        return new c_2.b_2(responseCode, new URL(httpURLConnection.getHeaderField("Location")), 0L);
                    }
                    if (responseCode != 200) {
                        return new c_2.b_2(responseCode, null, 0L);
                    }
                    // The body is gunzipped only when the server labels it gzip. Otherwise it is
                    // read as is. Both streams close on exit.
                    try (InputStream inputStream = httpURLConnection.getInputStream();
                         InputStream responseStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding"))
                                 ? new GZIPInputStream(inputStream)
                                 : inputStream) {
                        // Only a 200 response carries a parsed next-request delay.
                        long nextRequestMillis = ((h4.h_2) n_2.a(new BufferedReader(new InputStreamReader(responseStream)))).a_5;
                        return new c_2.b_2(responseCode, null, nextRequestMillis);
                    }
                default:
                    u_2 eventStore = (u_2) this.target;
                    SQLiteDatabase database = (SQLiteDatabase) inp;
                    f4.b_2 encoding = u_2.A;
                    Objects.requireNonNull(eventStore);
                    // The dropped-event rows are cleared first, then the upload time is stamped
                    // with the store's current clock value.
                    database.compileStatement("DELETE FROM log_event_dropped").execute();
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore.w.a()).execute();
                    return null;
            }
        } catch (Throwable undeclared) {
            // apply declares no checked exceptions, so the whole switch is wrapped and any
            // IOException from the connection or response is rethrown unchanged rather than
            // wrapped.
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public final void b(Object inp) {
        switch (this.kind) {
            case 3:
                e1_2 playbackInfo = (e1_2) this.target;
                g1_2.c_2 listener = (g1_2.c_2) inp;
                // The field is read but its value is never used.
                int ignored = f0_2.l0;
                Objects.requireNonNull(playbackInfo);
                listener.e();
                listener.S(playbackInfo.g);
                return;
            case 4:
                f0_2.b_2 playerHolder = (f0_2.b_2) this.target;
                ((g1_2.c_2) inp).c0(playerHolder.outer.O);
                return;
            default:
                ((v4.b_2) inp).h0();
                return;
        }
    }

    @Override
    public final Object e() {
        return ((q4.c_2) this.target).g();
    }

    @Override
    public final Object m(i_2 task) {
        j_2 completionSource = (j_2) this.target;
        ExecutorService executorService = h0_2.a;
        // This mirrors the task outcome into the completion source. A successful task passes its
        // result on. A failed task must carry an exception, so a null one fails fast here.
        if (task.p()) {
            completionSource.d(task.l());
            return null;
        }
        Exception exception = task.k();
        Objects.requireNonNull(exception);
        completionSource.c(exception);
        return null;
    }

    @Override
    public final void n(Object obj) {
        switch (this.kind) {
            case 13:
                TempFavFragment tempFavFragment = (TempFavFragment) this.target;
                Boolean bool = (Boolean) obj;
                int i = TempFavFragment.DEFAULT_INT;
                Intrinsics.j(tempFavFragment, "this$0");
                Intrinsics.i(bool, "enabled");
                // Entering selection mode changes the toolbar only inside MainActivity. Leaving it
                // restores the toolbar under any attached activity.
                if (bool.booleanValue()) {
                    FragmentActivity activity = tempFavFragment.p();
                    if (activity != null && (activity instanceof MainActivity)) {
                        FragmentTempFavBinding binding = tempFavFragment.binding;
                        // A missing binding ends in a throw, not a silent skip.
                        if (binding == null) {
                            Intrinsics.r("binding");
                            throw null;
                        }
                        AddInCollectionBinding toolbar = binding.toolbar;
                        ImageView backIcon = (ImageView) toolbar.ivBack;
                        Object lock = d0.a_2.a;
                        backIcon.setImageDrawable(d0.a_2.c_2.b(activity, R.drawable.round_close_24));
                        ImageView imageView = (ImageView) toolbar.ivBack;
                        Intrinsics.i(imageView, "ivBack");
                        // 0 is View.VISIBLE.
                        imageView.setVisibility(0);
                        ((TextView) toolbar.tvTitle).setText("0 Selected");
                        ((ImageView) toolbar.ivSort).setImageResource(R.drawable.selector_multi);
                        ImageView imageView2 = (ImageView) toolbar.ivSort;
                        Intrinsics.i(imageView2, "ivSort");
                        imageView2.setVisibility(0);
                        ((ImageView) toolbar.ivRefresh).setImageDrawable(d0.a_2.c_2.b(activity, R.drawable.ic_delete));
                        ImageView imageView3 = (ImageView) toolbar.ivRefresh;
                        Intrinsics.i(imageView3, "ivRefresh");
                        imageView3.setVisibility(0);
                    }
                } else {
                    FragmentActivity activity = tempFavFragment.p();
                    if (activity != null) {
                        FragmentTempFavBinding binding = tempFavFragment.binding;
                        if (binding == null) {
                            Intrinsics.r("binding");
                            throw null;
                        }
                        AddInCollectionBinding toolbar = binding.toolbar;
                        ImageView imageView4 = (ImageView) toolbar.ivRefresh;
                        Intrinsics.i(imageView4, "ivRefresh");
                        // 8 is View.GONE. All three icons are hidden and the back icon is reset to
                        // the arrow.
                        imageView4.setVisibility(8);
                        ImageView imageView5 = (ImageView) toolbar.ivSort;
                        Intrinsics.i(imageView5, "ivSort");
                        imageView5.setVisibility(8);
                        ((TextView) toolbar.tvTitle).setText("Favorites");
                        ImageView imageView6 = (ImageView) toolbar.ivBack;
                        Intrinsics.i(imageView6, "ivBack");
                        imageView6.setVisibility(8);
                        ImageView backIcon = (ImageView) toolbar.ivBack;
                        Object lock = d0.a_2.a;
                        backIcon.setImageDrawable(d0.a_2.c_2.b(activity, R.drawable.ic_arrow_back));
                    }
                }
                return;
            default:
                WallpapersListFragment wallpapersListFragment = (WallpapersListFragment) this.target;
                Boolean selected = (Boolean) obj;
                int position = WallpapersListFragment.DEFAULT_POSITION;
                Intrinsics.j(wallpapersListFragment, "this$0");
                Intrinsics.i(selected, "sel");
                // The sort icon shows a checked box while everything is selected, and select-all
                // otherwise.
                if (selected.booleanValue()) {
                    ImageView imageView7 = (ImageView) wallpapersListFragment.getBinding().toolbar.ivSort;
                    Context context = wallpapersListFragment.j0();
                    Object lock2 = d0.a_2.a;
                    imageView7.setImageDrawable(d0.a_2.c_2.b(context, R.drawable.ic_check_box));
                    return;
                }
                ImageView imageView8 = (ImageView) wallpapersListFragment.getBinding().toolbar.ivSort;
                Context context2 = wallpapersListFragment.j0();
                Object lock3 = d0.a_2.a;
                imageView8.setImageDrawable(d0.a_2.c_2.b(context2, R.drawable.select_all));
                return;
        }
    }

    /**
     * The constructor stores the target object and the kind.
     */
    public b_2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void a(Object obj) {
        jc.b_2 remoteConfig = (jc.b_2) this.target;
        Void result = (Void) obj;
        AdConfig.Companion companion = AdConfig.Companion;
        Intrinsics.j(remoteConfig, "$mFirebaseRemoteConfig");
        g_2 handler = remoteConfig.h;
        // The value stays 0 when neither the active nor the default config holds a readable
        // interstitial_capping.
        long interstitialCapping = 0;
        Long configValue = null;
        d_2 activeConfigs = g_2.b(handler.c);
        if (activeConfigs != null) {
            try {
                // A malformed or missing key throws JSONException. This is swallowed, leaving
                // configValue null so the default config is tried.
                configValue = activeConfigs.b.getLong("interstitial_capping");
            } catch (JSONException unused) {
            }
        }
        if (configValue != null) {
            interstitialCapping = configValue;
            // Only a value taken from the active config triggers this handler call. A default
            // value does not.
            handler.a("interstitial_capping", g_2.b(handler.c));
        } else {
            // Fall back to the default configuration.
            d_2 defaultConfigs = g_2.b(handler.d);
            if (defaultConfigs != null) {
                try {
                    configValue = defaultConfigs.b.getLong("interstitial_capping");
                } catch (JSONException unused2) {
                }
            }
            if (configValue != null) {
                interstitialCapping = configValue;
            } else {
                g_2.c("interstitial_capping", "Long");
            }
        }
        AdConfig.interstitialCapping = interstitialCapping;
        AdConfig.showCategoryInterstitial = remoteConfig.a("show_category_interstitial");
        AdConfig.showFavoriteInterstitial = remoteConfig.a("show_favorite_interstitial");
        AdConfig.showWallpaperOpenInterstitial = remoteConfig.a("show_wallpaper_open_interstitial");
        AdConfig.showPremiumInterstitial = remoteConfig.a("show_premium_interstitial");
        AdConfig.showDoubleWallpaperInterstitial = remoteConfig.a("show_double_wallpaper_interstitial");
        AdConfig.showSearchFragment = remoteConfig.a("show_search_fragment");
        remoteConfig.a("show_auto_wallpaper_interstitial");
        AdConfig.showCropInterstitial = remoteConfig.a("show_crop_interstitial");
        AdConfig.showDoubleWallpaperApplyInterstitial = remoteConfig.a("show_double_wallpaper_apply_interstitial");
        AdConfig.showHomeNative = remoteConfig.a("show_home_native");
        AdConfig.homeNativeCtaTop = remoteConfig.a("home_native_cta_top");
        AdConfig.showDoubleWallpaperNative = remoteConfig.a("show_double_wallpaper_native");
        AdConfig.doubleNativeCtaTop = remoteConfig.a("double_native_cta_top");
        AdConfig.showAlneTixNative = remoteConfig.a("show_auto_wallpaper_native");
        AdConfig.autoNativeCtaTop = remoteConfig.a("auto_native_cta_top");
        // This is posted only after every AdConfig field has been written, so observers of
        // configLoaded see the complete set.
        AdConfig.configLoaded.j(Boolean.TRUE);
        i_2<d_2> fetchedTask = remoteConfig.d.b();
        i_2<d_2> activatedTask = remoteConfig.e.b();
        // Fetched and activated configs are awaited together, and the follow-up runs on the remote
        // config's executor.
        v8.l_2.g(fetchedTask, activatedTask).j(remoteConfig.c, new v4.w_2(remoteConfig, fetchedTask, activatedTask, 2));
    }

    public final void c(Display display) {
        l_2 releaseHelper = (l_2) this.target;
        Objects.requireNonNull(releaseHelper);
        // Without a display the refresh rate is unknown, so both durations are set to
        // Long.MIN_VALUE + 1 instead of a computed value.
        if (!(display != null)) {
            q_2.g("VideoFrameReleaseHelper", "Unable to query display refresh rate");
            releaseHelper.k = -9223372036854775807L;
            releaseHelper.l = -9223372036854775807L;
            return;
        }
        double refreshRate = display.getRefreshRate();
        // The frame duration is in nanoseconds. At 60 Hz it is 1e9 / 60 = 16,666,666.
        long frameDurationNs = (long) (1000000000.0d / refreshRate);
        releaseHelper.k = frameDurationNs;
        // The second value is 80% of the frame, multiplied before dividing to keep precision. At
        // 60 Hz it is 16,666,666 * 80 / 100 = 13,333,332.
        releaseHelper.l = (frameDurationNs * 80) / 100;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
