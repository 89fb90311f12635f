/*
 * Pairs a nullable list of type records with a nullable success flag.
 */
package com.gardevex.wallpaperpro.model.wallpapertypes

import androidx.annotation.Keep

@Keep
data class WallpaperTypesResponse(
    val data: List<Data>?,
    val success: Int?
)
