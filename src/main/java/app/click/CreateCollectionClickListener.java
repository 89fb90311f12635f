/*
 * Handles the confirm button of a create-collection dialog. It checks the typed name, then
 * dismisses the dialog, shows a loading dialog and asks the fragment's view model to post the new
 * collection. A name is rejected if it is empty after trimming or exactly equals,
 * case-sensitively, a name already in the view model's collections list; in both cases an error is
 * set on the input and the dialog stays open.
 */
package app.click;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import android.app.Dialog;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import app.wallpaper.download.WallpaperUtils.ShowLoadingDialogJob;
import com.gardevex.wallpaperpro.data.WallpaperViewModel;
import com.gardevex.wallpaperpro.model.Collections;
import com.gardevex.wallpaperpro.model.collections.CollectionPost;
import com.gardevex.wallpaperpro.ui.fragments.WallpaperOpenFragment;
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R;
import kotlin.text.StringsKt;

import java.util.Iterator;
import java.util.Objects;

public final class CreateCollectionClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final FragmentActivity context;
    public final EditText nameInput;
    public final WallpaperOpenFragment fragment;

    public CreateCollectionClickListener(Dialog dialog, FragmentActivity context, EditText nameInput, WallpaperOpenFragment fragment) {
        this.dialog = dialog;
        this.context = context;
        this.nameInput = nameInput;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Editable text = nameInput.getText();
        // Whitespace is trimmed first, so an input of three spaces counts as empty and falls
        // through to the no-name error below.
        if (!TextUtils.isEmpty(StringsKt.trim(text).toString())) {
            Collections existing = null;
            Iterator<Collections> iterator = fragment.getViewModel().collections.iterator();
            while (iterator.hasNext()) {
                Collections collection = iterator.next();
                String name = collection.getName();
                Editable currentText = nameInput.getText();
                // This compares the trimmed text exactly: an input of " Cats " matches an existing
                // "Cats", but "cats" does not.
                if (Objects.equals(name, StringsKt.trim(currentText).toString())) {
                    existing = collection;
                    break;
                }
            }
            if (existing != null) {
                nameInput.setError(fragment.getString(R.string.collection_with_same_name_already_exists));
                return;
            }
            // Only a valid name closes the dialog and starts the loading job.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            String message = context.getString(R.string.creating_collections_please_wait);
            // The loading dialog is started on the main dispatcher in a new scope before the post
            // request is made.
            BuildersKt.launch(
                    CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new ShowLoadingDialogJob(context, message, true));
            WallpaperViewModel model = fragment.getViewModel();
            Editable currentText = nameInput.getText();
            String name = StringsKt.trim(currentText).toString();
            // The request carries the trimmed name, and CollectionCreateCallback is given the
            // fragment, activity, dialog and input.
            model.postCollection(new CollectionPost(name, 4),
                    new CollectionCreateCallback(fragment, context, dialog, nameInput));
            return;
        }
        nameInput.setError(fragment.getString(R.string.no_name_found));
    }
}
