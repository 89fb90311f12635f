/*
 * Sealed categories-load states; only Success carries data, so an exhaustive when needs no else
 * branch.
 */
package app.state

import com.gardevex.wallpaperpro.model.CategoriesResponse

sealed class CategoriesState {
    object Idle : CategoriesState()
    object Loading : CategoriesState()
    class Success(val response: CategoriesResponse) : CategoriesState()
    class Error(message: String) : CategoriesState()
}
