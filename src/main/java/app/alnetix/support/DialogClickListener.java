/*
 * Handles the Done button of the auto-changer timer dialog (kind 0) and the confirm button of the
 * collection rename dialog (any other kind). Kind 0 saves either automatic timing or a manual
 * interval built from the two pickers into preferences, refreshes the fragment's time label and
 * closes the dialog; a zero interval only shows a toast. The other branch rejects an empty,
 * unchanged or duplicate trimmed name with an error on the EditText, and otherwise closes the
 * dialog, shows the loading dialog and starts a CollectionRenamer.
 */
package app.alnetix.support;

import android.app.AlertDialog;
import android.app.Dialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.gardevex.wallpaperpro.data.WallpaperViewModel;
import com.gardevex.wallpaperpro.model.Collections;
import com.gardevex.wallpaperpro.model.collections.RenameCollectionPost;
import com.shawnlin.numberpicker.NumberPicker;
import com.gardevex.wallpaperpro.ui.fragments.alnetix.AutoChangerMainFragment;
import com.gardevex.wallpaperpro.ui.fragments.mainFragments.CollectionFragment;
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R;

import app.collections.CollectionRenamer;
import app.ui.listeners.CollectionRenameCallback;
import app.wallpaper.download.WallpaperUtils;

import kotlin.text.StringsKt;

import java.util.Objects;

/**
 * One click handler shared by two dialogs. kind picks the branch, and the branch decides how arg1
 * to arg5 are cast, so callers must pass arguments in the order that branch expects.
 */
public final class DialogClickListener implements View.OnClickListener {
    /**
     * 0 selects the timer branch; every other value, not just 1, selects the rename branch.
     */
    public final int kind;
    public final Object arg1;
    public final Object arg2;
    public final View arg3;
    public final Object arg4;
    public final Object arg5;

    /**
     * Parameter names follow the rename branch. For kind 0 the slots hold the auto checkbox, the
     * fragment, the hour picker, the minute picker and the dialog, in that order.
     */
    public  DialogClickListener(Object dialog, Object context, View et, Object collectionFragment, Object collections, int id) {
        this.kind = id;
        this.arg1 = dialog;
        this.arg2 = context;
        this.arg3 = et;
        this.arg4 = collectionFragment;
        this.arg5 = collections;
    }
    @Override
    public final void onClick(View it) {
        switch (kind) {
            case 0: {
                CheckBox checkBoxAuto = (CheckBox) arg1;
                AutoChangerMainFragment fragment = (AutoChangerMainFragment) arg2;
                NumberPicker hourPicker = (NumberPicker) arg3;
                NumberPicker minutesPicker = (NumberPicker) arg4;
                Dialog dialog = (AlertDialog) arg5;
                if (checkBoxAuto.isChecked()) {
                    // Automatic mode also overwrites the manual value with 10, discarding the last
                    // picked interval.
                    fragment.getPreferences().getPreferences().edit().putBoolean("AutoTimeForChanger", true).apply();
                    fragment.getPreferences().getPreferences().edit().putInt("ManualTimeForChanger", 10).apply();
                } else {
                    fragment.getPreferences().getPreferences().edit().putBoolean("AutoTimeForChanger", false).apply();
                    int hours = hourPicker.getValue();
                    int minutes = minutesPicker.getValue();
                    // Returning here leaves the dialog open and skips the label refresh, but
                    // AutoTimeForChanger has already been written as false above.
                    if (hours == 0 && minutes == 0) {
                        String message = fragment.getString(R.string.chosen_time_must_not_equal_to_zero);
                        fragment.showToast(message);
                        return;
                    }
                    // For 1 hour and 30 minutes, totalMinutes is 90 and totalSeconds is 5400. The
                    // second write to the same key replaces the first, so the stored value is 90.
                    int totalMinutes = hours * 60 + minutes;
                    int totalSeconds = totalMinutes * 60;
                    fragment.getPreferences().getPreferences().edit().putInt("ManualTimeForChanger", totalSeconds).apply();
                    fragment.getPreferences().getPreferences().edit().putInt("ManualTimeForChanger", totalMinutes).apply();
                    Log.i("MyBaseTag", "showTimerDialog: " + hours + ", " + minutes + ", " + totalMinutes);
                }
                // The label is rebuilt from getChangerTime, so it shows what the preferences now
                // hold rather than the picker values directly.
                fragment.getBinding().tvTime.setText(fragment.formatTime(fragment.getPreferences().getChangerTime(), false));
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                return;
            }
            default: {
                Dialog dialog = (Dialog) arg1;
                FragmentActivity context = (FragmentActivity) arg2;
                EditText et = (EditText) arg3;
                CollectionFragment fragment = (CollectionFragment) arg4;
                Collections collections = (Collections) arg5;
                // A name made only of spaces trims to empty and is rejected here.
                if (TextUtils.isEmpty(StringsKt.trim(et.getText()).toString())) {
                    et.setError(fragment.getString(R.string.no_name_found));
                } else {
                    // An unchanged name skips the duplicate search and reaches the
                    // enter-different-name error at the end.
                    if (!Objects.equals(StringsKt.trim(et.getText()).toString(), collections.getName())) {
                        Collections existing = null;
                        // A linear search of the view model's list for any collection already
                        // using the trimmed name; the first match is enough to reject the name.
                        for (Collections item : fragment.getViewModel().collections) {
                            if (Objects.equals(item.getName(), StringsKt.trim(et.getText()).toString())) {
                                existing = item;
                                break;
                            }
                        }
                        if (existing != null) {
                            et.setError(fragment.getString(R.string.collection_with_same_name_already_exists));
                            return;
                        }
                        WallpaperViewModel model = fragment.getViewModel();
                        String newName = StringsKt.trim(et.getText()).toString();
                        Integer id = collections.getId();
                        // A collection with no id is sent as -1.
                        int collectionId = id != null ? id.intValue() : -1;
                        RenameCollectionPost post = new RenameCollectionPost(newName, collectionId, 4);
                        CollectionRenameCallback callback = new CollectionRenameCallback(dialog, context, fragment, collections, et);
                        // The rename dialog closes and the loading dialog shows only once the name
                        // is accepted, so a rejected name leaves the dialog open with its message.
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        String message = context.getString(R.string.renaming_collection);
                        WallpaperUtils.INSTANCE.showHideLoadingDialog(context, true, message);
                        // The loading dialog is already showing when the rename starts, and the
                        // callback has been given the rename dialog, the activity, the fragment,
                        // the collection and the text field.
                        new CollectionRenamer(model, post, callback).rename();
                        return;
                    }
                    et.setError(fragment.getString(R.string.enter_different_name));
                }
                return;
            }
        }
    }
}
