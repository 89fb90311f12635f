/*
 * Shifts each page sideways against its scroll position: with offset 100, position 1 moves it by
 * -100 pixels and position -0.5 moves it by +50.
 */
package app.click;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class OffsetPageTransformer implements ViewPager2.PageTransformer {
    public final float offset;

    public OffsetPageTransformer(float offset) {
        this.offset = offset;
    }

    @Override
    public final void transformPage(View view, float position) {
        view.setTranslationX(-offset * position);
    }
}
