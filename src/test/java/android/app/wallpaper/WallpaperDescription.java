/*
 * Robolectric 4.18.1's WallpaperManager shadow names this Android 16 class, which the SDK 35 framework jar
 * lacks; this empty stand-in lets the shadow load. Nothing on SDK 35 creates or reads one.
 */
package android.app.wallpaper;

/**
 * The package and class name must stay exactly as they are, since the shadow refers to this class
 * by that full name.
 */
public final class WallpaperDescription {
}
