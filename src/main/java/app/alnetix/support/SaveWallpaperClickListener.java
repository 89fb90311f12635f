/*
 * Handles the auto-changer save button. After posting an analytics event through MainActivity, it
 * applies the auto-changer wallpapers directly on Android 13 and later. On older versions it first
 * requests read and write storage permission and hands the result to a StoragePermissionHandler
 * for the fragment.
 */
package app.alnetix.support;

import android.os.Build;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.nabinbhandari.android.permissions.Permissions;
import com.gardevex.wallpaperpro.ui.activities.MainActivity;
import com.gardevex.wallpaperpro.ui.fragments.alnetix.AutoChangerMainFragment;
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R;

public final class SaveWallpaperClickListener implements View.OnClickListener {
    public final FragmentActivity context;
    public final AutoChangerMainFragment fragment;

    public  SaveWallpaperClickListener(FragmentActivity context, AutoChangerMainFragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View it) {
        ((MainActivity) context).postAnalytic("auto_wallpaper_save");
        // From API 33 on, the legacy storage permissions are not requested at all, and the apply
        // call runs without a prompt.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            fragment.applyAutoChangerWallpapers();
        } else {
            String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
            Permissions.check(fragment.getActivity(), permissions,
                    fragment.getResources().getString(R.string.storage_permission_save_wallpaper), null, new StoragePermissionHandler(fragment));
        }
    }
}
