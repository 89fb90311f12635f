/*
 * View model holding only the injected WallpaperRepository, with no methods.
 */
package com.gardevex.wallpaperpro.viewmodels

import androidx.lifecycle.ViewModel
import app.repository.WallpaperRepository

class HomeWallpapersViewModel(private val repository: WallpaperRepository) : ViewModel()
