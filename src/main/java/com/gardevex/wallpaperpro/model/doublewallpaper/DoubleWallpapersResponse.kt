/*
 * Top-level result holding a list of Data groups and a success code, both nullable.
 */
package com.gardevex.wallpaperpro.model.doublewallpaper

import androidx.annotation.Keep

@Keep
data class DoubleWallpapersResponse(
    val data: List<Data>?,
    val success: Int?
)
