/*
 * Bundles a list of wallpaper ids with a user id and a collection id.
 */
package com.gardevex.wallpaperpro.model.collections

import androidx.annotation.Keep

@Keep
data class DeleteFromCollection(
    val wallpaper_id_rem: List<Int>,
    val user_id: Int,
    val collection_id: Int,
)
