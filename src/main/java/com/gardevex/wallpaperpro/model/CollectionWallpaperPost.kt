/*
 * Links a list of wallpaper ids to one collection for one user.
 */
package com.gardevex.wallpaperpro.model

import androidx.annotation.Keep

@Keep
data class CollectionWallpaperPost(
    val collection_id: Int,
    val user_id: Int,
    val wallpaper_id: List<Int>
)
