/*
 * Single hook that InjectableApplication.onCreate calls once on the app-wide component.
 */
package app.di;

public interface ApplicationInjector {
    void injectApplication();
}
