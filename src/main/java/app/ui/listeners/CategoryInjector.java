/*
 * Injection entry point that CategoryFragmentBase casts its component to.
 */
package app.ui.listeners;

import com.gardevex.wallpaperpro.ui.fragments.mainFragments.CategoryFragment;

public interface CategoryInjector {
    void inject(CategoryFragment fragment);
}
