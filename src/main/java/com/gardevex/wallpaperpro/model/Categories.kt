/*
 * Holds one category with its thumbnail, wallpaper count and sort order.
 */
package com.gardevex.wallpaperpro.model

import androidx.annotation.Keep

@Keep
data class Categories(
 val id: Int?,
 val name: String = "",
 val thumbnail: String = "",
 val wallpaper_count: Int = 0,
 val order: Int?
)
