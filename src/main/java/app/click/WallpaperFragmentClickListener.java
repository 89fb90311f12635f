/*
 * Offers two shared listener instances, OPEN_FRAGMENT_CLICK with kind 0 and SHARE_FRAGMENT_CLICK
 * with kind 1; onClick does not consult kind, so the two behave alike.
 */
package app.click;

import android.view.View;

public final class WallpaperFragmentClickListener implements View.OnClickListener {
    public static final WallpaperFragmentClickListener OPEN_FRAGMENT_CLICK = new WallpaperFragmentClickListener(0);
    public static final WallpaperFragmentClickListener SHARE_FRAGMENT_CLICK = new WallpaperFragmentClickListener(1);
    public final int kind;

    public WallpaperFragmentClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Both kinds swallow the click without doing anything.
    }
}
