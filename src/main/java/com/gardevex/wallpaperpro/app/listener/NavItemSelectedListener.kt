/*
 * Maps the selected bottom-bar item to WallpaperManager flags held in the fragment's cropTarget.
 * Returning true keeps the tapped item shown as selected.
 */
package com.gardevex.wallpaperpro.app.listener

import android.app.WallpaperManager
import android.view.MenuItem
import com.gardevex.wallpaperpro.ui.fragments.CropFragment
import com.google.android.material.navigation.NavigationBarView
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R

/**
 * Crop screen's bottom bar: picks the screen the cropped wallpaper is set on.
 */
class NavItemSelectedListener(private val fragment: CropFragment, private val type: Int) :
    NavigationBarView.OnItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        fragment.cropTarget = when (item.itemId) {
            R.id.lock_screen -> WallpaperManager.FLAG_LOCK
            // The or combines both bits, so a single set covers the home and lock screens. Any
            // other item falls back to FLAG_SYSTEM alone.
            R.id.both_screens -> WallpaperManager.FLAG_SYSTEM or WallpaperManager.FLAG_LOCK
            else -> WallpaperManager.FLAG_SYSTEM
        }
        return true
    }
}
