/*
 * Long-click handler that consumes the event by returning true and does nothing else. It holds no
 * state, so one shared instance is enough.
 */
package app.ui;

import android.view.View;

public final class MainActivityLongClickListener implements View.OnLongClickListener {
    public static final MainActivityLongClickListener INSTANCE = new MainActivityLongClickListener();

    @Override
    public final boolean onLongClick(View it) {
        return true;
    }
}
