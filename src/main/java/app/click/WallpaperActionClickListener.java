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

/**
 * One click handler shared by the open and share screens. mode decides which fragment type the
 * stored BaseFragment is cast back to, so each constructor fixes mode to match its fragment.
 */
public final class WallpaperActionClickListener implements View.OnClickListener {

   // 0 for WallpaperOpenFragment, 1 for WallpaperShareFragment
   public final int mode;
   public final Wallpaper wallpaper;
   public final Activity activity;
   public final BaseFragment fragment;

   /**
    * Mode 0: onClick casts fragment to WallpaperOpenFragment.
    */
   public WallpaperActionClickListener(Wallpaper wallpaper, WallpaperOpenFragment fragment, Activity activity) {
      this.mode = 0;
      this.wallpaper = wallpaper;
      this.fragment = fragment;
      this.activity = activity;
   }

   /**
    * Mode 1: onClick casts fragment to WallpaperShareFragment.
    */
   public WallpaperActionClickListener(Wallpaper wallpaper, Activity activity, WallpaperShareFragment fragment) {
      this.mode = 1;
      this.wallpaper = wallpaper;
      this.activity = activity;
      this.fragment = fragment;
   }

   @Override public final void onClick(View view) {
        Wallpaper wallpaper = this.wallpaper;
        BaseFragment baseFragment = this.fragment;
        Activity actvt  = activity;
        // Any mode other than 0 takes the share branch.
        if (mode == 0) {
           WallpaperOpenFragment fragment = (WallpaperOpenFragment) baseFragment;
           Activity activity = actvt;
           int i = WallpaperOpenFragment.DEFAULT_POSITION;
           Intrinsics.checkNotNullParameter(wallpaper, "$wallpaper");
           Intrinsics.checkNotNullParameter(fragment, "this$0");
           Intrinsics.checkNotNullParameter(activity, "$activity");
           // State is reset before any branch runs, including the early "already downloaded"
           // returns.

           Integer wallpaper_type = wallpaper.getWallpaper_type();
           // Routing on the open screen: type 5 goes to the .gif branches, type 2 to the .mp4
           // branch, and any other value (including null) to the still-image download.
           if (wallpaper_type == null || wallpaper_type.intValue() != 5) {
              Integer wallpaper_type2 = wallpaper.getWallpaper_type();
              if (wallpaper_type2 == null || wallpaper_type2.intValue() != 2) {
                 WallpaperUtils wallpaperUtils = WallpaperUtils.INSTANCE;
                 // A non-null path means the image is already stored, so no second download
                 // starts.
                 String downloadedWallpaperPath = wallpaperUtils.getDownloadedWallpaperPath(activity, wallpaper.getId());
                 if (downloadedWallpaperPath != null) {
                    WallpaperOpenBinding wallpaperOpenBinding = fragment.binding;
                    if (wallpaperOpenBinding != null) {
                       ConstraintLayout root = wallpaperOpenBinding.getRoot();
                       Intrinsics.checkNotNullExpressionValue(root, "this@WallpaperOpenFragment.binding.root");
                       fragment.showSnackbar("Wallpaper already downloaded.", root);
                       return;
                    }
                    // Reached only when binding is null. This throws, so the throw null after it
                    // never runs.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                 }
                 wallpaperUtils.downloadImage(activity, wallpaper, new PreviewDownloadAction(fragment));
                 return;
              }

              // From API 33 the video is handled without a storage permission request. Below 33
              // both storage permissions are requested first, and the work passes to the handler.
              if (Build.VERSION.SDK_INT >= 33) {
                 File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                 // This name must match the one given to setLiveWallpaper below, e.g. id 42 gives
                 // "Live-42.mp4".
                 File file = new File(downloadsDir, new StringBuilder("Live-").append(wallpaper.getId()).append(".mp4").toString());
                 if (file.exists()) {
                    WallpaperOpenBinding wallpaperOpenBinding2 = fragment.binding;
                    if (wallpaperOpenBinding2 != null) {
                       ConstraintLayout root2 = wallpaperOpenBinding2.getRoot();
                       Intrinsics.checkNotNullExpressionValue(root2, "this@WallpaperOpenFragment.binding.root");
                       fragment.showSnackbar("Wallpaper already downloaded.", root2);
                       // pendingDownload is cleared on both the exists path and the download path.
                       fragment.wallpaperPath = null;
                       return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                 }

                 // The loading dialog is launched on a main-dispatcher scope before the live
                 // wallpaper setter is called.
                 BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WallpaperUtils.ShowLoadingDialogJob(activity, "Downloading Video...", true, null));

                 fragment.wallpaperPath = null;
                 RequestHandler liveWallpaperSetter = fragment.downloader;
                 if (liveWallpaperSetter != null) {
                    liveWallpaperSetter.download(String.valueOf(wallpaper.getWallpaper_path()), new StringBuilder("Live-").append(wallpaper.getId()).append(".mp4").toString());
                    return;
                 }
                 return;
              }
              Permissions.check(activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, fragment.requireContext().getString(R.string.storage_permission_save_wallpaper), null, new OpenDownloadVideoTask(fragment, (FragmentActivity) activity));
              return;
           } else if (Build.VERSION.SDK_INT >= 33) {
              RequestHandler liveWallpaperSetter2 = fragment.downloader;
              if (liveWallpaperSetter2 != null) {
                 liveWallpaperSetter2.download(String.valueOf(wallpaper.getWallpaper_path()), new StringBuilder("Live-").append(wallpaper.getId()).append(".gif").toString());
                 return;
              }
              return;
           } else {
              Permissions.check(activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, activity.getString(R.string.storage_permission_save_wallpaper), null, new WallpaperOpenFragment.GifPermissionHandler(fragment, wallpaper));
              return;
           }

        } else {
           // Share screen: only type 2 gets video handling. Type 5 and null fall through to the
           // still-image download.
           WallpaperShareFragment fragment = (WallpaperShareFragment) baseFragment;
           Activity activity = actvt;
           int i2 = WallpaperShareFragment.DEFAULT_POSITION;
           Intrinsics.checkNotNullParameter(wallpaper, "$wallpaper");
           Intrinsics.checkNotNullParameter(activity, "$activity");
           Intrinsics.checkNotNullParameter(fragment, "this$0");

           Integer wallpaper_type3 = wallpaper.getWallpaper_type();
           if (wallpaper_type3 == null || wallpaper_type3.intValue() != 2) {
              WallpaperUtils wallpaperUtils2 = WallpaperUtils.INSTANCE;
              String downloadedWallpaperPath2 = wallpaperUtils2.getDownloadedWallpaperPath(activity, wallpaper.getId());
              // An existing path shows the snackbar and stops, without starting a download.
              if (downloadedWallpaperPath2 != null) {
                 WallpaperShareBinding wallpaperShareBinding2 = fragment.binding;
                 if (wallpaperShareBinding2 != null) {
                    View root4 = wallpaperShareBinding2.getRoot();
                    if (root4 != null) {
                       fragment.showSnackbar("Wallpaper already downloaded.", root4);
                       return;
                    }
                    return;
                 }
                 return;
              }
              wallpaperUtils2.downloadImage(activity, wallpaper, new DownloadPathLogger(fragment));
              return;
           } else if (Build.VERSION.SDK_INT >= 33) {
              File downloadsDir2 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
              File file2 = new File(downloadsDir2, new StringBuilder("Live-").append(wallpaper.getId()).append(".mp4").toString());
              // Here a null binding or root skips the snackbar instead of throwing, and
              // pendingDownload is still cleared.
              if (file2.exists()) {
                 WallpaperShareBinding wallpaperShareBinding4 = fragment.binding;
                 if (wallpaperShareBinding4 != null) {
                    View root6 = wallpaperShareBinding4.getRoot();
                    if (root6 != null) {
                       fragment.showSnackbar("Wallpaper already downloaded.", root6);
                    }
                 }
                 fragment.wallpaperPath = null;
                 return;
              }

              BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WallpaperUtils.ShowLoadingDialogJob(activity, "Downloading Video...", true, null));

              fragment.wallpaperPath = null;
              RequestHandler liveWallpaperSetter3 = fragment.downloader;
              if (liveWallpaperSetter3 != null) {
                 liveWallpaperSetter3.download(String.valueOf(wallpaper.getWallpaper_path()), new StringBuilder("Live-").append(wallpaper.getId()).append(".mp4").toString());
                 return;
              }
              return;
           } else {
              Permissions.check(activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, fragment.requireContext().getString(R.string.storage_permission_save_wallpaper), null, new DownloadLiveVideoTask(wallpaper, fragment, activity));
              return;
           }
        }
   }
}
