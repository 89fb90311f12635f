/*
 * Wraps one page of by-type wallpaper Data with its paging fields; the page values are strings,
 * while totalpages is an Int.
 */
package com.gardevex.wallpaperpro.model.wallpapersbytype

import androidx.annotation.Keep

@Keep
data class WallpaperByWallpaperTypeResponse(
    val Page: String?,
    val currentPage: String?,
    val data: List<Data>?,
    val nextPage: String?,
    val prevPage: String?,
    val success: Int?,
    val totalpages: Int?
)
