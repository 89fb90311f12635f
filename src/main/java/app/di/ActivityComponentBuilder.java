package app.di;

import android.app.Activity;

/**
 * Only the two parent components are set by the constructor; the public activity field stays null
 * until something assigns it.
 */
public final class ActivityComponentBuilder implements ce.a_2 {
    public Activity activity;
    public final SingletonComponentImpl singletonComponent;
    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public ActivityComponentBuilder(SingletonComponentImpl singletonComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl) {
        singletonComponent = singletonComponentImpl;
        activityRetainedComponent = activityRetainedComponentImpl;
    }
}
