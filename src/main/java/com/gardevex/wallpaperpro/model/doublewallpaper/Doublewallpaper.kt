/*
 * Pairs an id and a name with a Wallpapers value, and each property may be null.
 */
package com.gardevex.wallpaperpro.model.doublewallpaper

import androidx.annotation.Keep

@Keep
data class Doublewallpaper(
    val id: Int?,
    val name: String?,
    val wallpapers: Wallpapers?
)
