package app.di;

import androidx.lifecycle.h0_2;

/**
 * Holds the two parent components. The constructor leaves viewModelLifecycle null.
 */
public final class ViewModelComponentImpl implements ce.d_2 {
    public final SingletonComponentImpl singletonComponent;
    public final ActivityRetainedComponentImpl activityRetainedComponent;
    public h0_2 viewModelLifecycle;

    public ViewModelComponentImpl(SingletonComponentImpl singletonComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
        singletonComponent = singletonComponentImpl;
        activityRetainedComponent = activityRetainedComponentImpl;
    }
}
