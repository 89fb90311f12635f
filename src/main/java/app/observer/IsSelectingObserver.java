/*
 * An Observer of Boolean whose onChanged does nothing and holds no state, so the single INSTANCE
 * can be registered wherever it is needed.
 */
package app.observer;

import androidx.lifecycle.Observer;

/**
 * Observes the select adapter's selecting flag; the screen shows nothing for it.
 */
public final class IsSelectingObserver implements Observer<Boolean> {
    public static final IsSelectingObserver INSTANCE = new IsSelectingObserver();

    @Override
    public void onChanged(Boolean isSelecting) {
    }
}
