package app.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.gardevex.wallpaperpro.model.SingleWallpaper;
import com.gardevex.wallpaperpro.ui.activities.MainActivity;
import com.gardevex.wallpaperpro.ui.activities.SignInActivity;
import com.gardevex.wallpaperpro.ui.activities.SignUpActivity;
import com.gardevex.wallpaperpro.ui.activities.SplashActivity;
import com.gardevex.wallpaperpro.ui.fragments.CropFragment;
import com.gardevex.wallpaperpro.ui.fragments.PremiumFragment;
import com.gardevex.wallpaperpro.ui.fragments.WallpaperShareFragment;
import com.gardevex.wallpaperpro.ui.fragments.alnetix.AutoChangerMainFragment;
import com.gardevex.wallpaperpro.ui.fragments.doublewallpaper.DoubleWallpaperApplyFragment;
import com.gardevex.wallpaperpro.ui.fragments.mainFragments.CollectionFragment;
import com.gardevex.wallpaperpro.ui.fragments.mainFragments.ProfileFragment;
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R;

import java.util.Objects;

import advertisement.InterstitialHelper;
import callbacks.SuccessListener;
import app.click.PremiumObserver;
import app.click.ShareAppAction;
import config.AdConfig;
import doublewallpaper.DoubleWallpaperObserver;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.android.gms.tasks.Task;
import androidx.navigation.fragment.NavHostFragment;
import handlers.FailureListener;
import app.wallpaper.download.WallpaperActionListener;
import app.wallpaper.download.WallpaperActions;

public final class ViewClickListener implements View.OnClickListener {
    /**
     * The branches are: 0 SignInActivity, 1 SplashActivity, 2 CropFragment, 3 PremiumFragment, 4
     * WallpaperShareFragment, 5 AlertDialog, 6 DoubleWallpaperApplyFragment, 7 CollectionFragment,
     * and any other value ProfileFragment. target must have that type, or the cast throws
     * ClassCastException.
     */
    public final int clickId;
    public final Object target;

    public ViewClickListener(Object obj, int click) {
        this.clickId = click;
        this.target = obj;
    }

    // clickId selects which screen's click handler runs on the target
    @Override
    public final void onClick(View v8) {
        String uri = null;
        switch (this.clickId) {
            case 0:
                SignInActivity signInActivity = (SignInActivity) this.target;
                int n5 = SignInActivity.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(signInActivity, "this$0");
                signInActivity.startActivity(new Intent(signInActivity, (Class<?>) SignUpActivity.class));
                return;
            case 1:
                SplashActivity splashActivity = (SplashActivity) this.target;
                SplashActivity.Companion splashCompanion = SplashActivity.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(splashActivity, "this$0");
                try {
                    WallpaperActions wallpaperActions = WallpaperActions.INSTANCE;
                    // Any failure to open the URL, such as no app handling the VIEW intent, shows
                    // a short toast instead of propagating.
                    splashActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(WallpaperActions.appUrl)));
                    return;
                } catch (Exception unused) {
                    Toast.makeText(splashActivity, "Links are down", 0).show();
                    return;
                }
            case 2:
                CropFragment cropFragment = (CropFragment) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cropFragment, "this$0");
                // Acts only when entering fit mode, so a click while already in fit mode does
                // nothing.
                if (!cropFragment.fitMode) {
                    cropFragment.fitMode = true;
                    // apply() writes in the background, so storing "fit" does not block the click.
                    cropFragment.getPreferences().getPreferences().edit().putBoolean("fit", true).apply();
                    cropFragment.applyRatioSelection(cropFragment.fitMode);
                    FragmentActivity activity = cropFragment.getActivity();
                    // The screen view is logged only when the host is a MainActivity.
                    if (activity != null && (activity instanceof MainActivity)) {
                        ((MainActivity) activity).logScreenView("crop_fit_horizontal");
                        return;
                    }
                    return;
                }
                return;
            case 3:
                PremiumFragment premiumFragment = (PremiumFragment) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(premiumFragment, "this$0");
                AdConfig.Companion configCompanion = AdConfig.Companion;
                // With the interstitial on, what follows is left to PremiumObserver, and a null
                // activity makes the click do nothing.
                if (AdConfig.showPremiumInterstitial) {
                    FragmentActivity activity2 = premiumFragment.getActivity();
                    if (activity2 != null) {
                        InterstitialHelper.INSTANCE.showAndLoadInterstitialWithLoading(activity2, new PremiumObserver(premiumFragment));
                        return;
                    }
                    return;
                }
                NavHostFragment.findNavController(premiumFragment).navigateUp();
                return;
            case 4:
                WallpaperShareFragment wallpaperShareFragment = (WallpaperShareFragment) this.target;
                int i4 = WallpaperShareFragment.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(wallpaperShareFragment, "this$0");
                // Sharing starts before the link request is built, and it runs even when activity3
                // is null.
                FragmentActivity activity3 = wallpaperShareFragment.getActivity();
                if (activity3 != null) {
                    SingleWallpaper wallpaper = wallpaperShareFragment.wallpaper;
                    Uri uri2 = Uri.parse("https://share.example/wallpaper?wallpaperId=" + (wallpaper != null ? wallpaper.getId() : null));
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(uri2, "parse(this)");
                    SingleWallpaper wallpaper1 = wallpaperShareFragment.wallpaper;
                    Uri uri1 = Uri.parse(String.valueOf(wallpaper1 != null ? wallpaper1.getThumbnail_path() : uri));
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(uri1, "parse(this)");
                    ShareAppAction shareAppAction = new ShareAppAction(activity3);
                    Task<ShortDynamicLink> task = FirebaseDynamicLinks.getInstance().createDynamicLink()
                            .setLink(uri2)
                            .setDomainUriPrefix("https://share.example")
                            .setSocialMetaTagParameters(new DynamicLink.SocialMetaTagParameters.Builder()
                                    .setTitle("Catchy")
                                    .setDescription("Try this amazing wallpaper on your device.")
                                    .setImageUrl(uri1).build())
                            .setAndroidParameters(new DynamicLink.AndroidParameters.Builder(activity3.getPackageName()).build())
                            .buildShortDynamicLink();
                    task.addOnSuccessListener(new SuccessListener(shareAppAction, 6));
                    task.addOnFailureListener(new FailureListener(activity3, 12));
                    return;
                }
                return;
            case 5:
                AlertDialog alertDialog = (AlertDialog) this.target;
                int i3 = AutoChangerMainFragment.INITIAL_INDEX;
                // Dismisses only a showing dialog, so a repeated click does nothing.
                if (alertDialog.isShowing()) {
                    alertDialog.dismiss();
                    return;
                }
                return;
            case 6:
                DoubleWallpaperApplyFragment doubleWallpaperApplyFragment = (DoubleWallpaperApplyFragment) this.target;
                int i2 = DoubleWallpaperApplyFragment.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(doubleWallpaperApplyFragment, "this$0");
                AdConfig.Companion configCompanion2 = AdConfig.Companion;
                // Same split as the premium branch: with the interstitial on,
                // DoubleWallpaperObserver takes over; otherwise the wallpapers are applied at
                // once.
                if (AdConfig.showDoubleWallpaperApplyInterstitial) {
                    FragmentActivity activity4 = doubleWallpaperApplyFragment.getActivity();
                    // A non-null activity4 is cast to MainActivity, so any other host throws
                    // ClassCastException.
                    if (activity4 != null) {
                        ((MainActivity) activity4).logScreenView("double_wallpaper_apply");
                        InterstitialHelper.INSTANCE.showAndLoadInterstitialWithLoading(activity4, new DoubleWallpaperObserver(doubleWallpaperApplyFragment));
                        return;
                    }
                    return;
                }
                doubleWallpaperApplyFragment.applyWallpapers();
                return;
            case 7:
                CollectionFragment collectionFragment = (CollectionFragment) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(collectionFragment, "this$0");
                WallpaperActionListener wallpaperactionlistener = collectionFragment.preferences;
                // A null preferences field ends the branch with throw null, which is a
                // NullPointerException.
                if (wallpaperactionlistener == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("preferences");
                    throw null;
                }
                if (wallpaperactionlistener.getPreferences().getBoolean("isLoggedIn", false)) {
                    collectionFragment.showNewCollectionDialog();
                    return;
                }
                collectionFragment.showNewCollectionDialog();
                return;
            default:
                ProfileFragment profileFragment = (ProfileFragment) this.target;
                int tab = ProfileFragment.DEFAULT_TAB;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(profileFragment, "this$0");
                // Any exception from this call is swallowed, so the click then does nothing.
                try {
                    NavHostFragment.findNavController(profileFragment).navigate(R.id.action_profileFragment_to_feedbackFragment, null, null);
                    return;
                } catch (Exception unused2) {
                    return;
                }
        }
    }
}
