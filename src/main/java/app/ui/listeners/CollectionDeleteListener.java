package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import app.collections.DeleteCollectionByIdContinuation;
import app.wallpaper.download.ShowLoadingDialogJob;
import app.wallpaper.download.WallpaperActions;

import advertisement.InterstitialLoadingDialogHolder;

import com.gardevex.wallpaperpro.data.WallpaperViewModel;
import com.gardevex.wallpaperpro.model.Collections;
import com.gardevex.wallpaperpro.ui.fragments.mainFragments.CollectionFragment;
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R;

import java.util.Objects;

import dispatch.MainDispatcher;
import scope.ScopeFactory;
import util.CoroutineUtils;

/**
 * Confirm action for deleting a collection. It closes the dialog, shows a loading dialog, then
 * deletes by id.
 */
public final class CollectionDeleteListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Collections collections;
    public final androidx.fragment.app.t_2 context;
    public final CollectionFragment fragment;

    public CollectionDeleteListener(Dialog dialog, Collections collections, androidx.fragment.app.t_2 context, CollectionFragment fragment) {
        this.dialog = dialog;
        this.collections = collections;
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        Collections collections = this.collections;
        androidx.fragment.app.t_2 context = this.context;
        CollectionFragment fragment = this.fragment;
        int i = CollectionFragment.CLASS_INIT;
        ff.a0_2.j(dialog, "$dialog");
        ff.a0_2.j(collections, "$collections");
        ff.a0_2.j(context, "$context");
        ff.a0_2.j(fragment, "this$0");
        // The confirmation dialog is closed before any work starts, whether or not the collection
        // has an id.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        Number id = collections.getId();
        // A collection without an id is not deleted; the click then only closes the dialog.
        if (id != null) {
            int intValue = id.intValue();
            String string = context.getString(R.string.deleting_collections);
            ff.a0_2.i(string, "context.getString(R.string.deleting_collections)");
            lf.c_2 defaultDispatcher = ff.h0_2.a;
            // The loading dialog is launched on the main dispatcher before the delete is started.
            InterstitialLoadingDialogHolder.launch(ScopeFactory.create(MainDispatcher.INSTANCE), null, 0, new ShowLoadingDialogJob(context, string, true, null), 3);
            WallpaperViewModel model = fragment.getViewModel();
            WallpaperActions actions = WallpaperActions.INSTANCE;
            // The callback receives the activity, fragment and collection so it can act on the
            // result.
            CollectionDeleteCallback collectionDeleteCallback = new CollectionDeleteCallback(context, fragment, collections);
            Objects.requireNonNull(model);
            // The delete runs in the view model's scope, so it ends with the model rather than
            // with this fragment.
            InterstitialLoadingDialogHolder.launch(CoroutineUtils.viewModelScope(model), ff.h0_2.b, 0, new DeleteCollectionByIdContinuation(model, 4, intValue, collectionDeleteCallback, null), 2);
        }
    }
}
