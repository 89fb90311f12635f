/*
 * Groups wallpaper Data items under a name, and the list starts empty by default.
 */
package com.gardevex.wallpaperpro.model

import androidx.annotation.Keep
import com.gardevex.wallpaperpro.model.doublewallpaper.Data

@Keep
data class DoubleWallpapers(
    var name: String,
    var wallpapers: List<Data> = mutableListOf()
)
