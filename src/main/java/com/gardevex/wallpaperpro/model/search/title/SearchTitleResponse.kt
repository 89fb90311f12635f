/*
 * Holds the result of a title search as a nullable list of Wallpaper items.
 */
package com.gardevex.wallpaperpro.model.search.title

import androidx.annotation.Keep
import com.gardevex.wallpaperpro.model.collections.collectionsResponse.Wallpaper

@Keep
data class SearchTitleResponse(
    var data: List<Wallpaper>?,
)
