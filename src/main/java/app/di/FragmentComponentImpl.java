/*
 * Builder for the fragment-level injector. It holds the three parent components plus a fragment
 * set through fragment(), and build() passes the singleton component, the activity component and
 * that fragment to a new FragmentInjectorImpl.
 */
package app.di;

/**
 * Built by ActivityComponentImpl.fragmentComponentBuilder() with the three parent components. The constructor leaves the
 * public fragment field null.
 */
public final class FragmentComponentImpl implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
    public final SingletonComponentImpl singletonComponent;
    public final ActivityRetainedComponentImpl activityRetainedComponent;
    public final ActivityComponentImpl activityComponent;
    public androidx.fragment.app.Fragment fragment;

    public FragmentComponentImpl(SingletonComponentImpl singletonComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl, ActivityComponentImpl activityComponentImpl) {
        singletonComponent = singletonComponentImpl;
        activityRetainedComponent = activityRetainedComponentImpl;
        activityComponent = activityComponentImpl;
    }

    @Override
    public final FragmentComponentImpl fragment(androidx.fragment.app.Fragment fragment) {
        // Returns this for chaining; calling it again replaces the stored fragment.
        this.fragment = fragment;
        return this;
    }

    @Override
    public final FragmentInjectorImpl build() {
        // Call fragment() first, or the injector receives a null fragment; each call builds a new
        // injector.
        return new FragmentInjectorImpl(singletonComponent, activityComponent, fragment);
    }
}
