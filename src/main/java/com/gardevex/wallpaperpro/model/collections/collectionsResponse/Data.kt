/*
 * Describes one collection record with nested Wallpaper items; every property is nullable, so
 * readers must handle missing values.
 */
package com.gardevex.wallpaperpro.model.collections.collectionsResponse

import androidx.annotation.Keep

@Keep
data class Data(
    val date_added: String?,
    val date_modified: String?,
    val id: Int?,
    val is_public: Int?,
    val name: String?,
    val user_id: Int?,
    val wallpaper_id: String?,
    val wallpapers: List<Wallpaper>?
)
