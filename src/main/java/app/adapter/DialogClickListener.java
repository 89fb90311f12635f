/*
 * Serves two unrelated clicks, chosen by kind. Kind 0 reports a double-wallpaper click with the
 * holder's position. Any other kind validates a new collection name typed into a dialog's
 * EditText. An empty trimmed name or one matching an existing collection sets an error on the
 * field. A new name is posted through the fragment's view model.
 */
package app.adapter;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.gardevex.wallpaperpro.data.WallpaperViewModel;
import com.gardevex.wallpaperpro.model.Collections;
import com.gardevex.wallpaperpro.model.collections.CollectionPost;
import com.gardevex.wallpaperpro.model.doublewallpaper.Doublewallpaper;
import com.gardevex.wallpaperpro.ui.fragments.mainFragments.CollectionFragment;
import com.gardevex.wallpaperpro.ui.fragments.mainFragments.PostCollectionCallback;
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

public final class DialogClickListener implements View.OnClickListener {
    
    public final int kind;
    
    public final Object owner;
    
    /**
     * Holds a view holder for kind 0 and a CollectionFragment otherwise.
     */
    public final Object target;
    
    /**
     * Despite the name, holds a Doublewallpaper in kind 0; only the default branch stores a Dialog
     * here.
     */
    public final Object dialog;
    
    public DialogClickListener(Object owner, Object target, Object dialog, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                final DoubleWallpaperAdapter adapter = (DoubleWallpaperAdapter)this.owner;
                final RecyclerView.ViewHolder holder = (DoubleWallpaperAdapter.DoubleWallpaperViewHolder)this.target;
                final Doublewallpaper doubleWallpaper = (Doublewallpaper)this.dialog;
                final DoubleWallpaperAdapter.OnWallpaperClickListener listener = adapter.getListener();
                if (listener != null) {
                    // The position is read from the holder at click time, not captured at bind
                    // time, so it follows rows that moved since binding.
                    listener.onWallpaperClick(holder.getAdapterPosition(), doubleWallpaper);
                }
                return;
            }
            default: {
                final EditText editText = (EditText)this.owner;
                final CollectionFragment fragment = (CollectionFragment)this.target;
                final Dialog dialog = (Dialog)this.dialog;
                final Editable text = editText.getText();
                // Trimming means input of only spaces counts as empty and leads to the
                // no_name_found error below.
                if (!TextUtils.isEmpty(StringsKt.trim(text).toString())) {
                    // Look for an existing collection with the same trimmed name
                    Iterator<Collections> iterator = fragment.getViewModel().collections.iterator();
                    Object existing;
                    String name;
                    Editable currentText;
                    // Stops either at the first collection whose name equals the trimmed text or
                    // with existing set to null once the list runs out; the match is
                    // case-sensitive, so "Nature" and "nature" are treated as different.
                    do {
                        if (!iterator.hasNext()) {
                            existing = null;
                            break;
                        }
                        existing = iterator.next();
                        name = ((Collections)existing).getName();
                        currentText = editText.getText();
                    } while (!Intrinsics.areEqual(name, StringsKt.trim(currentText).toString()));
                    if (existing != null) {
                        // The error is shown on the field and the dialog stays open so the name
                        // can be edited.
                        editText.setError(fragment.getString(R.string.collection_with_same_name_already_exists));
                        return;
                    }
                    final WallpaperViewModel model = fragment.getViewModel();
                    final Editable nameText = editText.getText();
                    final String collectionName = StringsKt.trim(nameText).toString();
                    // The dialog is not dismissed here; it is handed to PostCollectionCallback
                    // together with the fragment.
                    model.postCollection(new CollectionPost(collectionName, 4), new PostCollectionCallback(dialog, fragment));
                    return;
                }
                editText.setError(fragment.getString(R.string.no_name_found));
                return;
            }
        }
    }
}
