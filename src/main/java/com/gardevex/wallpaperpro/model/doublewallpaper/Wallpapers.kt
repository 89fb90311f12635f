/*
 * Pairs an optional back wallpaper with an optional front wallpaper; either may be null.
 */
package com.gardevex.wallpaperpro.model.doublewallpaper

import androidx.annotation.Keep

@Keep
data class Wallpapers(
    val back_wallpaper: BackWallpaper?,
    val front_wallpaper: FrontWallpaper?
)
