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
import app.dynamiclink.DynamicLinks;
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
                ff.a0_2.j(signInActivity, "this$0");
                signInActivity.startActivity(new Intent(signInActivity, (Class<?>) SignUpActivity.class));
                return;
            case 1:
                SplashActivity splashActivity = (SplashActivity) this.target;
                SplashActivity.Companion splashCompanion = SplashActivity.Companion;
                ff.a0_2.j(splashActivity, "this$0");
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
                bf.g_2<Object>[] properties = CropFragment.$$delegatedProperties;
                ff.a0_2.j(cropFragment, "this$0");
                // Acts only when entering fit mode, so a click while already in fit mode does
                // nothing.
                if (!cropFragment.fitMode) {
                    cropFragment.fitMode = true;
                    // apply() writes in the background, so storing "fit" does not block the click.
                    cropFragment.getPreferences().getSharedPreferences().edit().putBoolean("fit", true).apply();
                    cropFragment.applyRatioSelection(cropFragment.fitMode);
                    FragmentActivity activity = cropFragment.p();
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
                int position = PremiumFragment.DEFAULT_POSITION;
                ff.a0_2.j(premiumFragment, "this$0");
                AdConfig.Companion configCompanion = AdConfig.Companion;
                // With the interstitial on, what follows is left to PremiumObserver, and a null
                // activity makes the click do nothing.
                if (AdConfig.isPremiumInterstitialEnabled) {
                    FragmentActivity activity2 = premiumFragment.p();
                    if (activity2 != null) {
                        InterstitialHelper.INSTANCE.showAndLoadInterstitialWithLoading(activity2, new PremiumObserver(premiumFragment));
                        return;
                    }
                    return;
                }
                da.r_2.r(premiumFragment).m();
                return;
            case 4:
                WallpaperShareFragment wallpaperShareFragment = (WallpaperShareFragment) this.target;
                int i4 = WallpaperShareFragment.DEFAULT_INDEX;
                ff.a0_2.j(wallpaperShareFragment, "this$0");
                // Sharing starts before the link request is built, and it runs even when activity3
                // is null.
                WallpaperShareFragment.startSharing(wallpaperShareFragment);
                FragmentActivity activity3 = wallpaperShareFragment.p();
                if (activity3 != null) {
                    SingleWallpaper wallpaper = wallpaperShareFragment.wallpaper;
                    Uri uri2 = Uri.parse("https://share.example/wallpaper?wallpaperId=" + (wallpaper != null ? wallpaper.getId() : null));
                    ff.a0_2.i(uri2, "parse(this)");
                    SingleWallpaper wallpaper1 = wallpaperShareFragment.wallpaper;
                    Uri uri1 = Uri.parse(String.valueOf(wallpaper1 != null ? wallpaper1.getThumbnail_path() : uri));
                    ff.a0_2.i(uri1, "parse(this)");
                    ShareAppAction shareAppAction = new ShareAppAction(activity3);
                    v3.c_2 builder = DynamicLinks.getInstance().getRequest();
                    ((Bundle) builder.x).putParcelable("link", uri2);
                    if ("https://share.example".matches("(https:\\/\\/)?[a-z0-9]{3,}\\.app\\.goo\\.gl$") || "https://share.example".matches("(https:\\/\\/)?[a-z0-9]{3,}\\.page\\.link$")) {
                        ((Bundle) builder.w).putString("domain", "https://share.example".replace("https://", ""));
                    }
                    ((Bundle) builder.w).putString("domainUriPrefix", "https://share.example");
                    Bundle bundle = new Bundle();
                    bundle.putString("st", "Catchy");
                    bundle.putString("sd", "Try this amazing wallpaper on your device.");
                    bundle.putParcelable("si", uri1);
                    ((Bundle) builder.x).putAll(bundle);
                    ta.e.d();
                    Bundle bundle2 = new Bundle();
                    ta.e app = ta.e.d();
                    app.a();
                    bundle2.putString("apn", app.a.getPackageName());
                    ((Bundle) builder.x).putAll(bundle2);
                    // Throws unless an "apiKey" string is already in this bundle.
                    if (((Bundle) builder.w).getString("apiKey") == null) {
                        throw new IllegalArgumentException("Missing API key. Set with setApiKey().");
                    }
                    rb.f_2 links = (rb.f_2) builder.v;
                    Bundle bundle3 = (Bundle) builder.w;
                    Objects.requireNonNull(links);
                    Uri dynamicLink = (Uri) bundle3.getParcelable("dynamicLink");
                    // Throws only when the prefix is empty and no dynamicLink is set. The prefix
                    // written above keeps it non-empty.
                    if (TextUtils.isEmpty(bundle3.getString("domainUriPrefix")) && dynamicLink == null) {
                        throw new IllegalArgumentException("FDL domain is missing. Set with setDomainUriPrefix() or setDynamicLinkDomain().");
                    }
                    v8.i_2 task = links.a.b(1, new rb.f_2.c_2(bundle3));
                    task.g(new SuccessListener(shareAppAction, 6));
                    task.d(new FailureListener(activity3, 12));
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
                ff.a0_2.j(doubleWallpaperApplyFragment, "this$0");
                AdConfig.Companion configCompanion2 = AdConfig.Companion;
                // Same split as the premium branch: with the interstitial on,
                // DoubleWallpaperObserver takes over; otherwise the wallpapers are applied at
                // once.
                if (AdConfig.isDoubleWallpaperInterstitialEnabled) {
                    FragmentActivity activity4 = doubleWallpaperApplyFragment.p();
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
                int i9 = CollectionFragment.DEFAULT_INDEX;
                ff.a0_2.j(collectionFragment, "this$0");
                WallpaperActionListener wallpaperactionlistener = collectionFragment.preferences;
                // A null preferences field ends the branch with throw null, which is a
                // NullPointerException.
                if (wallpaperactionlistener == null) {
                    ff.a0_2.r("preferences");
                    throw null;
                }
                if (wallpaperactionlistener.getSharedPreferences().getBoolean("isLoggedIn", false)) {
                    collectionFragment.openCollection();
                    return;
                }
                collectionFragment.openCollection();
                return;
            default:
                ProfileFragment profileFragment = (ProfileFragment) this.target;
                int tab = ProfileFragment.DEFAULT_TAB;
                ff.a0_2.j(profileFragment, "this$0");
                // Any exception from this call is swallowed, so the click then does nothing.
                try {
                    da.r_2.r(profileFragment).k(R.id.action_profileFragment_to_feedbackFragment, null, null);
                    return;
                } catch (Exception unused2) {
                    return;
                }
        }
    }
}
