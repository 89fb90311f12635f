/*
 * Single injection method that VPCollectionsFragmentBase casts its generated component to.
 */
package app.alnetix.support;

import com.gardevex.wallpaperpro.ui.fragments.alnetix.VPCollectionsListFragment;

public interface VPCollectionsFragmentInjector {
    void inject(VPCollectionsListFragment fragment);
}
