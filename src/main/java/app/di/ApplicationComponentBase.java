package app.di;

/**
 * SingletonComponentImpl extends this, so it must provide injectApplication() and the other
 * interface methods.
 */
public abstract class ApplicationComponentBase implements ApplicationInjector, be.a_2.a_3,
        dagger.hilt.android.internal.managers.c_2.a_2, fe.a_2 {
}
