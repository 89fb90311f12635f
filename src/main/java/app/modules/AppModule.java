package app.modules;

/**
 * The app's Dagger module; the singleton component holds it and writes its bindings inline.
 */
public final class AppModule {
}
