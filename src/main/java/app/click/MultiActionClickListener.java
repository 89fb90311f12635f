/*
 * Click listener whose two untyped fields are cast according to mode. Mode 0 expects a
 * WallpaperShareFragment and its binding and toggles the favourite state of the shown wallpaper.
 * Mode 1 expects a MainActivity and an AutoChangerMainFragment, logs an event, then goes back. Any
 * other mode expects a profile binding and a ProfileFragment and signs the user in or out. If mode
 * and the passed objects do not match, the click raises ClassCastException.
 */
package app.click;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import android.content.Intent;
import android.view.View;

import com.gardevex.wallpaperpro.model.SingleWallpaper;
import com.gardevex.wallpaperpro.model.Wallpaper;
import com.gardevex.wallpaperpro.ui.activities.MainActivity;
import com.gardevex.wallpaperpro.ui.activities.SignInActivity;
import com.gardevex.wallpaperpro.ui.fragments.WallpaperShareFragment;
import com.gardevex.wallpaperpro.ui.fragments.alnetix.AutoChangerMainFragment;
import com.gardevex.wallpaperpro.ui.fragments.mainFragments.ProfileFragment;
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R;

import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.FragmentProfileBinding;
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.WallpaperShareBinding;
import listeners.ProfileCompleteListener;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.tasks.Task;

public final class MultiActionClickListener implements View.OnClickListener {

    /**
     * Typed only as Object; each branch of onClick casts first and second to the types its mode
     * requires.
     */
    public final Object first;
    public final Object second;

    public final int mode;

    public MultiActionClickListener(Object first, Object second, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                final WallpaperShareFragment fragment = (WallpaperShareFragment) first;
                final WallpaperShareBinding shareBinding = (WallpaperShareBinding) second;
                SingleWallpaper singleWallpaper = fragment.wallpaper;
                // With no wallpaper loaded on the fragment, the click does nothing.
                if (singleWallpaper != null) {
                    Integer id = singleWallpaper.getId();
                    // Builds a Wallpaper from the single wallpaper. A null id becomes -1, and the
                    // category is passed in its String.valueOf form.
                    Wallpaper wallpaper = new Wallpaper(id != null ? id.intValue() : -1, singleWallpaper.getTitle(), singleWallpaper.getDescription(), String.valueOf(singleWallpaper.getCategory()), singleWallpaper.getWallpaper_path(), singleWallpaper.getThumbnail_path(), singleWallpaper.getWallpaper_type(), singleWallpaper.getTags());
                    // The toggle runs on the IO dispatcher in a fresh scope and receives the
                    // fragment, both wallpaper forms and the binding.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FavoriteToggleJob(fragment, singleWallpaper, wallpaper, shareBinding));
                }
                return;
            }
            case 1: {
                // first must be a MainActivity to log the event.
                MainActivity mainActivity = (MainActivity) first;
                final AutoChangerMainFragment fragment = (AutoChangerMainFragment) second;
                mainActivity.postAnalytic("auto_wallpaper_back");
                fragment.goBack();
                return;
            }
            default: {
                FragmentProfileBinding profileBinding = (FragmentProfileBinding) first;
                ProfileFragment fragment = (ProfileFragment) second;
                // Whether to sign out is decided by the login button's text: if it equals the
                // sign_out string, the user is treated as signed in.
                if (Intrinsics.areEqual(profileBinding.btnLogin.getText(), fragment.getString(R.string.sign_out))) {
                    GoogleSignInClient signInClient = fragment.getSignInClient();
                    // A null client or task skips sign-out without notice; otherwise completion is
                    // handed to a ProfileCompleteListener with mode 1.
                    if (signInClient != null) {
                        Task<Void> task = signInClient.signOut();
                        if (task != null) {
                            ProfileCompleteListener listener = new ProfileCompleteListener(fragment, 1);
                            task.addOnCompleteListener(listener);
                        }
                    }
                } else {
                    // Otherwise the sign-in activity is started from the fragment's context.
                    fragment.startActivity(new Intent(fragment.requireContext(), SignInActivity.class));
                }
                return;
            }
        }

    }
}
