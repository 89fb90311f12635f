package app.di;

/**
 * Returned by SingletonComponentImpl.retainedComponentBuilder(). It keeps only the singleton component it was given.
 */
public final class ServiceComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    public final SingletonComponentImpl singletonComponent;

    public ServiceComponentBuilder(SingletonComponentImpl singletonComponentImpl) {
        singletonComponent = singletonComponentImpl;
    }

    @Override
    public final ActivityRetainedComponentImpl build() {
        return new ActivityRetainedComponentImpl(singletonComponent);
    }
}
