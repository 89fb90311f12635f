package app.click;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import advertisement.InterstitialLoadingDialogHolder;
import app.collections.DeleteFromCollectionContinuation;
import app.wallpaper.download.WallpaperUtils;
import collection.CollectionSizes;
import com.gardevex.wallpaperpro.data.WallpaperViewModel;
import com.gardevex.wallpaperpro.model.Wallpaper;
import com.gardevex.wallpaperpro.ui.fragments.WallpapersListFragment;
import coroutines.AppDispatchers;
import extensions.CoroutineUtils;
import util.ToStringBuilders;

import java.util.ArrayList;

/**
 * Confirm button of the delete dialog. It closes the dialog, shows a loading dialog, then removes
 * the selected wallpapers in the background.
 */
public final class DeleteWallpapersClickListener2 implements View.OnClickListener {
    public final WallpapersListFragment fragment;
    public final Dialog dialog;
    public final FragmentActivity context;

    public DeleteWallpapersClickListener2(WallpapersListFragment fragment, Dialog dialog, FragmentActivity context) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        Log.i("DELETE_TAG", "showDeleteDialog: original " + fragment.getWallpapersAdapter().selectedWallpapers);
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        WallpaperUtils utils = WallpaperUtils.INSTANCE;
        utils.showLoadingDialog(context, true, "Deleting wallpapers, please wait.");
        // A non-zero listType deletes the selected ids from collectionId through the view model;
        // listType 0 runs RemoveWallpapersJob instead.
        if (fragment.listType != 0) {
            ArrayList selected = fragment.getWallpapersAdapter().selectedWallpapers;
            ArrayList<Integer> list = new ArrayList<>(CollectionSizes.sizeOrDefault(selected, 10));
            // Only ids are sent, in selection order, and duplicates are kept.
            for (Wallpaper wallpaper : (ArrayList<Wallpaper>) selected) {
                list.add(Integer.valueOf(wallpaper.getId()));
            }
            Log.i("DELETE_TAG", ToStringBuilders.builder("showDeleteDialog: mapped ").append(list.size()).toString());
            WallpaperViewModel model = fragment.getViewModel();
            int collectionId = fragment.collectionId;
            DeleteFromCollectionCallback callback = new DeleteFromCollectionCallback(fragment, context);
            Log.i("DELETE_TAG",
                    android.support.v4.media.a_2.b("deleteFromCollection: userId: ", 4, ", collectionId: ", collectionId,
                    ", wallpapers: ").append(list).toString());
            // Launched from the view model's scope with the BACKGROUND dispatcher, not from the
            // fragment.
            InterstitialLoadingDialogHolder.launch(CoroutineUtils.viewModelScope(model), AppDispatchers.BACKGROUND, 0,
                    new DeleteFromCollectionContinuation(model, 4, collectionId, list, callback, null), 2);
        } else {
            utils.showLoadingDialog(context, true, "Removing wallpapers, please wait.");
            // Runs in a new scope over BACKGROUND, apart from the view model.
            InterstitialLoadingDialogHolder.launch(
                    InterstitialLoadingDialogHolder.scopeOf(AppDispatchers.BACKGROUND), null, 0,
                    new RemoveWallpapersJob(fragment, context, null), 3);
        }
    }
}
