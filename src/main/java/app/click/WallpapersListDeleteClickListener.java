/*
 * Reads the adapter's selection at click time and routes the deletion by the fragment's listType.
 * It dismisses the confirm dialog, puts up a loading dialog through WallpaperUtils and launches
 * the work on Dispatchers.IO. The loading dialog is still up when this method returns.
 * WallpaperDeleteCallback or WallpaperDeleteSuspend receives the fragment and activity to carry
 * on.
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

import app.collections.DeleteFromCollectionContinuation;
import app.wallpaper.download.WallpaperUtils;
import com.gardevex.wallpaperpro.data.WallpaperViewModel;
import com.gardevex.wallpaperpro.model.Wallpaper;
import com.gardevex.wallpaperpro.ui.fragments.WallpapersListFragment;
import androidx.lifecycle.ViewModelKt;

import java.util.ArrayList;

/**
 * Confirm button of the delete dialog. It closes the dialog, shows a loading dialog, then removes
 * the selected wallpapers in the background.
 */
public final class WallpapersListDeleteClickListener implements View.OnClickListener {
    public final WallpapersListFragment fragment;
    public final Dialog dialog;
    /**
     * The hosting activity; it serves as the Context for the loading dialog and is handed on to
     * the delete work.
     */
    public final FragmentActivity context;

    public WallpapersListDeleteClickListener(WallpapersListFragment fragment, Dialog dialog, FragmentActivity context) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        // Logged before anything changes, so the log shows the selection exactly as confirmed.
        Log.i("DELETE_TAG", "showDeleteDialog: original " + fragment.getAdapter().selectedWallpapers);
        // Dismissed only when showing, so an already closed dialog is left alone.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        WallpaperUtils utils = WallpaperUtils.INSTANCE;
        // Shown on the click's main thread before the background work starts.
        utils.showHideLoadingDialog(context, true, "Deleting wallpapers, please wait.");
        // A COLLECTIONS list deletes the selected ids from the collection through the view model;
        // any other list runs WallpaperDeleteSuspend instead.
        if ("COLLECTIONS".equals(fragment.listType)) {
            ArrayList<Wallpaper> selected = fragment.getAdapter().selectedWallpapers;
            // Presized to the selection count; an empty selection still launches a delete with an
            // empty id list.
            ArrayList<Integer> list = new ArrayList<>(selected.size());
            // Only ids are sent, in selection order, and duplicates are kept.
            for (Wallpaper wallpaper : selected) {
                list.add(wallpaper.getId());
            }
            Log.i("DELETE_TAG", "showDeleteDialog: mapped " + list.size());
            WallpaperViewModel model = fragment.getViewModel();
            // Read once here, so a later change to fetchingId does not alter this request.
            int collectionId = fragment.fetchingId;
            // The callback gets the fragment and activity so it can act on the server's answer.
            WallpaperDeleteCallback callback = new WallpaperDeleteCallback(fragment, context);
            Log.i("DELETE_TAG",
                    "deleteFromCollection: userId: " + 4 + ", collectionId: " + collectionId
                    + ", wallpapers: " + list);
            // Launched from the view model's scope on Dispatchers.IO, not from the fragment.
            BuildersKt.launch(ViewModelKt.getViewModelScope(model), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                    new DeleteFromCollectionContinuation(model, 4, collectionId, list, callback));
        } else {
            utils.showHideLoadingDialog(context, true, "Removing wallpapers, please wait.");
            // Runs in a new scope on Dispatchers.IO, apart from the view model.
            BuildersKt.launch(
                    CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new WallpaperDeleteSuspend(fragment, context));
        }
    }
}
