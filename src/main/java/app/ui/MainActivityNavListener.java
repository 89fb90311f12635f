package app.ui;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.gardevex.wallpaperpro.ui.activities.MainActivity;
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R;

public final class MainActivityNavListener implements NavController.OnDestinationChangedListener {
    public  final MainActivity activity;

    public MainActivityNavListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        MainActivity mainActivity = this.activity;
        int i = MainActivity.DEFAULT_INDEX;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(controller, "controller");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(destination, "destination");
        // Bottom navigation is only shown on the top-level screens
        switch (destination.getId()) {
            // Any new top-level screen needs its id here, or the bar hides on it.
            case R.id.categoryFragment:
            case R.id.collectionFragment:
            case R.id.homeFragment:
            case R.id.profileFragment:
            case R.id.tempFavFragment:{
                View view = mainActivity.getBinding().bottomNavigation;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "binding.bottomNavigation");
                // 0 is View.VISIBLE.
                view.setVisibility(0);
                break;
            }
            default:{
                View view2 = mainActivity.getBinding().bottomNavigation;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view2, "binding.bottomNavigation");
                // 8 is View.GONE, so the hidden bar also gives up its layout space.
                view2.setVisibility(8);
                break;
            }
        }
    }
}
