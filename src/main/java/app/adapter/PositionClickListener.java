package app.adapter;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards only the bound position to the adapter's listener.
 */
public final class PositionClickListener implements View.OnClickListener {
    
    public final FeedbackImageAdapter owner;
    
    public final int position;
    
    public PositionClickListener(FeedbackImageAdapter feedbackImageAdapter, int n) {
        this.owner = feedbackImageAdapter;
        this.position = n;
    }
    
    @Override
    public final void onClick(View view) {
        final FeedbackImageAdapter adapter = this.owner;
        final int position = this.position;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        // The listener must be set before any click, or this throws NullPointerException.
        adapter.listener.onRemove(position);
    }
}
