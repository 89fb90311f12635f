/*
 * Click handler for the confirm button of the delete-collection dialog. It closes the dialog,
 * shows a loading dialog and starts the delete by id on the view model's scope. It passes a
 * CollectionDeleteCallback built from the same activity, fragment and collection. Nothing after
 * the dismiss runs when the collection has no id.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import app.collections.DeleteCollectionByIdContinuation;
import app.wallpaper.download.WallpaperUtils;

import com.gardevex.wallpaperpro.data.WallpaperViewModel;
import com.gardevex.wallpaperpro.model.Collections;
import com.gardevex.wallpaperpro.ui.fragments.mainFragments.CollectionFragment;
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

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
        // The dismiss is guarded so that a dialog already closed is not dismissed twice.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        Number id = collections.getId();
        // A null id ends the click here: the dialog is gone, but no loading dialog appears and no
        // delete starts.
        if (id != null) {
            // intValue narrows whatever Number the model holds. For example, a Long 7 becomes 7,
            // while a Long above the int range keeps only its low 32 bits.
            int collectionId = id.intValue();
            // The loading dialog is shown before the delete is started.
            WallpaperUtils.INSTANCE.showHideLoadingDialog(context, true, context.getString(R.string.deleting_collections));
            WallpaperViewModel model = fragment.getViewModel();
            CollectionDeleteCallback collectionDeleteCallback = new CollectionDeleteCallback(context, fragment, collections);
            // Running in viewModelScope on the IO dispatcher keeps the work off the main thread
            // and cancels it when the view model is cleared.
            BuildersKt.launch(ViewModelKt.getViewModelScope(model), Dispatchers.getIO(), CoroutineStart.DEFAULT, new DeleteCollectionByIdContinuation(model, 4, collectionId, collectionDeleteCallback));
        }
    }
}
