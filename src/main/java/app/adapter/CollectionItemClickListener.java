/*
 * Sends a click on a collection row's action view to the CollectionsAdapter listener, passing the
 * clicked view along with the position and collection captured at construction, and does nothing
 * when no listener is set.
 */
package app.adapter;

import android.view.View;

import com.gardevex.wallpaperpro.model.Collections;

public final class CollectionItemClickListener implements View.OnClickListener {
    
    public final CollectionsAdapter adapter;
    
    public final int position;
    
    public final Collections collection;
    
    public CollectionItemClickListener(CollectionsAdapter adapter, int position, Collections collection) {
        this.adapter = adapter;
        this.position = position;
        this.collection = collection;
    }
    
    @Override
    public final void onClick(View view) {
        CollectionsAdapter.OnCollectionClickListener listener = adapter.listener;
        if (listener != null) {
            listener.onCollectionActionClick(view, position, collection);
        }
    }
}
