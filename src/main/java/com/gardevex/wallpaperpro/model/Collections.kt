/*
 * Holds a named collection and its wallpapers, and only the name can change.
 */
package com.gardevex.wallpaperpro.model

import androidx.annotation.Keep

@Keep
data class Collections(
    val id: Int?,
    var name: String = "",
    val wallpapers: List<com.gardevex.wallpaperpro.model.collections.collectionsResponse.Wallpaper>
)
