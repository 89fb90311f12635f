/*
 * Injection entry point that WallpaperFragmentBase casts its component to.
 */
package app.ui.listeners;

public interface HomeInjector {
    void inject(WallpaperGridFragment fragment);
}
