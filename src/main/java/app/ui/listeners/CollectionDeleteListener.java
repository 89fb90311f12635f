package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import app.collections.DeleteCollectionByIdContinuation;
import app.wallpaper.download.WallpaperUtils;
import app.wallpaper.download.WallpaperActions;


import com.gardevex.wallpaperpro.data.WallpaperViewModel;
import com.gardevex.wallpaperpro.model.Collections;
import com.gardevex.wallpaperpro.ui.fragments.mainFragments.CollectionFragment;
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R;

import java.util.Objects;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Confirm action for deleting a collection. It closes the dialog, shows a loading dialog, then
 * deletes by id.
 */
public final class CollectionDeleteListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Collections collections;
    public final FragmentActivity context;
    public final CollectionFragment fragment;

    public CollectionDeleteListener(Dialog dialog, Collections collections, FragmentActivity context, CollectionFragment fragment) {
        this.dialog = dialog;
        this.collections = collections;
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        Collections collections = this.collections;
        FragmentActivity context = this.context;
        CollectionFragment fragment = this.fragment;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "$dialog");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(collections, "$collections");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "$context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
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
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.deleting_collections)");
            // The loading dialog is shown before the delete is started.
            WallpaperUtils.INSTANCE.showHideLoadingDialog(context, true, string);
            WallpaperViewModel model = fragment.getViewModel();
            WallpaperActions actions = WallpaperActions.INSTANCE;
            // The callback receives the activity, fragment and collection so it can act on the
            // result.
            CollectionDeleteCallback collectionDeleteCallback = new CollectionDeleteCallback(context, fragment, collections);
            Objects.requireNonNull(model);
            // The delete runs in the view model's scope, so it ends with the model rather than
            // with this fragment.
            BuildersKt.launch(ViewModelKt.getViewModelScope(model), Dispatchers.getIO(), CoroutineStart.DEFAULT, new DeleteCollectionByIdContinuation(model, 4, intValue, collectionDeleteCallback));
        }
    }
}
