package app.ui.listeners;

import com.gardevex.wallpaperpro.ui.fragments.mainFragments.CollectionFragment;

/**
 * Member injector for CollectionFragment, called once from CollectionFragmentBase.injectMembers.
 */
public interface CollectionInjector {
    void inject(CollectionFragment fragment);
}
