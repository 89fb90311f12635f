/*
 * Names the collection to delete by its id, along with the user id.
 */
package com.gardevex.wallpaperpro.model

import androidx.annotation.Keep

@Keep
data class CollectionDeleteRequest(
    val id: Int,
    val user_id: Int
)
