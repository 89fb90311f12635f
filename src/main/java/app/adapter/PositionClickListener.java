/*
 * Calls onRemove on the FeedbackImageAdapter's listener with the position captured when the
 * listener was built.
 */
package app.adapter;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    
    public final FeedbackImageAdapter adapter;
    
    public final int position;
    
    public PositionClickListener(FeedbackImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    
    @Override
    public final void onClick(View view) {
        adapter.listener.onRemove(position);
    }
}
