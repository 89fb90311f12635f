/*
 * Sets AppDatabase's static instance field to null through reflection, so the next getInstance
 * builds a new database.
 */
package com.gardevex.wallpaperpro.room

/**
 * Robolectric keeps statics from one test to the next but gives each a new data folder, so the
 * database singleton is forgotten before a test, as a new process would start without it.
 */
fun forgetDatabase() = AppDatabase::class.java.getDeclaredField("instance").run {
    isAccessible = true
    set(null, null)
}
