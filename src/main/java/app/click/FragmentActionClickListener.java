/*
 * Back-navigation click listener shared by three screens, where mode tells which concrete fragment
 * the stored BaseFragment is. Mode 0 means a CropFragment, 1 a WallpaperShareFragment, and
 * anything else a DoubleWallpaperApplyFragment. Each branch casts the field, so a mode that does
 * not match the fragment raises ClassCastException on click.
 */
package app.click;

import android.view.View;

import com.gardevex.wallpaperpro.ui.fragments.CropFragment;
import com.gardevex.wallpaperpro.ui.fragments.WallpaperShareFragment;
import com.gardevex.wallpaperpro.ui.fragments.doublewallpaper.DoubleWallpaperApplyFragment;
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R;

import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.NavDestination;

public final class FragmentActionClickListener implements View.OnClickListener {

    public final BaseFragment fragment;

    public final int mode;

    public FragmentActionClickListener(BaseFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                final CropFragment fragment = (CropFragment) this.fragment;
                // Only navigate up while the crop screen is still the current destination.
                boolean isCurrent = true;
                NavDestination currentDestination = NavHostFragment.findNavController(fragment).getCurrentDestination();
                // A null destination, or one whose id differs from the crop fragment's id, blocks
                // navigation, so a click only pops the stack while the crop screen is on top.
                if (currentDestination == null || currentDestination.getId() != R.id.cropFragment) {
                    isCurrent = false;
                }
                if (isCurrent) {
                    NavHostFragment.findNavController(fragment).navigateUp();
                }
                return;
            }
            case 1: {
                final WallpaperShareFragment fragment = (WallpaperShareFragment) this.fragment;
                // The share screen handles going back itself through goBack rather than through
                // the navigation controller here.
                fragment.goBack();
                return;
            }
            default: {
                DoubleWallpaperApplyFragment fragment = (DoubleWallpaperApplyFragment) this.fragment;
                // Unlike mode 0, there is no destination check, so every click navigates up.
                NavHostFragment.findNavController(fragment).navigateUp();
                return;
            }
        }

    }
}
