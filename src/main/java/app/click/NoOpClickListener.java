package app.click;

import android.view.View;

/**
 * Stateless; share INSTANCE rather than creating new ones.
 */
public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        // Swallows the click without doing anything.
    }

    public static final NoOpClickListener INSTANCE = new NoOpClickListener();
}
