/*
 * Adapts one object to four callback interfaces, casting the target given to the constructor to
 * the type the invoked method expects. Purchase updates expect a billing manager, dynamic link
 * results expect the main activity, image picker results expect the feedback screen, and selection
 * flags expect the wallpaper selection screen. Only the method matching the target's runtime type
 * can run; the others throw ClassCastException. Beyond the target, the methods touch only the
 * target's fields and the static flags and lists they update.
 */
package app.analytics;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.os.BundleKt;
import androidx.lifecycle.Observer;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.gardevex.wallpaperpro.ui.activities.MainActivity;
import com.gardevex.wallpaperpro.ui.fragments.FeedbackFragment;
import com.gardevex.wallpaperpro.ui.fragments.alnetix.AddWallpaperToAutoChangerFragment;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R;

import app.adapter.WallpaperSelectAdapter;
import app.billing.BillingManager;

import java.util.List;

import kotlin.Pair;
import kotlin.text.StringsKt;

import androidx.navigation.NavController;

/**
 * Shared callback; the type of the captured target depends on which callback method is invoked.
 */
public final class ActivityCallbacks implements PurchasesUpdatedListener, OnSuccessListener<PendingDynamicLinkData>,
        ActivityResultCallback<ActivityResult>, Observer<Boolean> {
    /**
     * The same field serves every role, so its runtime type decides which callback can be invoked.
     */
    public final Object target;

    public ActivityCallbacks(Object target) {
        this.target = target;
    }

    /**
     * Unlocks premium once the live wallpapers product shows up among the purchases.
     */
    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Each matching purchase sets the observable value, the static flag and the stored
        // preference together, so observers, static readers and later launches all see premium;
        // non-matching purchases change nothing.
        BillingManager billingManager = (BillingManager) target;
        for (Purchase purchase : purchases) {
            if (purchase.getProducts().contains("all_live_wallpapersfree")) {
                billingManager.premiumStatus.setValue(Boolean.TRUE);
                BillingManager.isPremium = true;
                billingManager.preferenceManager.getPreferences().edit().putBoolean("premium", true).apply();
            }
        }
    }

    @Override
    public final void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
        MainActivity activity = (MainActivity) this.target;
        // A null result, or a result without a link, skips all handling.
        Uri uri = pendingDynamicLinkData != null ? pendingDynamicLinkData.getLink() : null;
        if (uri != null) {
            Log.i("dynamiclink", "FirebaseDynamicLinks success: " + uri);
            String link = uri.toString();
            // The match ignores case. For a link ending in /wallpaper?wallpaperId=42&src=a, the
            // query becomes wallpaperId=42&src=a, then 42&src=a, and finally 42.
            if (StringsKt.contains(link, "/wallpaper", true)) {
                Log.i("dynamiclink", "FirebaseDynamicLinks successsssssss: trending video dynamic link");
                String url = uri.toString();
                String query = StringsKt.substringAfter(url, "?", url);
                String afterId = StringsKt.substringAfter(query, "wallpaperId=", query);
                String videoId = StringsKt.substringBefore(afterId, "&", afterId);
                NavController navController = activity.navController;
                // The extracted id must parse as an integer, which is passed under the key
                // wallpaper_id.
                navController.navigate(R.id.wallpaperShareFragment,
                        BundleKt.bundleOf(new Pair<>("wallpaper_id", Integer.parseInt(videoId))), null);
            }

            // This is logged for every link, including ones already navigated above.
            Log.i("dynamiclink", "FirebaseDynamicLinks successsssssss: " + uri);
        }
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        FeedbackFragment fragment = (FeedbackFragment) this.target;
        // Results other than RESULT_OK, such as a cancelled pick, are ignored.
        if (result.getResultCode() == Activity.RESULT_OK) {
            // Any exception while reading the result is swallowed, which keeps the URIs already
            // added.
            try {
                Intent data = result.getData();
                Uri imageUri = null;

                // Multi-select results carry ClipData. When it is present, the single URI from
                // getData is never examined.
                if ((data != null ? data.getClipData() : null) != null) {
                    ClipData mClipData = data.getClipData();
                    int count = mClipData.getItemCount();
                    for (int i = 0; i < count; i++) {
                        // The check runs before each add, capping the list at ten. With 8 held and
                        // 5 picked, two are added, then the size of 10 triggers the toast and
                        // stops the loop.
                        if (fragment.selectedImageUris.size() > 9) {
                            Toast.makeText(fragment.requireContext(), "Maximum of 10 images are allowed", Toast.LENGTH_SHORT).show();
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
                    // The list is refreshed once after the loop, even when nothing was added.
                    fragment.setupImageList();
                    return;
                }
                if (data != null) {
                    imageUri = data.getData();
                }
                // A single pick is dropped silently, with no toast, when ten images are already
                // held.
                if (imageUri != null && fragment.selectedImageUris.size() < 10) {
                    fragment.selectedImageUris.add(imageUri);
                    fragment.setupImageList();
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public final void onChanged(Boolean selectionChanged) {
        AddWallpaperToAutoChangerFragment fragment = (AddWallpaperToAutoChangerFragment) target;
        // A false emission leaves the text unchanged. The number comes from the adapter's static
        // selection list, not from the emitted value.
        if (selectionChanged) {
            TextView selectedCount = fragment.getBinding().selectedCount;
            selectedCount.setText(WallpaperSelectAdapter.selectedWallpapers.size() + " selected");
        }
    }
}
