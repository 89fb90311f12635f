/*
 * Handles the confirm click of a delete dialog on the favourites screen. It closes the dialog,
 * shows a loading dialog, and then hands the deletion to a DeleteWallpapersCoroutine that runs on
 * the IO dispatcher. Only the fragment and the activity are passed on to that coroutine; the
 * dialog is used only here.
 */
package app.click;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import android.app.Dialog;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.gardevex.wallpaperpro.ui.fragments.TempFavFragment;

import app.wallpaper.download.WallpaperUtils;

public final class DeleteWallpapersClickListener implements View.OnClickListener {

    public final TempFavFragment fragment;
    public final Dialog dialog;
    public final FragmentActivity context;

    public DeleteWallpapersClickListener(TempFavFragment fragment, Dialog dialog, FragmentActivity context) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.context = context;
    }

    public final void onClick(View view) {
        // Logs the adapter's wallpapers before anything is removed.
        Log.i("DELETE_TAG", "showDeleteDialog: original " + fragment.getAdapter().wallpapers);
        // Dismissal is skipped when the dialog is no longer showing.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        WallpaperUtils utils = WallpaperUtils.INSTANCE;
        utils.showHideLoadingDialog(context, true, "Deleting wallpapers, please wait.");
        utils.showHideLoadingDialog(context, true, "Removing wallpapers, please wait.");
        // The coroutine is launched in a fresh scope built from the IO dispatcher, so nothing here
        // ties its cancellation to the fragment's lifecycle.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteWallpapersCoroutine(fragment, context));
    }
}
