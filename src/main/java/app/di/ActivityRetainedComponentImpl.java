/*
 * Component for state that outlives one activity instance. It creates activity component builders
 * that share its singleton component, and supplies one ActivityRetainedLifecycle per component
 * through a DoubleCheck-cached provider.
 */
package app.di;

public final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
    public final SingletonComponentImpl singletonComponent;
    public final ActivityRetainedComponentImpl selfComponent = this;
    public javax.inject.Provider builderProvider;

    public ActivityRetainedComponentImpl(SingletonComponentImpl singletonComponentImpl) {
        singletonComponent = singletonComponentImpl;
        // Set once in the constructor. getActivityRetainedLifecycle() reads through it on every call.
        builderProvider = dagger.internal.DoubleCheck.provider(new BuilderProvider<dagger.hilt.android.ActivityRetainedLifecycle>());
    }

    @Override
    public final ActivityComponentBuilder activityComponentBuilder() {
        // Each call returns a new builder; all of them share this retained component and its
        // singleton.
        return new ActivityComponentBuilder(singletonComponent, selfComponent);
    }

    @Override
    public final dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (dagger.hilt.android.ActivityRetainedLifecycle) builderProvider.get();
    }

    /**
     * Uncached on its own: each get() asks Hilt's lifecycle factory for a new instance, and the
     * DoubleCheck wrapper makes it one per component.
     */
    public static final class BuilderProvider<T> implements javax.inject.Provider<T> {
        @SuppressWarnings({ "unchecked", "rawtypes" })
        @Override
        public final T get() {
            return (T) dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
        }
    }
}
