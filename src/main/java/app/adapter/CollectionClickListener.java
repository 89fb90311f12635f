/*
 * Sends a collection click to one of two adapters' listeners, chosen by kind. Kind 0 uses a
 * CollectionsAdapter and passes the captured position and collection. Any other value uses a
 * CollectionAdapter and passes only the collection. Position and item are fixed when the listener
 * is built, so they describe the row as it was bound.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gardevex.wallpaperpro.model.Collections;

public final class CollectionClickListener implements View.OnClickListener {
    
    public final int kind;
    
    public final RecyclerView.Adapter owner;
    
    /**
     * Read only in kind 0; the default branch ignores it.
     */
    public final int position;
    
    public final Collections item;
    
    public CollectionClickListener(RecyclerView.Adapter adapter, int position, Collections item, int kind) {
        this.kind = kind;
        this.owner = adapter;
        this.position = position;
        this.item = item;
    }
    
    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                final CollectionsAdapter adapter = (CollectionsAdapter)this.owner;
                final CollectionsAdapter.OnCollectionClickListener listener = adapter.listener;
                // A missing listener turns the click into a no-op in either branch.
                if (listener != null) {
                    listener.onCollectionClick(position, item);
                }
                return;
            }
            default: {
                final CollectionAdapter adapter = (CollectionAdapter)this.owner;
                final CollectionAdapter.OnCollectionClickListener listener = adapter.clickListener;
                if (listener != null) {
                    listener.onCollectionClick(item);
                }
                return;
            }
        }
    }
}
