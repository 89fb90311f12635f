package app.adapter;

import android.view.View;

import com.gardevex.wallpaperpro.model.Collections;

import kotlin.jvm.internal.Intrinsics;

/**
 * Unlike CollectionClickListener, this passes the clicked view along with the bound position and
 * collection.
 */
public final class CollectionItemClickListener implements View.OnClickListener {
    
    public final CollectionsAdapter owner;
    
    public final int position;
    
    public final Collections item;
    
    public CollectionItemClickListener(CollectionsAdapter collectionsAdapter, int n, Collections collections) {
        this.owner = collectionsAdapter;
        this.position = n;
        this.item = collections;
    }
    
    @Override
    public final void onClick(View view) {
        final CollectionsAdapter adapter = this.owner;
        final int position = this.position;
        final Collections collection = this.item;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(collection, "$item");
        CollectionsAdapter.OnCollectionClickListener listener = adapter.listener;
        if (listener != null) {
            // The view must be non-null. A null view throws before the listener runs.
            Intrinsics.checkNotNullExpressionValue(view, "it");
            listener.onCollectionActionClick(view, position, collection);
        }
    }
}
