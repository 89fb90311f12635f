package app.animation;

/**
 * Null-object listener used as the default; every callback does nothing.
 */
public final class NoOpAnimationListener implements AnimationListener {

    @Override
    public final void onAnimationEnd() { }
    @Override
    public final void onAnimationStart() { }

    @Override
    public final void onAnimationUpdate(float value) { }
}
