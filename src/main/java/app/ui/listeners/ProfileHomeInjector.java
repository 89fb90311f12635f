/*
 * Injection entry point that HomeFragmentBase casts its component to.
 */
package app.ui.listeners;

import com.gardevex.wallpaperpro.ui.fragments.mainFragments.HomeFragment;

public interface ProfileHomeInjector {
    void inject(HomeFragment fragment);
}
