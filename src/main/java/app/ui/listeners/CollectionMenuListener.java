package app.ui.listeners;

import androidx.appcompat.widget.u0_2;

import com.gardevex.wallpaperpro.model.Collections;
import com.gardevex.wallpaperpro.ui.fragments.mainFragments.CollectionFragment;

/**
 * Holds the fragment, the collection and its host activity for menu actions on one collection.
 */
public final class CollectionMenuListener implements u0_2.a_2 {
    public final CollectionFragment fragment;
    public final Collections collections;
    public final androidx.fragment.app.t_2 context;

    /**
     * The id argument is not kept in any field.
     */
    public CollectionMenuListener(CollectionFragment fragment, int id, Collections collections, androidx.fragment.app.t_2 context) {
        this.fragment = fragment;
        this.collections = collections;
        this.context = context;
    }

}
