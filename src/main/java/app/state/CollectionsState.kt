/*
 * Collections-load states; Idle and Loading are singletons, while Success wraps one
 * CollectionsResponse per instance.
 */
package app.state

import com.gardevex.wallpaperpro.model.collections.collectionsResponse.CollectionsResponse

sealed class CollectionsState {
    object Idle : CollectionsState()
    object Loading : CollectionsState()
    class Success(val response: CollectionsResponse) : CollectionsState()
    class Error(message: String) : CollectionsState()
}
