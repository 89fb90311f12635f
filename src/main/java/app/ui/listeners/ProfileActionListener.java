package app.ui.listeners;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;


import app.adapter.ClickDispatcher;
import app.click.DismissDialogClickListener;

import com.gardevex.wallpaperpro.ui.activities.MainActivity;
import com.gardevex.wallpaperpro.ui.fragments.mainFragments.ProfileFragment;
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R;

import androidx.navigation.fragment.NavHostFragment;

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
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        NavHostFragment.findNavController(fragment).navigate(R.id.action_profileFragment_to_premiumFragment, null, null);
    }

    final void showRateUsDialog(View view) {
        ProfileFragment fragment = this.fragment;

        int i = ProfileFragment.DEFAULT_TAB;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
        androidx.fragment.app.Fragment hostFragment = fragment;
        androidx.fragment.app.FragmentActivity activity = hostFragment.getActivity();
        // Shows nothing while the fragment has no host activity.
        if (activity != null) {
            // The cast assumes the host activity is always MainActivity.
            MainActivity context = (MainActivity) activity;
            View inflate = LayoutInflater.from(context).inflate(R.layout.layout_rateus, null);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inflate, "factory.inflate(R.layout.layout_rateus, null)");
            androidx.appcompat.app.AlertDialog create = new androidx.appcompat.app.AlertDialog.Builder(context).create();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(create, "Builder(it).create()");
            Window window = create.getWindow();
            if (window != null) {
                // A transparent window background means only the inflated layout is drawn.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
            create.setView(inflate);
            // The dialog can also be closed with back or an outside touch, not only with the close
            // view.
            create.setCanceledOnTouchOutside(true);
            create.setCancelable(true);
            // The close view must exist in the layout. The rate button may be absent, and then
            // only close is wired.
            View viewById = inflate.findViewById(R.id.rateus_button);
            inflate.findViewById(R.id.rate_us_close).setOnClickListener(new DismissDialogClickListener(create, 10));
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
