package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gardevex.wallpaperpro.model.Collections;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 expects a CollectionsAdapter owner and passes the position too. Any other kind expects a
 * CollectionAdapter and passes only the item.
 */
public final class CollectionClickListener implements View.OnClickListener {
    
    public final int kind;
    
    public final RecyclerView.Adapter owner;
    
    public final int position;
    
    public final Collections item;
    
    public CollectionClickListener(RecyclerView.Adapter adapter, int n, Collections collections, int kind) {
        this.kind = kind;
        this.owner = adapter;
        // The position is fixed when the listener is created and is not re-read at click time.
        this.position = n;
        this.item = collections;
    }
    
    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                final CollectionsAdapter adapter = (CollectionsAdapter)this.owner;
                final int position = this.position;
                final Collections collection = this.item;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(collection, "$item");
                final CollectionsAdapter.OnCollectionClickListener listener = adapter.listener;
                // With no listener set, the click does nothing.
                if (listener != null) {
                    listener.onCollectionClick(position, collection);
                }
                return;
            }
            default: {
                final CollectionAdapter adapter = (CollectionAdapter)this.owner;
                final Collections collection = this.item;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(collection, "$item");
                final CollectionAdapter.OnCollectionClickListener listener = adapter.clickListener;
                if (listener != null) {
                    listener.onCollectionClick(collection);
                }
                return;
            }
        }
    }
}
