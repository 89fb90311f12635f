/*
 * Injection entry point that GenericFragmentBase casts its component to.
 */
package app.ui.listeners;

public interface FragmentInjector {
    void inject(HomeWallpapersFragment fragment);
}
