/*
 * Wraps a nullable list of Data items with a non-null Int success code.
 */
package com.gardevex.wallpaperpro.model.search.category

import androidx.annotation.Keep

@Keep
data class SearchCategoryResponse(
    val data: List<Data>?,
    val success: Int
)
