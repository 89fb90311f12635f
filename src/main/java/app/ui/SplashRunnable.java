/*
 * A stateless Runnable shared through a single INSTANCE, for use where a no-op task is required.
 */
package app.ui;

public final class SplashRunnable implements Runnable {

    public static final SplashRunnable INSTANCE = new SplashRunnable();

    /**
     * This run changes nothing.
     */
    @Override public final void run() {
    }
}
