/*
 * A list of wallpapers and a success code; either may be null.
 */
package com.gardevex.wallpaperpro.model

import androidx.annotation.Keep

@Keep
data class WallpaperResponse(
    val data: List<Wallpaper>?,
    val success: Int?
)
