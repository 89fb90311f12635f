package app.click;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.gardevex.wallpaperpro.model.wallpapertypes.Data;
import com.gardevex.wallpaperpro.ui.fragments.AddInCollectionFragment;
import com.gardevex.wallpaperpro.ui.fragments.mainFragments.HomeFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.List;
import java.util.Locale;

/**
 * Sets each tab's title from the list item at the same position, capitalised.
 */
public final class TabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {

    public final List list;

    public final int mode;

    public TabConfigurator(List list, int mode) {
        this.mode = mode;
        this.list = list;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // Mode 0 expects WallpaperType items; any other mode expects Data items. A mismatched item
        // type throws ClassCastException.
        switch (mode) {
            case 0: {
                final List list = this.list;
                int defaultPosition = AddInCollectionFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(list, "$list");
                String string = ((Data) list.get(position)).getType();
                Intrinsics.checkNotNullExpressionValue(Locale.US, "US");
                tab.setText(StringsKt.capitalize(string));
                return;
            }
            default:
                final List list = this.list;
                HomeFragment.Companion companion = HomeFragment.Companion;
                Intrinsics.checkNotNullParameter(list, "$list");
                String string = ((Data) list.get(position)).getType();

                // A Data item may have a null type; the tab then gets a null title instead of
                // failing.
                String title = null;
                if (string != null) {
                    Intrinsics.checkNotNullExpressionValue(Locale.US, "US");
                    title = StringsKt.capitalize(string);
                }
                tab.setText(title);
        }
    }
}
