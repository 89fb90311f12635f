package app.di;

/**
 * Returned by SingletonComponentImpl.c(). It keeps only the singleton component it was given.
 */
public final class ServiceComponentBuilder implements ce.b_2 {
    public final SingletonComponentImpl singletonComponent;

    public ServiceComponentBuilder(SingletonComponentImpl singletonComponentImpl) {
        singletonComponent = singletonComponentImpl;
    }
}
