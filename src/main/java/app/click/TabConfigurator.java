/*
 * Sets each tab's title from the type of the Data item at the same position, capitalising its
 * first letter; for example, type "nature" gives the title "Nature".
 */
package app.click;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.gardevex.wallpaperpro.model.wallpapertypes.Data;

import kotlin.text.StringsKt;

import java.util.List;

public final class TabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {

    public final List<Data> list;

    /**
     * Chooses between the two branches of onConfigureTab; only 0 is told apart.
     */
    public final int mode;

    public TabConfigurator(List<Data> list, int mode) {
        this.mode = mode;
        this.list = list;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // Mode 0 capitalises the type as it is; any other mode leaves a null type as a null title.
        switch (mode) {
            case 0: {
                // position must be a valid index into list, or get throws
                // IndexOutOfBoundsException.
                String type = list.get(position).getType();
                // A null type here fails Kotlin's non-null parameter check inside capitalize.
                tab.setText(StringsKt.capitalize(type));
                return;
            }
            default:
                String type = list.get(position).getType();

                String title = null;
                if (type != null) {
                    title = StringsKt.capitalize(type);
                }
                tab.setText(title);
        }
    }
}
