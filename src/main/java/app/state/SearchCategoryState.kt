/*
 * Search-by-category states; unlike some sibling state classes, Error here exposes its message as
 * a readable property.
 */
package app.state

import com.gardevex.wallpaperpro.model.search.category.SearchCategoryResponse

sealed class SearchCategoryState {
    object Idle : SearchCategoryState()
    object Loading : SearchCategoryState()
    class Success(val response: SearchCategoryResponse) : SearchCategoryState()
    class Error(val message: String) : SearchCategoryState()
}
