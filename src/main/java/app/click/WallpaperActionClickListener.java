/*
 * Starts a download of the shown wallpaper from either the open screen or the share screen; the
 * constructor used fixes the mode. onClick branches on wallpaper_type. Type 2 is saved as
 * "Live-<id>.mp4", and on the open screen only, type 5 is saved as "Live-<id>.gif". Any other
 * type, null included, goes through WallpaperUtils.downloadImage. Before saving an image or video,
 * it checks for an existing copy and shows a snackbar instead. On Android 13 and above it calls
 * the fragment's downloader directly. Below that, it asks for storage permissions and hands the
 * work to a permission handler.
 */
package app.click;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import android.app.Activity;
import android.os.Build;
import android.os.Environment;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.nabinbhandari.android.permissions.Permissions;
import com.gardevex.wallpaperpro.model.Wallpaper;
import com.gardevex.wallpaperpro.ui.fragments.WallpaperOpenFragment;
import com.gardevex.wallpaperpro.ui.fragments.WallpaperShareFragment;
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R;

import java.io.File;

import androidx.fragment.app.FragmentActivity;
import requests.RequestHandler;

import app.wallpaper.download.WallpaperUtils;
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.WallpaperOpenBinding;
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.WallpaperShareBinding;
import kotlin.jvm.internal.Intrinsics;

public final class WallpaperActionClickListener implements View.OnClickListener {

   // 0 for WallpaperOpenFragment, 1 for WallpaperShareFragment
   public final int mode;
   public final Wallpaper wallpaper;
   public final Activity activity;
   /**
    * Held as the base type and cast in onClick. The cast matches because each constructor pairs
    * its mode with its fragment type.
    */
   public final BaseFragment fragment;

   /**
    * Only the argument order tells the two overloads apart: this one takes the fragment before the
    * activity.
    */
   public WallpaperActionClickListener(Wallpaper wallpaper, WallpaperOpenFragment fragment, Activity activity) {
      this.mode = 0;
      this.wallpaper = wallpaper;
      this.fragment = fragment;
      this.activity = activity;
   }

   public WallpaperActionClickListener(Wallpaper wallpaper, Activity activity, WallpaperShareFragment fragment) {
      this.mode = 1;
      this.wallpaper = wallpaper;
      this.activity = activity;
      this.fragment = fragment;
   }

   @Override public final void onClick(View view) {
        if (mode == 0) {
           WallpaperOpenFragment fragment = (WallpaperOpenFragment) this.fragment;

           // A null type fails both checks below, so it falls through to the image path.
           Integer wallpaper_type = wallpaper.getWallpaper_type();
           if (wallpaper_type == null || wallpaper_type.intValue() != 5) {
              if (wallpaper_type == null || wallpaper_type.intValue() != 2) {
                 WallpaperUtils wallpaperUtils = WallpaperUtils.INSTANCE;
                 // A non-null path means the image is already saved, so no download starts.
                 String downloadedWallpaperPath = wallpaperUtils.getDownloadedWallpaperPath(activity, wallpaper.getId());
                 if (downloadedWallpaperPath != null) {
                    WallpaperOpenBinding binding = fragment.binding;
                    if (binding != null) {
                       ConstraintLayout root = binding.getRoot();
                       fragment.showSnackbar("Wallpaper already downloaded.", root);
                       return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                 }
                 // PreviewDownloadAction is handed the fragment and passed as the callback for the
                 // image download.
                 wallpaperUtils.downloadImage(activity, wallpaper, new PreviewDownloadAction(fragment));
                 return;
              }

              // On Android 13 and above, no storage permission is requested; the public Downloads
              // folder is checked directly.
              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                 File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                 // This name must match the one given to the download below, e.g. id 42 gives
                 // "Live-42.mp4".
                 File file = new File(downloadsDir, "Live-" + wallpaper.getId() + ".mp4");
                 if (file.exists()) {
                    WallpaperOpenBinding binding = fragment.binding;
                    if (binding != null) {
                       ConstraintLayout root = binding.getRoot();
                       fragment.showSnackbar("Wallpaper already downloaded.", root);
                       // wallpaperPath is cleared on both the exists path and the download path.
                       fragment.wallpaperPath = null;
                       return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                 }

                 // The loading dialog is launched on a main-dispatcher scope before the download
                 // starts.
                 BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WallpaperUtils.ShowLoadingDialogJob(activity, "Downloading Video...", true));

                 // wallpaperPath is cleared before the download starts. With a null downloader,
                 // the loading dialog still shows but nothing downloads.
                 fragment.wallpaperPath = null;
                 RequestHandler downloader = fragment.downloader;
                 if (downloader != null) {
                    downloader.download(String.valueOf(wallpaper.getWallpaper_path()), "Live-" + wallpaper.getId() + ".mp4");
                    return;
                 }
                 return;
              }
              // Below Android 13, OpenDownloadVideoTask is passed as the handler to
              // Permissions.check, so the video path from here goes through that handler.
              Permissions.check(activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, fragment.requireContext().getString(R.string.storage_permission_save_wallpaper), null, new OpenDownloadVideoTask(fragment, (FragmentActivity) activity));
              return;
           } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
              RequestHandler downloader = fragment.downloader;
              if (downloader != null) {
                 downloader.download(String.valueOf(wallpaper.getWallpaper_path()), "Live-" + wallpaper.getId() + ".gif");
                 return;
              }
              return;
           } else {
              // GifPermissionHandler gets the fragment and wallpaper so it can act once
              // Permissions.check reports back.
              Permissions.check(activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, activity.getString(R.string.storage_permission_save_wallpaper), null, new WallpaperOpenFragment.GifPermissionHandler(fragment, wallpaper));
              return;
           }

        } else {
           WallpaperShareFragment fragment = (WallpaperShareFragment) this.fragment;

           // The share screen has no GIF branch, so type 5 takes the image path here.
           Integer wallpaper_type = wallpaper.getWallpaper_type();
           if (wallpaper_type == null || wallpaper_type.intValue() != 2) {
              WallpaperUtils wallpaperUtils = WallpaperUtils.INSTANCE;
              String downloadedWallpaperPath = wallpaperUtils.getDownloadedWallpaperPath(activity, wallpaper.getId());
              // Unlike the open screen, a null binding or root here just returns silently.
              if (downloadedWallpaperPath != null) {
                 WallpaperShareBinding binding = fragment.binding;
                 if (binding != null) {
                    View root = binding.getRoot();
                    if (root != null) {
                       fragment.showSnackbar("Wallpaper already downloaded.", root);
                       return;
                    }
                    return;
                 }
                 return;
              }
              // DownloadPathLogger, built with the share fragment, is the callback for the image
              // download.
              wallpaperUtils.downloadImage(activity, wallpaper, new DownloadPathLogger(fragment));
              return;
           } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
              File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
              File file = new File(downloadsDir, "Live-" + wallpaper.getId() + ".mp4");
              // Here a null binding or root skips the snackbar instead of throwing, and
              // wallpaperPath is still cleared.
              if (file.exists()) {
                 WallpaperShareBinding binding = fragment.binding;
                 if (binding != null) {
                    View root = binding.getRoot();
                    if (root != null) {
                       fragment.showSnackbar("Wallpaper already downloaded.", root);
                    }
                 }
                 fragment.wallpaperPath = null;
                 return;
              }

              // The loading dialog runs on a main-dispatcher scope, so it is shown on the UI
              // thread while this method goes on to start the download.
              BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WallpaperUtils.ShowLoadingDialogJob(activity, "Downloading Video...", true));

              fragment.wallpaperPath = null;
              RequestHandler downloader = fragment.downloader;
              if (downloader != null) {
                 downloader.download(String.valueOf(wallpaper.getWallpaper_path()), "Live-" + wallpaper.getId() + ".mp4");
                 return;
              }
              return;
           } else {
              // The rationale text comes from the fragment's context, and DownloadLiveVideoTask
              // receives the wallpaper, fragment and activity.
              Permissions.check(activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, fragment.requireContext().getString(R.string.storage_permission_save_wallpaper), null, new DownloadLiveVideoTask(wallpaper, fragment, activity));
              return;
           }
        }
   }
}
