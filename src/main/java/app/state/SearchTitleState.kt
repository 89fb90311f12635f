/*
 * Title-search load states; consumers read data only from Success and display text from
 * Error.message.
 */
package app.state

import com.gardevex.wallpaperpro.model.search.title.SearchTitleResponse

sealed class SearchTitleState {
    object Idle : SearchTitleState()
    object Loading : SearchTitleState()
    class Success(val response: SearchTitleResponse) : SearchTitleState()
    class Error(val message: String) : SearchTitleState()
}
