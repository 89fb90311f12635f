/*
 * One click listener shared by several screens. clickId picks a branch and the type that target is
 * cast to, so each id must be paired with the matching object, or the cast throws
 * ClassCastException. The branches open sign-up or an external app link, or switch cropping to fit
 * mode. Others close the premium screen or apply double wallpapers, either directly or after an
 * interstitial when an AdConfig flag is on. The rest share a Firebase short dynamic link, dismiss
 * a dialog, open the new-collection dialog, or navigate from profile to feedback. Each branch
 * returns at once and reports nothing back to the caller.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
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
import com.gardevex.wallpaperpro.ui.fragments.doublewallpaper.DoubleWallpaperApplyFragment;
import com.gardevex.wallpaperpro.ui.fragments.mainFragments.CollectionFragment;
import com.gardevex.wallpaperpro.ui.fragments.mainFragments.ProfileFragment;
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R;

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
     * Branch selector. Values 0 to 7 have their own cases, and any other value, negative ones
     * included, reaches the ProfileFragment branch.
     */
    public final int clickId;
    /**
     * Cast per branch: SignInActivity, SplashActivity, CropFragment, PremiumFragment,
     * WallpaperShareFragment, AlertDialog, DoubleWallpaperApplyFragment, CollectionFragment, and
     * ProfileFragment for any other id.
     */
    public final Object target;

    public ViewClickListener(Object target, int clickId) {
        this.clickId = clickId;
        this.target = target;
    }

    // clickId selects which screen's click handler runs on the target
    @Override
    public final void onClick(View view) {
        // Never assigned, so it is the value the share branch uses for the image when there is no
        // wallpaper.
        String uri = null;
        switch (this.clickId) {
            case 0:
                SignInActivity signInActivity = (SignInActivity) this.target;
                // Starts SignUpActivity on top of the sign-in screen; the sign-in activity is not
                // finished.
                signInActivity.startActivity(new Intent(signInActivity, SignUpActivity.class));
                return;
            case 1:
                SplashActivity splashActivity = (SplashActivity) this.target;
                // startActivity throws ActivityNotFoundException when no app can view the link.
                // Any exception here is turned into a short toast instead of a crash.
                try {
                    splashActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(WallpaperActions.appUrl)));
                    return;
                } catch (Exception unused) {
                    Toast.makeText(splashActivity, "Links are down", Toast.LENGTH_SHORT).show();
                    return;
                }
            case 2:
                CropFragment cropFragment = (CropFragment) this.target;
                // Acts only when fit mode is off, so repeated taps neither rewrite the preference
                // nor reapply the ratio.
                if (!cropFragment.fitMode) {
                    cropFragment.fitMode = true;
                    // The choice is stored under the key "fit" before the ratio is applied.
                    // apply() writes it asynchronously.
                    cropFragment.getPreferences().getPreferences().edit().putBoolean("fit", true).apply();
                    cropFragment.applyRatioSelection(cropFragment.fitMode);
                    FragmentActivity activity = cropFragment.getActivity();
                    // The screen-view event is logged only when the host is a MainActivity. With
                    // any other host, fit mode still changes.
                    if (activity != null && (activity instanceof MainActivity)) {
                        ((MainActivity) activity).logScreenView("crop_fit_horizontal");
                        return;
                    }
                    return;
                }
                return;
            case 3:
                PremiumFragment premiumFragment = (PremiumFragment) this.target;
                // With the flag on, the interstitial flow runs and PremiumObserver receives its
                // outcome. A fragment with no activity does nothing.
                if (AdConfig.showPremiumInterstitial) {
                    FragmentActivity activity = premiumFragment.getActivity();
                    if (activity != null) {
                        InterstitialHelper.INSTANCE.showAndLoadInterstitialWithLoading(activity, new PremiumObserver(premiumFragment));
                        return;
                    }
                    return;
                }
                // With the flag off, the premium screen is popped straight away.
                NavHostFragment.findNavController(premiumFragment).navigateUp();
                return;
            case 4:
                WallpaperShareFragment wallpaperShareFragment = (WallpaperShareFragment) this.target;
                // Nothing is shared while the fragment has no activity. The chooser opens once the
                // short link is built.
                FragmentActivity shareActivity = wallpaperShareFragment.getActivity();
                if (shareActivity != null) {
                    SingleWallpaper wallpaper = wallpaperShareFragment.wallpaper;
                    // With no wallpaper, the id part reads "null". The image Uri on the next line
                    // is then parsed from the string "null".
                    Uri linkUri = Uri.parse("https://share.example/wallpaper?wallpaperId=" + (wallpaper != null ? wallpaper.getId() : null));
                    Uri imageUri = Uri.parse(String.valueOf(wallpaper != null ? wallpaper.getThumbnail_path() : uri));
                    ShareAppAction shareAppAction = new ShareAppAction(shareActivity);
                    // Builds a short Firebase Dynamic Link carrying a title, description and
                    // thumbnail for link previews, with Android parameters set to this app's
                    // package. The task completes asynchronously.
                    Task<ShortDynamicLink> task = FirebaseDynamicLinks.getInstance().createDynamicLink()
                            .setLink(linkUri)
                            .setDomainUriPrefix("https://share.example")
                            .setSocialMetaTagParameters(new DynamicLink.SocialMetaTagParameters.Builder()
                                    .setTitle("Catchy")
                                    .setDescription("Try this amazing wallpaper on your device.")
                                    .setImageUrl(imageUri).build())
                            .setAndroidParameters(new DynamicLink.AndroidParameters.Builder(shareActivity.getPackageName()).build())
                            .buildShortDynamicLink();
                    // On success the short link goes to a SuccessListener wrapping ShareAppAction.
                    // On failure, a FailureListener holding the activity is called.
                    task.addOnSuccessListener(new SuccessListener(shareAppAction, 6));
                    task.addOnFailureListener(new FailureListener(shareActivity, 12));
                    return;
                }
                return;
            case 5:
                AlertDialog alertDialog = (AlertDialog) this.target;
                // Dismisses only when the dialog is showing, so a tap on a dialog that is already
                // closed does nothing.
                if (alertDialog.isShowing()) {
                    alertDialog.dismiss();
                    return;
                }
                return;
            case 6:
                DoubleWallpaperApplyFragment doubleWallpaperApplyFragment = (DoubleWallpaperApplyFragment) this.target;
                if (AdConfig.showDoubleWallpaperApplyInterstitial) {
                    FragmentActivity hostActivity = doubleWallpaperApplyFragment.getActivity();
                    // A non-null host is cast to MainActivity, so any other host throws
                    // ClassCastException.
                    if (hostActivity != null) {
                        ((MainActivity) hostActivity).logScreenView("double_wallpaper_apply");
                        InterstitialHelper.INSTANCE.showAndLoadInterstitialWithLoading(hostActivity, new DoubleWallpaperObserver(doubleWallpaperApplyFragment));
                        return;
                    }
                    return;
                }
                // With the flag off, the wallpapers are applied immediately, with no ad and no
                // screen-view log.
                doubleWallpaperApplyFragment.applyWallpapers();
                return;
            case 7:
                CollectionFragment collectionFragment = (CollectionFragment) this.target;
                WallpaperActionListener preferences = collectionFragment.preferences;
                // A null preferences field ends the branch with UninitializedPropertyAccessException.
                if (preferences == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("preferences");
                    throw null;
                }
                if (preferences.getPreferences().getBoolean("isLoggedIn", false)) {
                    collectionFragment.showNewCollectionDialog();
                    return;
                }
                collectionFragment.showNewCollectionDialog();
                return;
            default:
                ProfileFragment profileFragment = (ProfileFragment) this.target;
                try {
                    // navigate throws when the current destination has no such action, for example
                    // after an earlier tap already left the profile screen. The exception is
                    // dropped, so the tap does nothing.
                    NavHostFragment.findNavController(profileFragment).navigate(R.id.action_profileFragment_to_feedbackFragment, null, null);
                    return;
                } catch (Exception unused2) {
                    return;
                }
        }
    }
}
