/*
 * Groups a list of Doublewallpaper entries under an id and a name, and any of the three may be
 * null.
 */
package com.gardevex.wallpaperpro.model.doublewallpaper

import androidx.annotation.Keep

@Keep
data class Data(
    val doublewallpapers: List<Doublewallpaper>?,
    val id: Int?,
    val name: String?
)
