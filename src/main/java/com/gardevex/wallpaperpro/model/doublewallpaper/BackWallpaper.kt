/*
 * Carries the metadata of one wallpaper: counters, paths, pixel sizes, flags and text fields.
 * Every property is nullable, so callers must handle null for each one.
 */
package com.gardevex.wallpaperpro.model.doublewallpaper

import androidx.annotation.Keep

/**
 * Keeps this class and its members from being stripped or renamed when the build shrinks code.
 */
@Keep
data class BackWallpaper(
    val author: Int?,
    val category: Int?,
    val comments: Int?,
    val date_created: String?,
    val date_updated: String?,
    val description: String?,
    val downloads: Int?,
    val home_and_lock_paths: String?,
    val id: Int?,
    val is_editor_choice: Int?,
    val is_premium: Int?,
    val likes: Int?,
    val orientation: String?,
    val privacy: Int?,
    val tags: String?,
    val thumbnail_height: Int?,
    val thumbnail_path: String?,
    val thumbnail_width: Int?,
    val title: String?,
    val views: Int?,
    val wallpaper_height: Int?,
    val wallpaper_path: String?,
    val wallpaper_size: String?,
    val wallpaper_type: Int?,
    val wallpaper_width: Int?
)
