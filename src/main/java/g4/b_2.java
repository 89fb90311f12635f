package g4;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.FragmentTempFavBinding;

import config.AdConfig;

import kotlin.jvm.internal.Intrinsics;

/**
 * One class stands in for several single-method callbacks: the remote config fetch's success
 * listener, and the selection observers of the favourites (kind 13) and wallpaper list screens.
 * Each method casts target to the type it expects.
 */
public final class b_2 implements OnSuccessListener<Void>, Observer<Boolean> {
    // Selects which of the merged callback bodies runs.
    public final int kind;
    public final Object target;

    @Override
    public final void onChanged(Boolean bool) {
        switch (this.kind) {
            case 13:
                TempFavFragment tempFavFragment = (TempFavFragment) this.target;
                Intrinsics.checkNotNullParameter(tempFavFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(bool, "enabled");
                // Entering selection mode changes the toolbar only inside MainActivity. Leaving it
                // restores the toolbar under any attached activity.
                if (bool.booleanValue()) {
                    FragmentActivity activity = tempFavFragment.getActivity();
                    if (activity != null && (activity instanceof MainActivity)) {
                        FragmentTempFavBinding binding = tempFavFragment.binding;
                        AppBarBinding toolbar = binding.appbar;
                        ImageView backIcon = (ImageView) toolbar.ivBack;
                        backIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.round_close_24));
                        ImageView imageView = (ImageView) toolbar.ivBack;
                        Intrinsics.checkNotNullExpressionValue(imageView, "ivBack");
                        // 0 is View.VISIBLE.
                        imageView.setVisibility(0);
                        ((TextView) toolbar.tvTitle).setText("0 Selected");
                        ((ImageView) toolbar.ivSort).setImageResource(R.drawable.selector_multi);
                        ImageView imageView2 = (ImageView) toolbar.ivSort;
                        Intrinsics.checkNotNullExpressionValue(imageView2, "ivSort");
                        imageView2.setVisibility(0);
                        ((ImageView) toolbar.ivRefresh).setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_delete));
                        ImageView imageView3 = (ImageView) toolbar.ivRefresh;
                        Intrinsics.checkNotNullExpressionValue(imageView3, "ivRefresh");
                        imageView3.setVisibility(0);
                    }
                } else {
                    FragmentActivity activity = tempFavFragment.getActivity();
                    if (activity != null) {
                        FragmentTempFavBinding binding = tempFavFragment.binding;
                        AppBarBinding toolbar = binding.appbar;
                        ImageView imageView4 = (ImageView) toolbar.ivRefresh;
                        Intrinsics.checkNotNullExpressionValue(imageView4, "ivRefresh");
                        // 8 is View.GONE. All three icons are hidden and the back icon is reset to
                        // the arrow.
                        imageView4.setVisibility(8);
                        ImageView imageView5 = (ImageView) toolbar.ivSort;
                        Intrinsics.checkNotNullExpressionValue(imageView5, "ivSort");
                        imageView5.setVisibility(8);
                        ((TextView) toolbar.tvTitle).setText("Favorites");
                        ImageView imageView6 = (ImageView) toolbar.ivBack;
                        Intrinsics.checkNotNullExpressionValue(imageView6, "ivBack");
                        imageView6.setVisibility(8);
                        ImageView backIcon = (ImageView) toolbar.ivBack;
                        backIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_arrow_back));
                    }
                }
                return;
            default:
                WallpapersListFragment wallpapersListFragment = (WallpapersListFragment) this.target;
                Boolean selected = bool;
                Intrinsics.checkNotNullParameter(wallpapersListFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(selected, "sel");
                // The select-all icon shows a checked box while everything is selected, and select-all
                // otherwise.
                if (selected.booleanValue()) {
                    ImageView imageView7 = (ImageView) wallpapersListFragment.getBinding().appbar.ivSelectAll;
                    Context context = wallpapersListFragment.requireContext();
                    imageView7.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_check_box));
                    return;
                }
                ImageView imageView8 = (ImageView) wallpapersListFragment.getBinding().appbar.ivSelectAll;
                Context context2 = wallpapersListFragment.requireContext();
                imageView8.setImageDrawable(ContextCompat.getDrawable(context2, R.drawable.select_all));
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

    /**
     * The remote config fetch succeeded: reads the ad flags from the config into AdConfig, posts
     * configLoaded once all are written, then activates the fetched config.
     */
    @Override
    public final void onSuccess(Void result) {
        FirebaseRemoteConfig remoteConfig = (FirebaseRemoteConfig) this.target;
        long interstitialCapping = remoteConfig.getLong("interstitial_capping");
        AdConfig.interstitialCapping = interstitialCapping;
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
        AdConfig.showAlneTixNative = remoteConfig.getBoolean("show_auto_wallpaper_native");
        AdConfig.autoNativeCtaTop = remoteConfig.getBoolean("auto_native_cta_top");
        // This is posted only after every AdConfig field has been written, so observers of
        // configLoaded see the complete set.
        AdConfig.configLoaded.setValue(Boolean.TRUE);
        remoteConfig.activate();
    }
}
