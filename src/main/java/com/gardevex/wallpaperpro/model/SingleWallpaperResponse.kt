/*
 * One wallpaper and a success code; both may be null.
 */
package com.gardevex.wallpaperpro.model

import androidx.annotation.Keep

@Keep
data class SingleWallpaperResponse(
    val data: SingleWallpaper?,
    val success: Int?
)
