/*
 * Routes clicks from many screens through one View.OnClickListener. The constructor stores a host
 * object and an integer clickType, and onClick switches on the integer, casts the host to the one
 * screen type that branch expects, and runs that screen's action. Actions include finishing
 * sign-in, requesting a sign-in intent, saving a crop, toggling a feedback chip, clearing search
 * text, opening a link, deleting or shuffling favorites, applying a wallpaper by its type,
 * select-all, and navigation. Branches share no state, and each reads and writes only its own
 * host's fields.
 */
package app.ui;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import com.google.android.gms.tasks.Task;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.nabinbhandari.android.permissions.Permissions;
import com.gardevex.wallpaperpro.gif.GifWallpaperService;
import com.gardevex.wallpaperpro.model.SingleWallpaper;
import com.gardevex.wallpaperpro.model.Wallpaper;
import com.gardevex.wallpaperpro.ui.activities.MainActivity;
import com.gardevex.wallpaperpro.ui.activities.SignInActivity;
import com.gardevex.wallpaperpro.ui.activities.SignUpActivity;
import com.gardevex.wallpaperpro.ui.fragments.CropFragment;
import com.gardevex.wallpaperpro.ui.fragments.FeedbackFragment;
import com.gardevex.wallpaperpro.ui.fragments.PremiumFragment;
import com.gardevex.wallpaperpro.ui.fragments.SearchFragment;
import com.gardevex.wallpaperpro.ui.fragments.SplashFragment;
import com.gardevex.wallpaperpro.ui.fragments.TempFavFragment;
import com.gardevex.wallpaperpro.ui.fragments.WallpaperShareFragment;
import com.gardevex.wallpaperpro.ui.fragments.WallpapersListFragment;
import com.gardevex.wallpaperpro.ui.fragments.alnetix.VPCollectionsListFragment;
import com.gardevex.wallpaperpro.ui.fragments.mainFragments.CategoryFragment;
import com.gardevex.wallpaperpro.ui.fragments.mainFragments.HomeFragment;
import com.gardevex.wallpaperpro.ui.fragments.mainFragments.ProfileFragment;
import com.gardevex.wallpaperpro.wallpaper3dservice.ExclusiveLiveWallpaperService;
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R;

import app.adapter.WallpaperAdapter;
import androidx.core.content.ContextCompat;
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.FeedbackBinding;
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.FragmentSearchBinding;
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.WallpaperShareBinding;
import androidx.navigation.fragment.NavHostFragment;
import com.google.android.gms.auth.api.identity.GetSignInIntentRequest;
import com.google.android.gms.auth.api.identity.Identity;
import com.google.android.gms.tasks.TaskExecutors;
import requests.RequestHandler;
import lambdas.ActivityCallbacks;
import requests.StaticListeners;
import kotlin.jvm.internal.Intrinsics;
import app.click.BaseFragment;
import app.click.CropSaveCoroutine;
import app.click.DeleteWallpapersClickListener;
import app.click.DialogCloseClickListener;
import app.click.LiveGifSetupTask;
import app.click.LiveWallpaperChooserAction;
import app.click.ShareVideoTask;
import app.wallpaper.download.WallpaperActionListener;
import app.wallpaper.download.WallpaperActions;
import app.wallpaper.download.WallpaperUtils;

import java.io.File;
import java.net.URL;
import java.util.Collections;
import java.util.Objects;

public final class ViewClickHandler implements View.OnClickListener {
    /**
     * Picks the switch branch in onClick. Values 0 to 12 select specific screens, and any other
     * value falls to the default branch, which expects a ProfileFragment host.
     */
    public final int clickType;
    /**
     * Typed as Object and cast only inside the chosen branch, so its real type is first checked
     * when a click arrives, not at construction.
     */
    public final Object host;

    public ViewClickHandler(Object host, int clickType) {
        this.clickType = clickType;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        // Each case casts host to one class. For example, clickType 7 with a HomeFragment host
        // fails with ClassCastException before any work is done.
        switch (this.clickType) {
            case 0: {
                // Closes the sign-in screen without setting any result first.
                SignInActivity activity = (SignInActivity)this.host;
                activity.finish();
                break;
            }
            case 1: {
                SignUpActivity signUpActivity = (SignUpActivity)this.host;

                // Configure Google Sign In
                String webClientId = signUpActivity.getString(R.string.default_web_client_id);
                Objects.requireNonNull(webClientId, "null reference");

                GetSignInIntentRequest request = GetSignInIntentRequest.builder().setServerClientId(webClientId).build();
                // getSignInIntent returns a Task that completes later with a PendingIntent;
                // nothing is launched at this point.
                Task<PendingIntent> task = Identity.getSignInClient(signUpActivity).getSignInIntent(request);
                ActivityCallbacks onSuccess = new ActivityCallbacks(signUpActivity, 8);
                // The success listener is pinned to the main-thread executor, where
                // ActivityCallbacks, built from the sign-up activity and the value 8, receives the
                // PendingIntent.
                task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, onSuccess);
                // The failure listener is a shared static instance. With no executor given, Task
                // listeners run on the main thread.
                task.addOnFailureListener(StaticListeners.SIGN_IN_FAILURE);
                break;
            }
            case 2: {
                CropFragment cropFragment = (CropFragment)this.host;
                // The progress view of the crop binding serves as the busy flag checked on the
                // next line.
                View cropProgress = cropFragment.getBinding().cropProgress;
                // Clicks are ignored while the crop progress view is showing. This keeps a second
                // tap from starting a second save.
                if (cropProgress.getVisibility() != View.VISIBLE) {
                    FragmentActivity activity = cropFragment.getActivity();
                    // The analytic event is posted only when the host activity is a MainActivity.
                    // A null or other activity skips both the event and the save.
                    if (activity != null && activity instanceof MainActivity) {
                        ((MainActivity)activity).postAnalytic("crop_done");
                    }

                    // Read again rather than reused. A detached fragment gives null here, and the
                    // click ends without a save.
                    FragmentActivity hostActivity = cropFragment.getActivity();
                    if (hostActivity != null && hostActivity instanceof MainActivity) {
                        try {
                            // The progress dialog is shown before the URL check. If the check
                            // throws, the catch below hides it again.
                            WallpaperUtils.INSTANCE.showHideLoadingDialog(hostActivity, true, hostActivity.getString(R.string.setting_wallpaper));
                            Wallpaper wallpaper = cropFragment.wallpaper;
                            // The URL is built only as a check and then dropped. A null or
                            // malformed wallpaper path makes the constructor throw, which sends
                            // control to the catch before any coroutine starts.
                            new URL(wallpaper != null ? wallpaper.getWallpaper_path() : null);
                            Log.i("SIZE_TAG", "cropImage: " + (wallpaper != null ? wallpaper.getWallpaper_path() : null));
                            // Work moves to a new coroutine scope on the IO dispatcher. launch
                            // returns at once, and CropSaveCoroutine, holding the activity and
                            // fragment, does the save off the main thread while the dialog stays
                            // up.
                            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                    new CropSaveCoroutine(hostActivity, cropFragment));
                        } catch (Exception e) {
                            // Hides the dialog shown above, tells the user, and leaves the crop
                            // screen.
                            WallpaperUtils.INSTANCE.showHideLoadingDialog(hostActivity, false, "");
                            Toast.makeText(hostActivity, "Unable to load wallpaper.", Toast.LENGTH_SHORT).show();
                            cropFragment.goBack();
                        }
                    }
                }
                break;
            }
            case 3: {
                FeedbackFragment feedbackFragment = (FeedbackFragment)this.host;
                // binding is a late-initialised field. Reading it before the fragment sets it
                // leads into the guard below.
                FeedbackBinding binding = feedbackFragment.binding;

                if (binding == null) {
                    // This helper always throws UninitializedPropertyAccessException naming
                    // binding, so the throw null after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                feedbackFragment.toggleReasonChip(binding.functionDisable, 3);
                break;
            }
            case 4: {
                PremiumFragment premiumFragment = (PremiumFragment)this.host;
                // Pops back one destination in the navigation graph. Unlike the other navigation
                // branches, this call has no try, so any exception it throws propagates out of
                // onClick.
                NavHostFragment.findNavController(premiumFragment).navigateUp();
                break;
            }
            case 5: {
                SearchFragment searchFragment = (SearchFragment)this.host;
                FragmentSearchBinding binding = searchFragment.binding;
                if (binding != null) {
                    // Clearing the existing Editable in place still notifies any text watchers
                    // attached to etSearch.
                    binding.etSearch.getText().clear();
                } else {
                    // Same uninitialised-binding guard as in the feedback branch.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                break;
            }
            case 6: {
                Fragment splashFragment = (SplashFragment)this.host;

                try {
                    // WallpaperActions.linkUrl is a static link, opened in whatever app handles
                    // ACTION_VIEW for it.
                    Uri uri = Uri.parse(WallpaperActions.linkUrl);
                    splashFragment.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (Exception exception) {
                    FragmentActivity activity = splashFragment.getActivity();
                    if (activity != null) {
                        Toast.makeText(activity, "Links are down", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
            case 7: {
                TempFavFragment favFragment = (TempFavFragment)this.host;
                // In selection mode the click means delete the selection, and an empty selection
                // gets a toast. Outside selection mode it shuffles the list.
                if (favFragment.getAdapter().selectionMode) {
                    if (!favFragment.getAdapter().selectedWallpapers.isEmpty()) {
                        FragmentActivity activity = favFragment.getActivity();
                        // The dialog is built only when the host is MainActivity; otherwise a
                        // click with a non-empty selection does nothing.
                        if (activity != null && activity instanceof MainActivity) {
                            View dialogView = LayoutInflater.from(activity).inflate(R.layout.delete_dialog, null);
                            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
                            dialogBuilder.setView(dialogView);
                            Dialog dialog = dialogBuilder.create();
                            Window window = dialog.getWindow();
                            if (window != null) {
                                // A transparent window, so only the inflated layout's own
                                // background is visible.
                                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            }
                            // Not cancelable, so a back press or an outside tap cannot dismiss it;
                            // only the cancel and delete buttons close it.
                            dialog.setCancelable(false);
                            View btCancel = dialogView.findViewById(R.id.dialog_bt_cancel);
                            View btDelete = dialogView.findViewById(R.id.dialog_bt_delete);
                            TextView tvDesc = dialogView.findViewById(R.id.textView);
                            TextView deleteCount = dialogView.findViewById(R.id.dialog_tv_delete);
                            tvDesc.setText("Are you sure you want to remove selected wallpapers from favorites?");
                            // The count is read at click time. For example, 3 selected items show
                            // "Delete 3 Wallpaper(s)".
                            deleteCount.setText("Delete " + favFragment.getAdapter().selectedWallpapers.size() + " Wallpaper(s)");
                            btCancel.setOnClickListener(new DialogCloseClickListener(dialog, 0));
                            // DeleteWallpapersClickListener receives the fragment, dialog and
                            // activity, so deleting and dismissing are driven from the delete
                            // button.
                            btDelete.setOnClickListener(new DeleteWallpapersClickListener(favFragment, dialog, activity));
                            dialog.show();
                        }
                    } else {
                        favFragment.showToast("Select wallpapers first.");
                    }
                } else if (!favFragment.wallpapers.isEmpty()) {
                    // shuffle reorders the fragment's own list in place, and that same list object
                    // is then given to the adapter. An empty list is left untouched.
                    Collections.shuffle(favFragment.wallpapers);
                    favFragment.getAdapter().setWallpapers(favFragment.wallpapers);
                }
                break;
            }
            case 8: {
                WallpaperShareFragment shareFragment = (WallpaperShareFragment)this.host;

                // A missing source wallpaper and a missing id both map to id -1.
                Integer id = shareFragment.wallpaper != null ? shareFragment.wallpaper.getId() : null;

                // Copies the SingleWallpaper into a Wallpaper field by field, each guarded against
                // a null source. Category goes through String.valueOf, so a missing category
                // becomes the text "null" rather than null.
                Wallpaper wallpaper = new Wallpaper(id != null ? id : -1, shareFragment.wallpaper != null ? shareFragment.wallpaper.getTitle() : null, shareFragment.wallpaper != null ? shareFragment.wallpaper.getDescription() : null, String.valueOf(shareFragment.wallpaper != null ? shareFragment.wallpaper.getCategory() : null), shareFragment.wallpaper != null ? shareFragment.wallpaper.getWallpaper_path() : null, shareFragment.wallpaper != null ? shareFragment.wallpaper.getThumbnail_path() : null, shareFragment.wallpaper != null ? shareFragment.wallpaper.getWallpaper_type() : null, shareFragment.wallpaper != null ? shareFragment.wallpaper.getTags() : null);

                SingleWallpaper singleWallpaper = shareFragment.wallpaper;
                // A null type, from a missing wallpaper or a missing field, matches no branch
                // below, and the click does nothing. Type values outside 1 to 8 likewise do
                // nothing.
                Integer wallpaperType = singleWallpaper != null ? singleWallpaper.getWallpaper_type() : null;
                // Types 1, 4, 6, 7 and 8 are still images that go through the crop screen
                boolean isWallpaper = (wallpaperType != null && wallpaperType == 1 || wallpaperType != null && wallpaperType == 4) || (wallpaperType != null && wallpaperType == 6 || wallpaperType != null && wallpaperType == 7) || wallpaperType != null && wallpaperType == 8;

                if (isWallpaper) {
                    Bundle args = new Bundle();
                    // The copy travels to the crop screen as a Parcelable under the crop_position
                    // key. Any navigation exception is caught and dropped.
                    args.putParcelable("crop_position", wallpaper);
                    try {
                        NavHostFragment.findNavController(shareFragment).navigate(
                                R.id.action_wallpaperShareFragment_to_cropFragment, args, null);
                    } catch (Exception e) {
                    }

                } else if (wallpaperType != null && wallpaperType == 2) {
                    FragmentActivity activity = shareFragment.getActivity();
                    if (activity != null) {
                        // From API 33 (TIRAMISU) the video is looked up directly in the public
                        // Downloads folder with no permission request. Earlier releases go through
                        // the storage-permission check below.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            File downloadDir = Environment.getExternalStoragePublicDirectory(
                                    Environment.DIRECTORY_DOWNLOADS);
                            // The file name is Live-<id>.mp4. Id 42 gives Live-42.mp4, and a
                            // missing id gives Live--1.mp4.
                            File videoFile = new File(downloadDir,
                                    "Live-" + wallpaper.getId() + ".mp4");
                            // An already downloaded file is applied straight away, with no new
                            // download.
                            if (videoFile.exists()) {
                                shareFragment.wallpaperPath = videoFile.getAbsolutePath();
                                String path = videoFile.getAbsolutePath();
                                shareFragment.setLiveWallpaper(path, activity, shareFragment.preferences);
                            } else {
                                // The loading dialog is launched on the main dispatcher, so it is
                                // posted to run after this click handler returns.
                                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                        new WallpaperUtils.ShowLoadingDialogJob(activity, "Downloading Video...", true));
                                // wallpaperPath is set to the target file before the download is
                                // requested, so it already names that file when the download is
                                // started.
                                shareFragment.wallpaperPath = videoFile.getAbsolutePath();
                                RequestHandler downloader = shareFragment.downloader;
                                if (downloader != null) {
                                    // The download is requested under the same file name as
                                    // videoFile.
                                    downloader.download(String.valueOf(wallpaper.getWallpaper_path()),
                                            "Live-" + wallpaper.getId() + ".mp4");
                                }
                            }
                        } else {
                            // Below API 33, both storage permissions are requested through the
                            // Permissions helper, with ShareVideoTask passed as the handler that
                            // continues setup for this wallpaper.
                            String[] permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                                    "android.permission.WRITE_EXTERNAL_STORAGE"};
                            Permissions.check(shareFragment.getActivity(), permissions,
                                    activity.getString(R.string.storage_permission_save_wallpaper), null,
                                    new ShareVideoTask(wallpaper, shareFragment, activity));

                        }
                    }
                } else if (wallpaperType != null && wallpaperType == 3) {
                    FragmentActivity activity = shareFragment.getActivity();
                    if (activity != null) {
                        WallpaperUtils wallpaperUtils = WallpaperUtils.INSTANCE;
                        // Returns a path only if this wallpaper's id was already downloaded. Null
                        // sends control to the download branch.
                        String path = wallpaperUtils.getDownloadedWallpaperPath(activity, wallpaper.getId());
                        if (path != null) {
                            // The path is stored in preferences before either live-wallpaper
                            // intent is started.
                            shareFragment.preferences.setWallpaperPath(path);
                            try {
                                Log.i("MyBaseTag", "chooseWallpaperTypeAndSetWallpaper: 1 ");
                                // First attempt: opens the system live-wallpaper preview for
                                // ExclusiveLiveWallpaperService with request code 200.
                                Intent intent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER")
                                        .putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT",
                                                new ComponentName(activity, ExclusiveLiveWallpaperService.class));
                                shareFragment.startActivityForResult(intent, 200);
                            } catch (Exception e) {
                                Log.i("MyBaseTag", "chooseWallpaperTypeAndSetWallpaper: 2 ", e);
                                // If the direct preview could not start, falls back to the general
                                // live-wallpaper chooser, started in a new task with the same
                                // request code.
                                try {
                                    Log.i("MyBaseTag", "chooseWallpaperTypeAndSetWallpaper: 3 ");
                                    shareFragment.startActivityForResult(
                                            new Intent("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER")
                                                    .putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT",
                                                            new ComponentName(activity, ExclusiveLiveWallpaperService.class))
                                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                                            200);
                                } catch (Exception e2) {
                                    Log.i("MyBaseTag", "chooseWallpaperTypeAndSetWallpaper: 4 ", e2);
                                    // When both intents fail, a snackbar on the main image reports
                                    // it, but only if the binding and image are still present.
                                    WallpaperShareBinding binding = shareFragment.binding;
                                    if (binding != null) {
                                        ImageView anchor = binding.mainImage;
                                        if (anchor != null) {
                                            shareFragment.showSnackbar("Device not supported.", anchor);
                                        }
                                    }
                                }
                            }
                        } else {
                            // Not yet downloaded: downloadImage fetches it, and
                            // LiveWallpaperChooserAction is handed the fragment and activity to
                            // continue the setup.
                            wallpaperUtils.downloadImage(activity, wallpaper,
                                    new LiveWallpaperChooserAction(shareFragment, activity));
                        }
                    }
                } else if (wallpaperType != null && wallpaperType == 5) {
                    FragmentActivity activity = shareFragment.getActivity();
                    if (activity != null) {
                        // Type 5 mirrors type 2 with a .gif file (id 42 gives Live-42.gif). An
                        // existing file is applied through GifWallpaperService with the same
                        // two-step intent fallback as type 3.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            File downloadDir = Environment.getExternalStoragePublicDirectory(
                                    Environment.DIRECTORY_DOWNLOADS);
                            File gifFile = new File(downloadDir,
                                    "Live-" + wallpaper.getId() + ".gif");

                            if (gifFile.exists()) {
                                shareFragment.wallpaperPath = gifFile.getAbsolutePath();
                                // preferences is the fragment's WallpaperActionListener, and the
                                // gif path is stored there before the picker is started.
                                WallpaperActionListener actionListener = shareFragment.preferences;
                                String path = gifFile.getAbsolutePath();
                                actionListener.setWallpaperPath(path);

                                try {
                                    Log.i("MyBaseTag", "chooseWallpaperTypeAndSetWallpaper: 1 ");
                                    Intent intent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER")
                                            .putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT",
                                                    new ComponentName(activity, GifWallpaperService.class));
                                    shareFragment.startActivityForResult(intent, 200);
                                } catch (Exception e) {
                                    Log.i("MyBaseTag", "chooseWallpaperTypeAndSetWallpaper: 2 ", e);
                                    try {
                                        Log.i("MyBaseTag", "chooseWallpaperTypeAndSetWallpaper: 3 ");
                                        shareFragment.startActivityForResult(
                                                new Intent("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER")
                                                        .putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT",
                                                                new ComponentName(activity, GifWallpaperService.class))
                                                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                                                200);
                                    } catch (Exception e2) {
                                        Log.i("MyBaseTag", "chooseWallpaperTypeAndSetWallpaper: 4 ", e2);
                                        WallpaperShareBinding binding = shareFragment.binding;
                                        if (binding != null) {
                                            ImageView anchor = binding.mainImage;
                                            if (anchor != null) {
                                                shareFragment.showSnackbar("Device not supported.", anchor);
                                            }
                                        }
                                    }
                                }
                            } else {
                                // As with the video, wallpaperPath names the target gif before the
                                // download is requested.
                                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                        new WallpaperUtils.ShowLoadingDialogJob(activity, "Downloading Gif...", true));
                                shareFragment.wallpaperPath = gifFile.getAbsolutePath();
                                RequestHandler downloader = shareFragment.downloader;
                                if (downloader != null) {
                                    downloader.download(String.valueOf(wallpaper.getWallpaper_path()),
                                            "Live-" + wallpaper.getId() + ".gif");
                                }
                            }
                        } else {
                            String[] permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                                    "android.permission.WRITE_EXTERNAL_STORAGE"};
                            // Below API 33, the permission check hands off to LiveGifSetupTask
                            // instead.
                            Permissions.check(shareFragment.getActivity(), permissions,
                                    activity.getString(R.string.storage_permission_save_wallpaper), null,
                                    new LiveGifSetupTask(wallpaper, shareFragment, activity));
                        }
                    }
                }
                break;
            }
            case 9: {
                WallpapersListFragment listFragment = (WallpapersListFragment)this.host;
                FragmentActivity activity = listFragment.getActivity();
                if (activity != null) {
                    // Set on every click that has an attached activity, even outside selection
                    // mode. setValue needs the main thread, which is where click callbacks run.
                    listFragment.getAdapter().deleteEnabledLive.setValue(Boolean.TRUE);
                    // Outside selection mode nothing further happens.
                    if (listFragment.getAdapter().selectionMode) {
                        // Works as a toggle. With 5 wallpapers and 5 selected, the selection is
                        // cleared; with 3 of 5 selected, all are selected. An empty list gives 0
                        // == 0 and takes the clearing path.
                        if (listFragment.getAdapter().selectedWallpapers.size() == listFragment.getAdapter().wallpapers.size()) {
                            ImageView selectAllIcon = listFragment.getBinding().appbar.ivSelectAll;
                            // The icon shows the next action: select_all after clearing,
                            // ic_check_box after selecting all.
                            selectAllIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.select_all));
                            WallpaperAdapter adapter = listFragment.getAdapter();
                            adapter.selectedWallpapers.clear();
                            // The set is cleared directly rather than through an adapter method,
                            // so notifyDataSetChanged is called to redraw every item.
                            adapter.notifyDataSetChanged();
                        } else {
                            ImageView selectAllIcon = listFragment.getBinding().appbar.ivSelectAll;
                            selectAllIcon.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_check_box));
                            listFragment.getAdapter().selectAll();
                        }
                    }
                }
                break;
            }
            case 10: {
                // The host must be a VPCollectionsListFragment, and goBack comes from
                // BaseFragment.
                BaseFragment collectionsFragment = (VPCollectionsListFragment)this.host;
                collectionsFragment.goBack();
                break;
            }
            case 11: {
                CategoryFragment categoryFragment = (CategoryFragment)this.host;
                // Navigation failures, such as an action not valid from the current destination,
                // are caught, and the click is dropped.
                try {
                    NavHostFragment.findNavController(categoryFragment).navigate(
                    R.id.action_categoryFragment_to_premiumFragment, null, null);
                } catch (Exception e) {

                }
                break;
            }
            case 12: {
                HomeFragment homeFragment = (HomeFragment)this.host;
                // Same pattern: opens search and ignores navigation exceptions.
                try {
                    NavHostFragment.findNavController(homeFragment).navigate(
                            R.id.action_homeFragment_to_searchFragment, null, null);
                } catch (Exception e) {
                }
                break;
            }
            // Every clickType not handled above lands here, so the host must be a ProfileFragment.
            default: {
                ProfileFragment profileFragment = (ProfileFragment)this.host;
                FragmentActivity activity = profileFragment.getActivity();
                if (activity != null && activity instanceof MainActivity) {
                    // canSetLiveWallpaper decides whether the auto-changer screen can be opened.
                    boolean isSupported = ((MainActivity)activity).canSetLiveWallpaper();
                    if (isSupported) {
                        try {
                            NavHostFragment.findNavController(profileFragment).navigate(
                                    R.id.action_profileFragment_to_autoChangerMainFragment, null, null);
                        } catch (Exception e) {
                        }
                    } else {
                        // The snackbar is anchored to the privacy-policy text view from the
                        // binding, whichever view was clicked.
                        TextView clickedView = profileFragment.getBinding().tvPrivacyPolicy;
                        profileFragment.showSnackbar("Device does not support auto wallpapers.", clickedView);
                    }
                }
                break;
            }
        }
    }
}
