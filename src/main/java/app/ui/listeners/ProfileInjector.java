/*
 * Injection entry point that ProfileFragmentBase casts its component to.
 */
package app.ui.listeners;

import com.gardevex.wallpaperpro.ui.fragments.mainFragments.ProfileFragment;

public interface ProfileInjector {
    void inject(ProfileFragment fragment);
}
