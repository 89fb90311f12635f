package app.ui;

import android.view.View;

import com.gardevex.wallpaperpro.ui.activities.MainActivity;

public final class MainActivityLongClickListener implements View.OnLongClickListener {
    public static final MainActivityLongClickListener INSTANCE = new MainActivityLongClickListener();

    @Override
    public final boolean onLongClick(View it) {
        int i = MainActivity.DEFAULT_INDEX;
        // Returning true consumes the long press, so no click or context menu follows.
        return true;
    }
}
