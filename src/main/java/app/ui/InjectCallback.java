/*
 * Forwards the activity's context-available event to HiltBaseActivity.inject(), which performs the
 * one-time member injection.
 */
package app.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class InjectCallback implements OnContextAvailableListener {
    public  final HiltBaseActivity component;

    public InjectCallback(HiltBaseActivity component) {
        this.component = component;
    }

    @Override
    public final void onContextAvailable(Context context) {
        this.component.inject();
    }
}
