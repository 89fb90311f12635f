/*
 * Handles clicks for WallpaperOpenFragment according to kind. Kind 0 logs analytics under
 * MainActivity and navigates to the premium screen through the fragment's NavController. Kind 1
 * hides the tutorial stub through the binding, and other kinds build the new-collection dialog.
 * For that dialog the click inflates the layout, shows the dialog, focuses the name field and
 * starts NewCollectionDialogJob on an IO scope. Only then does it wire the cancel and create
 * buttons.
 */
package app.click;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.gardevex.wallpaperpro.ui.activities.MainActivity;
import com.gardevex.wallpaperpro.ui.fragments.WallpaperOpenFragment;
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R;
import androidx.navigation.fragment.NavHostFragment;

/**
 * One listener type serves three buttons of WallpaperOpenFragment. It keeps the fragment so each
 * click reads the fragment's current activity and binding.
 */
public final class PremiumAndCollectionClickListener implements View.OnClickListener {
    // 0 opens the premium screen, 1 hides the tutorial stub, anything else shows the new-collection dialog.
    public final int kind;
    public final WallpaperOpenFragment fragment;

    public PremiumAndCollectionClickListener(WallpaperOpenFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // kind is chosen once per instance, so each of the three buttons needs its own listener.
        switch (kind) {
            case 0: {
                FragmentActivity activity = fragment.getActivity();
                // The event is logged only under MainActivity, but navigation to the premium
                // screen runs either way.
                if (activity != null && activity instanceof MainActivity) {
                    ((MainActivity) activity).postAnalytic("wallpaper_open_premium");
                }
                // The action must be reachable from the controller's current destination;
                // otherwise navigate throws IllegalArgumentException.
                NavHostFragment.findNavController(fragment)
                        .navigate(R.id.action_wallpaperOpenFragment_to_premiumFragment, null, null);
                break;
            }

            case 1: {
                // Uses binding with no null check, so this path relies on the fragment's view
                // still existing.
                fragment.binding.stubTutorial.setVisibility(View.GONE);
                break;
            }

            default: {
                FragmentActivity activity = fragment.getActivity();
                // If the fragment is detached or hosted by another activity, the click does
                // nothing.
                if (activity != null && activity instanceof MainActivity) {
                    // Inflated with a null parent, so the layout is not attached here; setView on
                    // the builder places it in the dialog.
                    View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_new_collection, null);
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setView(dialogView);
                    Dialog dialog = builder.create();
                    Window window = dialog.getWindow();
                    if (window != null) {
                        // A transparent window, so only the inflated layout's own background
                        // shows.
                        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    }
                    // Back and outside taps cannot close the dialog; only the cancel and create
                    // buttons do.
                    dialog.setCancelable(false);
                    // These ids must exist in dialog_new_collection; a missing one gives null, and
                    // the calls below then fail.
                    EditText nameInput = dialogView.findViewById(R.id.dialog_cot_et);
                    Button createButton = dialogView.findViewById(R.id.dialog_col_create);
                    Button cancelButton = dialogView.findViewById(R.id.dialog_bt_cancel);
                    // The dialog is shown before the focus request and the keyboard job, so the
                    // input is already in a visible window when they act.
                    dialog.show();
                    nameInput.requestFocus();
                    // The job gets the activity and the input view. It runs in a new scope on
                    // Dispatchers.IO that is not tied to the dialog's or the fragment's lifecycle.
                    BuildersKt.launch(
                            CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            new NewCollectionDialogJob(activity, nameInput));
                    // Both listeners receive this same dialog instance, so either button can close
                    // it.
                    cancelButton.setOnClickListener(new DialogButtonClickListener(dialog, 0));
                    // The create listener gets the fragment so it can compare names with the view
                    // model's collections.
                    createButton.setOnClickListener(
                            new CreateCollectionClickListener(dialog, activity, nameInput, fragment));
                }
                break;
            }
        }
    }
}
