package app.di;

/**
 * Interfaces of the retained component. ActivityRetainedComponentImpl supplies their methods.
 */
public abstract class ActivityRetainedComponentBase implements ae.a_2,
        dagger.hilt.android.internal.managers.a_2.a_3, dagger.hilt.android.internal.managers.c_2.c_3, fe.a_2 {
}
