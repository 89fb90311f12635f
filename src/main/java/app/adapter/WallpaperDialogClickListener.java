/*
 * Serves two clicks, chosen by kind. Kind 0 passes a wallpaper to the PreviewAdapter's listener,
 * if one is set. Any other kind runs a no-argument callback and then dismisses the dialog.
 */
package app.adapter;

import android.app.Dialog;
import android.view.View;

import com.gardevex.wallpaperpro.model.Wallpaper;

import kotlin.jvm.functions.Function0;

public final class WallpaperDialogClickListener implements View.OnClickListener {
    
    public final int kind;
    
    public final Object owner;
    
    /**
     * Despite the name, holds a Wallpaper in kind 0.
     */
    public final Object dialog;
    
    public WallpaperDialogClickListener(Object owner, Object dialog, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.dialog = dialog;
    }
    
    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                final PreviewAdapter adapter = (PreviewAdapter)this.owner;
                final Wallpaper wallpaper = (Wallpaper)this.dialog;
                final PreviewAdapter.PreviewListener listener = adapter.getPreviewListener();
                if (listener != null) {
                    listener.onWallpaperSelected(wallpaper);
                }
                return;
            }
            default: {
                final Function0<?> doneCallback = (Function0<?>)this.owner;
                final Dialog dialog = (Dialog)this.dialog;
                // The callback runs before the dismiss, so if it throws, the dialog stays open.
                doneCallback.invoke();
                dialog.dismiss();
                return;
            }
        }
    }
}
