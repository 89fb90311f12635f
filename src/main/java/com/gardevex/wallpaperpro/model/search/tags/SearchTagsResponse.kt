/*
 * Wraps a tag search reply: a nullable list of Data items and a non-null Int success flag.
 */
package com.gardevex.wallpaperpro.model.search.tags

import androidx.annotation.Keep

@Keep
data class SearchTagsResponse(
    val data: List<Data>?,
    val success: Int
)
