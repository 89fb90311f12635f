package app.di;

/**
 * The retained component sits between the singleton component and the activity components it hands
 * out.
 */
public final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
    public final SingletonComponentImpl singletonComponent;
    public final ActivityRetainedComponentImpl selfComponent = this;
    public he.a_2 builderProvider;

    public ActivityRetainedComponentImpl(SingletonComponentImpl singletonComponentImpl) {
        singletonComponent = singletonComponentImpl;
        // Set once in the constructor. b() reads through it on every call.
        builderProvider = ge.a_2.a(new BuilderProvider<zd.a_2>());
    }

    @Override
    public final ce.a_2 a() {
        // A new builder on every call, carrying this retained component as parent.
        return new ActivityComponentBuilder(singletonComponent, selfComponent);
    }

    @Override
    public final zd.a_2 b() {
        return (zd.a_2) builderProvider.get();
    }

    /**
     * Each get() constructs a new object. The unchecked cast to T is not verified here, so a wrong
     * T fails only where the caller uses the result.
     */
    public static final class BuilderProvider<T> implements he.a_2<T> {
        @SuppressWarnings({ "unchecked", "rawtypes" })
        @Override
        public final T get() {
            return (T) new dagger.hilt.android.internal.managers.c_2.d_2();
        }
    }
}
