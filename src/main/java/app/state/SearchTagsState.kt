/*
 * Tag-search load states; Success carries the SearchTagsResponse and Error keeps a readable
 * message string.
 */
package app.state

import com.gardevex.wallpaperpro.model.search.tags.SearchTagsResponse

sealed class SearchTagsState {
    object Idle : SearchTagsState()
    object Loading : SearchTagsState()
    class Success(val response: SearchTagsResponse) : SearchTagsState()
    class Error(val message: String) : SearchTagsState()
}
