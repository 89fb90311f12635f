package app.analytics;

import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.Purchase;
import com.gardevex.wallpaperpro.ui.activities.MainActivity;
import com.gardevex.wallpaperpro.ui.fragments.FeedbackFragment;
import com.gardevex.wallpaperpro.ui.fragments.alnetix.AddWallpaperToAutoChangerFragment;
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R;

import app.adapter.WallpaperSelectAdapter;
import app.billing.BillingManager;
import app.breadcrumbs.BreadcrumbHandler;
import app.codec.CodecInfo;
import app.codec.CodecUtil;
import app.common.BreadcrumbRegistry;
import app.components.ComponentProvider;
import app.components.DeferredComponent;
import app.connector.AnalyticsBridge;
import app.crash.AnalyticsEventReceiver;
import app.crash.AnalyticsProxy;
import app.crashlog.BlockingEventLogger;
import app.dynamiclink.PendingLinkData;
import app.eventlog.AnalyticsEventLogger;
import app.format.TrackFormat;
import app.linkdata.LinkPayload;
import app.logging.CrashLogger;
import app.navigation.NavigationController;
import app.purchases.PurchaseResult;
import app.tasks.AsyncResult;
import app.tasks.ResultContinuation;
import app.tasks.ResultListener;
import app.text.StringHelpers;
import app.tuples.ValuePair;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Shared callback; the type of the captured target depends on which callback method is invoked.
 */
public final class ActivityCallbacks implements EventStore.RowMapper, CodecUtil.ScoreProvider,
        DeferredComponent.ReadyHandler, ResultContinuation, ResultListener, androidx.activity.result.b_2,
        androidx.lifecycle.y_2 {
    public final Object target;

    public ActivityCallbacks(Object target) {
        this.target = target;
    }

    /**
     * Groups the event rows of the cursor by their context id.
     */
    @Override
    public final Object apply(Object o) {
        Map newEventMap = (Map) this.target;
        Cursor cursor = (Cursor) o;
        while (cursor.moveToNext()) {
            long contextId = cursor.getLong(0);
            Set newEventSet = (Set) newEventMap.get(contextId);
            if (newEventSet == null) {
                newEventSet = new HashSet<>();
                newEventMap.put(contextId, newEventSet);
            }
            newEventSet.add(new EventStore.EventRow(cursor.getString(1), cursor.getString(2)));
        }
        return null;
    }

    @Override
    public final int matchPattern(Object pattern) {
        TrackFormat format = (TrackFormat) target;

        CodecInfo codecInfo = (CodecInfo) pattern;

        int result;
        try {
            result = codecInfo.supports(format) ? 1 : 0;
        } catch (CodecUtil.QueryException e) {
            result = -1;
        }

        return result;
    }

    /**
     * Unlocks premium once the live wallpapers product shows up among the purchases.
     */
    public final void onPurchasesUpdated(PurchaseResult billingResult, List purchases) {
        BillingManager billingManager = (BillingManager) target;
        for (Purchase purchase : (List<Purchase>) purchases) {
            if (purchase.a().contains("all_live_wallpapersfree")) {
                billingManager.premiumStatus.setValue(Boolean.TRUE);
                BillingManager.isPremium = true;
                billingManager.preferenceManager.getPreferences().edit().putBoolean("premium", true).apply();
            }
        }
    }

    @Override
    public final void onDynamicLinkResult(Object it) {
        MainActivity activity = (MainActivity) this.target;
        PendingLinkData pendingDynamicLinkData = (PendingLinkData) it;
        LinkPayload linkData;
        String deepLink;
        Uri uri;
        if (pendingDynamicLinkData != null && (linkData = pendingDynamicLinkData.linkData) != null
                && (deepLink = linkData.deepLink) != null) {
            uri = Uri.parse(deepLink);
        } else {
            uri = null;
        }
        if (uri != null) {
            Log.i("dynamiclink", "FirebaseDynamicLinks success: " + uri);
            String link = uri.toString();
            if (StringHelpers.contains(link, "/wallpaper", true)) {
                Log.i("dynamiclink", "FirebaseDynamicLinks successsssssss: trending video dynamic link");
                String url = uri.toString();
                String videoId = StringHelpers.substringBefore(
                        StringHelpers.substringAfter(StringHelpers.substringAfter(url, "?"), "wallpaperId="), "&");
                NavigationController navController = activity.navController;
                navController.navigate(R.id.wallpaperShareFragment,
                        androidx.activity.o_2.e(new ValuePair<>("wallpaper_id", videoId)), null);
            }

            Log.i("dynamiclink", "FirebaseDynamicLinks successsssssss: " + uri);
        }
    }

    @Override
    public final void c(Object it) {
        FeedbackFragment fragment = (FeedbackFragment) this.target;
        androidx.activity.result.a_2 result = (androidx.activity.result.a_2) it;
        if (result.v == -1) {
            try {
                Intent data = result.w;
                Uri imageUri = null;

                if ((data != null ? data.getClipData() : null) != null) {
                    ClipData mClipData = data.getClipData();
                    int count = mClipData.getItemCount();
                    for (int i = 0; i < count; i++) {
                        if (fragment.selectedImageUris.size() > 9) {
                            Toast.makeText(fragment.j0(), "Maximum of 10 images are allowed", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        ClipData clipData = data.getClipData();
                        if (clipData != null) {
                            ClipData.Item item = clipData.getItemAt(i);
                            if (item != null) {
                                Uri itemUri = item.getUri();
                                if (itemUri != null) {
                                    fragment.selectedImageUris.add(itemUri);
                                }
                            }
                        }
                    }
                    fragment.setupImageList();
                    return;
                }
                if (data != null) {
                    imageUri = data.getData();
                }
                if (imageUri != null && fragment.selectedImageUris.size() < 10) {
                    fragment.selectedImageUris.add(imageUri);
                    fragment.setupImageList();
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public final void registerAnalyticsListener(ComponentProvider component) {
        AnalyticsProxy proxy = (AnalyticsProxy) target;
        CrashLogger inst = CrashLogger.instance;
        inst.debug("AnalyticsConnector now available.");
        AnalyticsBridge analyticsMb = (AnalyticsBridge) component.get();
        AnalyticsEventLogger analytics = new AnalyticsEventLogger(analyticsMb);
        AnalyticsEventReceiver subscriber = new AnalyticsEventReceiver();
        AnalyticsBridge.Registration registration = analyticsMb.register("clx", subscriber);
        if (registration == null) {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", (Throwable) null);
            }

            registration = analyticsMb.register("crash", subscriber);
            if (registration != null) {
                Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", (Throwable) null);
            }
        }

        if (registration != null) {
            inst.debug("Registered Firebase Analytics listener.");
            BreadcrumbRegistry breadcrumbHandler = new BreadcrumbRegistry(8);
            BlockingEventLogger eventLogger = new BlockingEventLogger(analytics);
            synchronized (proxy) {
                for (BreadcrumbHandler handler : (ArrayList<BreadcrumbHandler>) proxy.pendingBreadcrumbHandlers) {
                    breadcrumbHandler.addHandler(handler);
                }

                subscriber.breadcrumbSource = breadcrumbHandler;
                subscriber.eventLogger = eventLogger;
                proxy.breadcrumbSource = breadcrumbHandler;
                proxy.eventLogger = eventLogger;
            }
        } else {
            inst.warn("Could not register Firebase Analytics listener; a listener is already registered.", (Throwable) null);
        }
    }

    @Override
    public final Object then(AsyncResult task) {
        try {
            Bundle resp = (Bundle) task.getResult(IOException.class);
            if (resp == null) {
                throw new IOException("SERVICE_NOT_AVAILABLE");
            }
            String registrationId = resp.getString("registration_id");
            if (registrationId != null) {
                return registrationId;
            }
            String unregistered = resp.getString("unregistered");
            if (unregistered != null) {
                return unregistered;
            }
            String err = resp.getString("error");
            if ("RST".equals(err)) {
                throw new IOException("INSTANCE_ID_RESET");
            }
            if (err != null) {
                throw new IOException(err);
            }
            Log.w("FirebaseMessaging", "Unexpected response: " + resp, new Throwable());
            throw new IOException("SERVICE_NOT_AVAILABLE");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void n(Object it) {
        AddWallpaperToAutoChangerFragment fragment = (AddWallpaperToAutoChangerFragment) target;
        Boolean selectionChanged = (Boolean) it;
        if (selectionChanged) {
            TextView selectedCount = fragment.getBinding().selectedCount;
            selectedCount.setText(WallpaperSelectAdapter.selectedWallpapers.size() + " selected");
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
