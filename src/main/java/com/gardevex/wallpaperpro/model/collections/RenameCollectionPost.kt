/*
 * Pairs a new name with a collection id and a user id.
 */
package com.gardevex.wallpaperpro.model.collections

import androidx.annotation.Keep

@Keep
data class RenameCollectionPost(
    val name: String,
    val collection_id: Int,
    val user_id: Int
)
