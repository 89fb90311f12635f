package app.di;

/**
 * Built by ActivityComponentImpl.h() with the three parent components. The constructor leaves the
 * public fragment field null.
 */
public final class FragmentComponentImpl implements ce.c_2 {
    public final SingletonComponentImpl singletonComponent;
    public final ActivityRetainedComponentImpl activityRetainedComponent;
    public final ActivityComponentImpl activityComponent;
    public androidx.fragment.app.o_2 fragment;

    public FragmentComponentImpl(SingletonComponentImpl singletonComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl, ActivityComponentImpl activityComponentImpl) {
        singletonComponent = singletonComponentImpl;
        activityRetainedComponent = activityRetainedComponentImpl;
        activityComponent = activityComponentImpl;
    }
}
