/*
 * Click handler for two profile-screen actions, chosen by the action code given at construction.
 * Code 0 navigates from the profile to the premium screen through the fragment's nav controller.
 * Every other code shows a cancelable rate-us dialog whose close and rate buttons get their own
 * listeners. Both paths ignore the clicked view.
 */
package app.ui.listeners;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import app.adapter.ClickDispatcher;
import app.click.DismissDialogClickListener;

import com.gardevex.wallpaperpro.ui.activities.MainActivity;
import com.gardevex.wallpaperpro.ui.fragments.mainFragments.ProfileFragment;
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R;

import androidx.navigation.fragment.NavHostFragment;

public final class ProfileActionListener implements View.OnClickListener {
    /**
     * 0 selects the premium screen; any other value selects the rate-us dialog.
     */
    public final int action;
    public final ProfileFragment fragment;

    public ProfileActionListener(ProfileFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    final void openPremium(View view) {

        // The navigation passes no arguments and no nav options.
        NavHostFragment.findNavController(fragment).navigate(R.id.action_profileFragment_to_premiumFragment, null, null);
    }

    final void showRateUsDialog(View view) {

        FragmentActivity activity = fragment.getActivity();
        // When the fragment is detached, getActivity is null and the click does nothing.
        if (activity != null) {
            // The cast assumes the host is MainActivity; any other host throws ClassCastException.
            MainActivity context = (MainActivity) activity;
            View dialogView = LayoutInflater.from(context).inflate(R.layout.layout_rateus, null);
            AlertDialog dialog = new AlertDialog.Builder(context).create();
            Window window = dialog.getWindow();
            if (window != null) {
                // The window background is made transparent so that only the inflated layout's own
                // background shows.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            dialog.setView(dialogView);
            // The dialog closes on a touch outside it as well as on back.
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            Button button = dialogView.findViewById(R.id.rateus_button);
            dialogView.findViewById(R.id.rate_us_close).setOnClickListener(new DismissDialogClickListener(dialog, 10));
            // The rate button is looked up optionally. Without it, the dialog still shows with
            // only its close control.
            if (button != null) {
                button.setOnClickListener(new ClickDispatcher(dialog, fragment, 5));
            }
            dialog.show();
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
