package app.ui;

import android.view.View;

import com.gardevex.wallpaperpro.ui.activities.MainActivity;
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R;

public final class MainActivityNavListener implements i1.h_2.b_2 {
    public  final MainActivity activity;

    public MainActivityNavListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(i1.h_2 controller, i1.p destination) {
        MainActivity mainActivity = this.activity;
        int i = MainActivity.DEFAULT_INDEX;
        ff.a0_2.j(mainActivity, "this$0");
        ff.a0_2.j(controller, "controller");
        ff.a0_2.j(destination, "destination");
        // Bottom navigation is only shown on the top-level screens
        switch (destination.C) {
            // Any new top-level screen needs its id here, or the bar hides on it.
            case R.id.categoryFragment:
            case R.id.collectionFragment:
            case R.id.homeFragment:
            case R.id.profileFragment:
            case R.id.tempFavFragment:{
                View view = mainActivity.getBinding().bottomNavigation;
                ff.a0_2.i(view, "binding.bottomNavigation");
                // 0 is View.VISIBLE.
                view.setVisibility(0);
                break;
            }
            default:{
                View view2 = mainActivity.getBinding().bottomNavigation;
                ff.a0_2.i(view2, "binding.bottomNavigation");
                // 8 is View.GONE, so the hidden bar also gives up its layout space.
                view2.setVisibility(8);
                break;
            }
        }
    }
}
