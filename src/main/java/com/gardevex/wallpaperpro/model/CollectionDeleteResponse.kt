/*
 * Carries the message and success code returned after a collection is deleted.
 */
package com.gardevex.wallpaperpro.model

import androidx.annotation.Keep

@Keep
data class CollectionDeleteResponse(
    val message: String,
    val success: Int
)
