/*
 * Builder for the view-model component: ActivityComponentImpl hands one to Hilt's factory, and
 * build() returns a ViewModelMapProvider carrying the singleton and retained components.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

public final class ViewModelComponentImpl implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
    public final SingletonComponentImpl singletonComponent;
    public final ActivityRetainedComponentImpl activityRetainedComponent;
    public SavedStateHandle viewModelLifecycle;

    public ViewModelComponentImpl(SingletonComponentImpl singletonComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
        singletonComponent = singletonComponentImpl;
        activityRetainedComponent = activityRetainedComponentImpl;
    }

    @Override
    public final ViewModelComponentImpl savedStateHandle(SavedStateHandle handle) {
        viewModelLifecycle = handle;
        return this;
    }

    @Override
    public final ViewModelMapProvider build() {
        // Each call yields a separate ViewModelMapProvider with its own providers.
        return new ViewModelMapProvider(singletonComponent, activityRetainedComponent);
    }
}
