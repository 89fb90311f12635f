package app.adapter;

import android.app.Dialog;
import android.view.View;

import com.gardevex.wallpaperpro.model.Wallpaper;

import kotlin.jvm.functions.Function0;
import app.click.BaseFragment;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 forwards a preview click. Any other kind runs a done callback and then closes its dialog.
 */
public final class WallpaperDialogClickListener implements View.OnClickListener {
    
    public final int kind;
    
    public final Object owner;
    
    public final Object dialog;
    
    public WallpaperDialogClickListener(Object object, Object object2, int kind) {
        this.kind = kind;
        this.owner = object;
        this.dialog = object2;
    }
    
    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                final PreviewAdapter adapter = (PreviewAdapter)this.owner;
                final Wallpaper wallpaper = (Wallpaper)this.dialog;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(wallpaper, "$item");
                final PreviewAdapter.PreviewListener listener = adapter.getPreviewListener();
                if (listener != null) {
                    listener.onWallpaperSelected(wallpaper);
                }
                return;
            }
            default: {
                final Function0<?> doneCallback = (Function0<?>)this.owner;
                final Dialog dialog = (Dialog)this.dialog;
                Intrinsics.checkNotNullParameter(doneCallback, "$doneCallback");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                // The callback runs before dismiss, so it executes while the dialog still shows.
                // If it throws, the dialog stays open.
                doneCallback.invoke();
                dialog.dismiss();
                return;
            }
        }
    }
}
