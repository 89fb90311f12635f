/*
 * Abstract fragment-scoped component type. It joins Hilt's FragmentComponent with every fragment
 * injector and click callback interface, Hilt's fragment view-model entry point and the
 * GeneratedComponent marker. A concrete subclass must therefore implement the inject method of
 * each listed interface.
 */
package app.di;

import app.alnetix.support.AddWallpaperFragmentInjector;
import app.alnetix.support.AutoChangerFragmentInjector;
import app.alnetix.support.VPCollectionsFragmentInjector;
import app.click.ActionCallback;
import app.click.BaseFragmentCallback;
import app.click.CropFragmentCallback;
import app.click.PremiumFragmentCallback;
import app.click.SplashFragmentCallback;
import app.click.WallpaperOpenCallback;
import app.click.WallpaperShareCallback;
import app.click.WallpapersListCallback;
import app.ui.listeners.CategoryInjector;
import app.ui.listeners.CollectionInjector;
import app.ui.listeners.FragmentInjector;
import app.ui.listeners.HomeInjector;
import app.ui.listeners.ProfileHomeInjector;
import app.ui.listeners.ProfileInjector;

/**
 * Declares no members of its own; every method comes from the interfaces listed here.
 */
public abstract class SingletonComponentBase implements dagger.hilt.android.components.FragmentComponent, ActionCallback, BaseFragmentCallback, CropFragmentCallback,
        PremiumFragmentCallback, SplashFragmentCallback, WallpaperOpenCallback, WallpaperShareCallback,
        WallpapersListCallback, AddWallpaperFragmentInjector, AutoChangerFragmentInjector,
        VPCollectionsFragmentInjector, CategoryInjector, CollectionInjector, ProfileHomeInjector,
        FragmentInjector, ProfileInjector, HomeInjector, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
