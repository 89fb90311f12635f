/*
 * Holds a collection name and a user id as one immutable value.
 */
package com.gardevex.wallpaperpro.model.collections

import androidx.annotation.Keep

@Keep
data class CollectionPost(
    val name: String,
    val user_id: Int
)
