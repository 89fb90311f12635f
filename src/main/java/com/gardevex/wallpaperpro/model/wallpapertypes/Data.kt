/*
 * Holds one wallpaper type record, and any of its nullable fields may be absent.
 */
package com.gardevex.wallpaperpro.model.wallpapertypes

import androidx.annotation.Keep

@Keep
data class Data(
    val created_at: String?,
    val id: Int?,
    val no_of_wallpapers: Int?,
    val order: Int?,
    val status: Int?,
    val type: String?,
    val updated_at: String?
)
