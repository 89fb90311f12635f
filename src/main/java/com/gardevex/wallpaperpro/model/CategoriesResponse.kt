/*
 * Wraps a list of categories with a success code, and data may be null.
 */
package com.gardevex.wallpaperpro.model

import androidx.annotation.Keep

@Keep
data class CategoriesResponse(
 val success: Int,
 val data: List<Categories>?
)
