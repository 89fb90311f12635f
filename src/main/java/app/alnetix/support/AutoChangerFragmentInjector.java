/*
 * Single injection method that AutoChangerFragmentBase casts its generated component to.
 */
package app.alnetix.support;

import com.gardevex.wallpaperpro.ui.fragments.alnetix.AutoChangerMainFragment;

public interface AutoChangerFragmentInjector {
    void inject(AutoChangerMainFragment fragment);
}
