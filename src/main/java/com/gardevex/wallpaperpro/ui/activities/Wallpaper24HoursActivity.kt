/*
 * Screen whose onCreate only attaches binding's root after the base class's setup; binding must
 * already be assigned by then, because reading an unset lateinit throws.
 */
package com.gardevex.wallpaperpro.ui.activities

import android.os.Bundle
import app.ui.Wallpaper24HoursActivityBase
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.ActivityWallpaper24HoursBinding

/**
 * The 24-hours wallpaper screen; its injector inflates the layout into binding.
 */
class Wallpaper24HoursActivity : Wallpaper24HoursActivityBase() {
    lateinit var binding: ActivityWallpaper24HoursBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
