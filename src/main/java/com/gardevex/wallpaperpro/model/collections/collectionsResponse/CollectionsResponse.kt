/*
 * Wraps an optional list of Data records, which may itself be null.
 */
package com.gardevex.wallpaperpro.model.collections.collectionsResponse

import androidx.annotation.Keep

@Keep
data class CollectionsResponse(
    val data: List<Data>?
)
