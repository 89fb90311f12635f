/*
 * Puts two unrelated callback roles behind a kind number. As a remote config success listener it
 * copies the flags into AdConfig's static fields and then posts configLoaded. As a Boolean
 * observer it switches toolbar icons on the favourites screen or the wallpaper list screen.
 * onSuccess ignores kind and always casts target to FirebaseRemoteConfig, while onChanged treats
 * 13 as favourites and every other kind as the list screen. Each instance must therefore be built
 * with a target that matches the role it is registered in, or the cast throws ClassCastException.
 */
package g4;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.gardevex.wallpaperpro.ui.activities.MainActivity;
import com.gardevex.wallpaperpro.ui.fragments.TempFavFragment;
import com.gardevex.wallpaperpro.ui.fragments.WallpapersListFragment;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R;
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.AppBarBinding;

import config.AdConfig;

/**
 * One class stands in for several single-method callbacks: the remote config fetch's success
 * listener, and the selection observers of the favourites (kind 13) and wallpaper list screens.
 * Each method casts target to the type it expects.
 */
public final class ConfigAndSelectionCallbacks implements OnSuccessListener<Void>, Observer<Boolean> {
    // Selects which of the merged callback bodies runs.
    public final int kind;
    /**
     * Typed as Object because each role needs a different type; every method casts it to the type
     * that role expects.
     */
    public final Object target;

    @Override
    public final void onChanged(Boolean enabled) {
        // Example: kind 13 with a TempFavFragment takes the first branch; kind 0 or any other
        // value expects a WallpapersListFragment.
        switch (this.kind) {
            case 13:
                TempFavFragment tempFavFragment = (TempFavFragment) this.target;
                // Entering selection mode changes the toolbar only inside MainActivity. Leaving it
                // restores the toolbar under any attached activity.
                if (enabled.booleanValue()) {
                    // Entering selection mode turns back into a close icon, sets the title to 0
                    // Selected, and shows the multi-select and delete icons.
                    FragmentActivity activity = tempFavFragment.getActivity();
                    if (activity != null && (activity instanceof MainActivity)) {
                        AppBarBinding toolbar = tempFavFragment.binding.appbar;
                        toolbar.ivBack.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.round_close_24));
                        toolbar.ivBack.setVisibility(View.VISIBLE);
                        toolbar.tvTitle.setText("0 Selected");
                        toolbar.ivSort.setImageResource(R.drawable.selector_multi);
                        toolbar.ivSort.setVisibility(View.VISIBLE);
                        toolbar.ivRefresh.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_delete));
                        toolbar.ivRefresh.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Leaving needs only an attached activity, which ContextCompat uses to load
                    // the arrow drawable.
                    FragmentActivity activity = tempFavFragment.getActivity();
                    if (activity != null) {
                        AppBarBinding toolbar = tempFavFragment.binding.appbar;
                        // All three icons are hidden and the back icon is reset to the arrow.
                        toolbar.ivRefresh.setVisibility(View.GONE);
                        toolbar.ivSort.setVisibility(View.GONE);
                        toolbar.tvTitle.setText("Favorites");
                        toolbar.ivBack.setVisibility(View.GONE);
                        toolbar.ivBack.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_arrow_back));
                    }
                }
                return;
            default:
                WallpapersListFragment wallpapersListFragment = (WallpapersListFragment) this.target;
                // The select-all icon shows a checked box while everything is selected, and select-all
                // otherwise.
                if (enabled.booleanValue()) {
                    // requireContext throws if the list fragment is detached when the value
                    // changes.
                    wallpapersListFragment.getBinding().appbar.ivSelectAll.setImageDrawable(
                            ContextCompat.getDrawable(wallpapersListFragment.requireContext(), R.drawable.ic_check_box));
                    return;
                }
                wallpapersListFragment.getBinding().appbar.ivSelectAll.setImageDrawable(
                        ContextCompat.getDrawable(wallpapersListFragment.requireContext(), R.drawable.select_all));
                return;
        }
    }

    /**
     * The constructor stores the target object and the kind.
     */
    public ConfigAndSelectionCallbacks(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The remote config fetch succeeded: reads the ad flags from the config into AdConfig, posts
     * configLoaded once all are written, then activates the fetched config.
     */
    @Override
    public final void onSuccess(Void result) {
        // The cast is unchecked, so this instance must have been built with the
        // FirebaseRemoteConfig as its target. A success listener added without an executor runs on
        // the main thread, which the setValue below requires.
        FirebaseRemoteConfig remoteConfig = (FirebaseRemoteConfig) this.target;
        // Missing keys return the library's static defaults, 0 for getLong and false for
        // getBoolean, which match AdConfig's starting values.
        AdConfig.interstitialCapping = remoteConfig.getLong("interstitial_capping");
        AdConfig.showCategoryInterstitial = remoteConfig.getBoolean("show_category_interstitial");
        AdConfig.showFavoriteInterstitial = remoteConfig.getBoolean("show_favorite_interstitial");
        AdConfig.showWallpaperOpenInterstitial = remoteConfig.getBoolean("show_wallpaper_open_interstitial");
        AdConfig.showPremiumInterstitial = remoteConfig.getBoolean("show_premium_interstitial");
        AdConfig.showDoubleWallpaperInterstitial = remoteConfig.getBoolean("show_double_wallpaper_interstitial");
        AdConfig.showSearchFragment = remoteConfig.getBoolean("show_search_fragment");
        remoteConfig.getBoolean("show_auto_wallpaper_interstitial");
        AdConfig.showCropInterstitial = remoteConfig.getBoolean("show_crop_interstitial");
        AdConfig.showDoubleWallpaperApplyInterstitial = remoteConfig.getBoolean("show_double_wallpaper_apply_interstitial");
        AdConfig.showHomeNative = remoteConfig.getBoolean("show_home_native");
        AdConfig.homeNativeCtaTop = remoteConfig.getBoolean("home_native_cta_top");
        AdConfig.showDoubleWallpaperNative = remoteConfig.getBoolean("show_double_wallpaper_native");
        AdConfig.doubleNativeCtaTop = remoteConfig.getBoolean("double_native_cta_top");
        // The auto-wallpaper native keys fill showAlneTixNative and autoNativeCtaTop.
        AdConfig.showAlneTixNative = remoteConfig.getBoolean("show_auto_wallpaper_native");
        AdConfig.autoNativeCtaTop = remoteConfig.getBoolean("auto_native_cta_top");
        // This is posted only after every AdConfig field has been written, so observers of
        // configLoaded see the complete set.
        AdConfig.configLoaded.setValue(Boolean.TRUE);
        remoteConfig.activate();
    }
}
