/*
 * Handles the "more" popup menu of a single collection. Rename and delete each inflate a small
 * AlertDialog whose cancel button only dismisses it and whose confirm button is handed to a
 * separate listener: DialogClickListener for rename, CollectionDeleteListener for delete.
 * Clear-all starts a coroutine and returns at once. The dialogs are built from the activity passed
 * in, not from the fragment.
 */
package app.ui.listeners;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.FragmentActivity;

import app.alnetix.support.DialogClickListener;

import com.gardevex.wallpaperpro.model.Collections;
import com.gardevex.wallpaperpro.ui.fragments.mainFragments.CollectionFragment;
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * The collection's "more" menu: rename and delete open their dialogs, clear removes every
 * favourite.
 */
public final class CollectionMenuListener implements PopupMenu.OnMenuItemClickListener {
    /**
     * The fragment is passed on to the confirm listeners, and for clear-all it is handed to
     * clearAllFavorites.
     */
    public final CollectionFragment fragment;
    public final Collections collections;
    public final FragmentActivity context;

    public CollectionMenuListener(CollectionFragment fragment, int id, Collections collections, FragmentActivity context) {
        this.fragment = fragment;
        this.collections = collections;
        this.context = context;
    }

    /**
     * Every item id, including one that matches no branch, is reported as handled by returning
     * true.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.btn_rename) {
            // Rename reuses the new-collection layout, prefilled with the current name so the user
            // edits rather than retypes it.
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_new_collection, null);
            Dialog dialog = new AlertDialog.Builder(context).setView(view).create();
            EditText et = view.findViewById(R.id.dialog_cot_et);
            et.setText(collections.getName());
            view.findViewById(R.id.dialog_bt_cancel).setOnClickListener(v -> dialog.dismiss());
            view.findViewById(R.id.dialog_col_create).setOnClickListener(new DialogClickListener(dialog, context, et, fragment, collections, 1));
            dialog.show();
        } else if (id == R.id.btn_delete) {
            View view = LayoutInflater.from(context).inflate(R.layout.delete_dialog, null);
            Dialog dialog = new AlertDialog.Builder(context).setView(view).create();
            ((TextView) view.findViewById(R.id.dialog_tv_delete)).setText("Delete '" + collections.getName() + "'?");
            view.findViewById(R.id.dialog_bt_cancel).setOnClickListener(v -> dialog.dismiss());
            view.findViewById(R.id.dialog_bt_delete).setOnClickListener(new CollectionDeleteListener(dialog, collections, context, fragment));
            dialog.show();
        } else if (id == R.id.btn_clear_all_favorites) {
            // The coroutine runs in a fresh CoroutineScope on the IO dispatcher. It is not tied to
            // the fragment's lifecycle, so it is not cancelled when the fragment goes away.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> ShowCollectionOptionsContinuationKt.clearAllFavorites(fragment, continuation));
        }
        return true;
    }
}
