package app.ui.listeners;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.appcompat.app.AlertController;

import app.adapter.ClickDispatcher;
import app.listener.DialogDismissListener;

import com.gardevex.wallpaperpro.ui.activities.MainActivity;
import com.gardevex.wallpaperpro.ui.fragments.mainFragments.ProfileFragment;
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R;

import util.CoroutineUtils;

/**
 * One click listener for two profile actions. Action 0 opens the premium screen, and any other
 * value shows the rate-us dialog.
 */
public final class ProfileActionListener implements View.OnClickListener {
    public final int action;
    public final ProfileFragment fragment;

    public ProfileActionListener(ProfileFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    /**
     * Navigates from the profile screen to the premium screen with no arguments or navigation
     * options.
     */
    final void openPremium(View view) {
        ProfileFragment fragment = this.fragment;

        int i = ProfileFragment.DEFAULT_TAB;
        ff.a0_2.j(fragment, "this$0");
        CoroutineUtils.findNavController(fragment).k(R.id.action_profileFragment_to_premiumFragment, null, null);
    }

    final void showRateUsDialog(View view) {
        ProfileFragment fragment = this.fragment;

        int i = ProfileFragment.DEFAULT_TAB;
        ff.a0_2.j(fragment, "this$0");
        androidx.fragment.app.o_2 hostFragment = (androidx.fragment.app.o_2) fragment;
        androidx.fragment.app.t_2 activity = hostFragment.p();
        // Shows nothing while the fragment has no host activity.
        if (activity != null) {
            // The cast assumes the host activity is always MainActivity.
            MainActivity context = (MainActivity) activity;
            View inflate = LayoutInflater.from(context).inflate(R.layout.layout_rateus, null);
            ff.a0_2.i(inflate, "factory.inflate(R.layout.layout_rateus, null)");
            androidx.appcompat.app.b_2 create = new androidx.appcompat.app.b_2.a_2(context).create();
            ff.a0_2.i(create, "Builder(it).create()");
            Window window = create.getWindow();
            if (window != null) {
                // A transparent window background means only the inflated layout is drawn.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
            AlertController controller = create.z;
            controller.g = inflate;
            controller.h = 0;
            controller.i = false;
            // The dialog can also be closed with back or an outside touch, not only with the close
            // view.
            create.setCanceledOnTouchOutside(true);
            create.setCancelable(true);
            // The close view must exist in the layout. The rate button may be absent, and then
            // only close is wired.
            View viewById = inflate.findViewById(R.id.rateus_button);
            inflate.findViewById(R.id.rate_us_close).setOnClickListener(new DialogDismissListener(create, 10));
            Button button = (Button) viewById;
            if (button != null) {
                button.setOnClickListener(new ClickDispatcher(create, hostFragment, 5));
            }
            create.show();
        }
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                openPremium(view);
                break;
            default:
                showRateUsDialog(view);
                break;
        }
    }
}
