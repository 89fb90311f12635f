package app.click;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.gardevex.wallpaperpro.model.SingleWallpaper;
import com.gardevex.wallpaperpro.model.Wallpaper;
import com.gardevex.wallpaperpro.ui.activities.MainActivity;
import com.gardevex.wallpaperpro.ui.activities.SignInActivity;
import com.gardevex.wallpaperpro.ui.fragments.WallpaperShareFragment;
import com.gardevex.wallpaperpro.ui.fragments.alnetix.AutoChangerMainFragment;
import com.gardevex.wallpaperpro.ui.fragments.mainFragments.ProfileFragment;
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R;

import advertisement.InterstitialLoadingDialogHolder;
import concurrent.MainThreadExecutor;
import databinding.ProfileFragmentBinding;
import databinding.WallpaperShareBinding;
import listeners.ProfileCompleteListener;
import runtime.Dispatchers;
import runtime.Intrinsics;
import signin.GoogleSignInClient;
import tasks.CompleteListenerEntry;
import tasks.Task;
import tasks.TaskExecutors;
import tasks.TaskImpl;

/**
 * One click handler for three screens; mode decides how first and second are cast. 0 means share
 * fragment and its binding, and 1 means activity and auto-changer fragment. Any other mode means
 * profile binding and profile fragment. A different order throws ClassCastException.
 */
public final class MultiActionClickListener implements View.OnClickListener {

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
                int index = WallpaperShareFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(shareBinding, "$this_apply");
                SingleWallpaper singleWallpaper = fragment.currentWallpaper;
                // With no current wallpaper loaded, the click does nothing.
                if (singleWallpaper != null) {
                    Integer id;
                    // A null id is stored as -1 in the Wallpaper copy handed to the favourite
                    // toggle job.
                    Wallpaper wallpaper = new Wallpaper((id = singleWallpaper.getId()) != null ? id.intValue() : -1, singleWallpaper.getTitle(), singleWallpaper.getDescription(), String.valueOf(singleWallpaper.getCategory()), singleWallpaper.getWallpaper_path(), singleWallpaper.getThumbnail_path(), singleWallpaper.getWallpaper_type(), singleWallpaper.getTags());
                    InterstitialLoadingDialogHolder.launch(InterstitialLoadingDialogHolder.createScope(Dispatchers.IO), null, 0, new FavoriteToggleJob(fragment, singleWallpaper, wallpaper, shareBinding, null), 3);
                }
                return;
            }
            case 1: {
                FragmentActivity context = (FragmentActivity) first;
                final AutoChangerMainFragment fragment = (AutoChangerMainFragment) second;
                int initialIndex = AutoChangerMainFragment.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // context must be a MainActivity to log the event.
                MainActivity mainActivity = (MainActivity) context;
                mainActivity.logEvent("auto_wallpaper_back");
                fragment.goBack();
                return;
            }
            default: {
                ProfileFragmentBinding profileBinding = (ProfileFragmentBinding) first;
                ProfileFragment fragment = (ProfileFragment) second;
                int defaultTab = ProfileFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(profileBinding, "$this_with");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The button's text picks the action. The sign-out label signs out, and any other
                // text opens SignInActivity. The label must therefore track the real sign-in
                // state.
                if (Intrinsics.areEqual(profileBinding.signInOutButton.getText(), fragment.getString(R.string.sign_out))) {
                    GoogleSignInClient signInClient = fragment.googleSignInClient;
                    // With no sign-in client or no task, the sign-out click is ignored.
                    if (signInClient != null) {
                        Task<Void> task = signInClient.signOut();
                        if (task != null) {
                            ProfileCompleteListener listener = new ProfileCompleteListener(fragment, 1);
                            // Assumes signOut returns a TaskImpl. The completion listener is
                            // queued with the main-thread executor, then flushListeners runs
                            // straight away.
                            TaskImpl impl = (TaskImpl) task;
                            MainThreadExecutor executor = TaskExecutors.MAIN_THREAD;
                            impl.listenerQueue.add(new CompleteListenerEntry(executor, listener));
                            impl.flushListeners();
                        }
                    }
                } else {
                    fragment.startActivity(new Intent(fragment.requireContext(), SignInActivity.class));
                }
                return;
            }
        }

    }
}
