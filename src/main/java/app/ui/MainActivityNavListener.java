/*
 * Shows or hides MainActivity's bottom navigation bar each time the NavController reports a new
 * destination, choosing by the destination id.
 */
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
        // Bottom navigation is only shown on the top-level screens
        switch (destination.getId()) {
            // These five ids make the bar VISIBLE, and any other id falls to default. Visibility
            // is set explicitly on every change, so returning to a top-level screen through the
            // back stack shows the bar again.
            case R.id.categoryFragment:
            case R.id.collectionFragment:
            case R.id.homeFragment:
            case R.id.profileFragment:
            case R.id.tempFavFragment:{
                activity.getBinding().bottomNavigation.setVisibility(View.VISIBLE);
                break;
            }
            default:{
                // GONE, so the hidden bar also gives up its layout space.
                activity.getBinding().bottomNavigation.setVisibility(View.GONE);
                break;
            }
        }
    }
}
