/*
 * Reads the front and back image addresses from the arguments into two fields and shows them with
 * Glide. On apply it loads both as bitmaps on the IO dispatcher, sets the home screen and then the
 * lock screen, and reports one combined result by toast on the main thread.
 */
package com.gardevex.wallpaperpro.ui.fragments.doublewallpaper

import android.app.WallpaperManager
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.click.BaseFragment
import app.click.FragmentActionClickListener
import app.listener.ClickListener
import app.ui.ViewClickListener
import app.wallpaper.download.WallpaperUtils
import com.bumptech.glide.Glide
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.FragmentDoubleWallpaperApplyBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Shows one double wallpaper, its front image for the home screen and its back image for the lock
 * screen, which the swap button exchanges, and applies the pair.
 */
class DoubleWallpaperApplyFragment : BaseFragment() {
    lateinit var binding: FragmentDoubleWallpaperApplyBinding
    var firstWallpaper: String? = null
    var secondWallpaper: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDoubleWallpaperApplyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // getString gives null for a missing key, and Glide then loads no image into that view.
        firstWallpaper = arguments?.getString("front")
        secondWallpaper = arguments?.getString("back")
        refreshWallpapers()
        binding.btnSwap.setOnClickListener(ClickListener(this, 7))
        binding.btnApply.setOnClickListener(ViewClickListener(this, 6))
        binding.ivBack.setOnClickListener(FragmentActionClickListener(this, 2))
    }

    /**
     * Reads both fields on each call, so a call after they change brings the views in line with
     * them.
     */
    fun refreshWallpapers() {
        Glide.with(this).load(firstWallpaper).into(binding.ivFirst)
        Glide.with(this).load(secondWallpaper).into(binding.ivSecond)
    }

    /** Sets the first image on the home screen and the second on the lock screen. */
    fun applyWallpapers() {
        val activity = activity ?: return
        WallpaperUtils.showHideLoadingDialog(activity, true, getString(R.string.setting_wallpaper))
        lifecycleScope.launch(Dispatchers.IO) {
            var done = false
            try {
                // Both bitmaps are fetched before anything is set, so a failed load of either one
                // leaves both screens unchanged.
                val home: Bitmap = Glide.with(activity).asBitmap().load(firstWallpaper).submit().get()
                val lock: Bitmap = Glide.with(activity).asBitmap().load(secondWallpaper).submit().get()
                setAsWallpaper(WallpaperManager.FLAG_SYSTEM, home) { done = it }
                // done is read right after the first call, so the lock step runs only if the
                // callback has already reported success by then.
                if (done) setAsWallpaper(WallpaperManager.FLAG_LOCK, lock) { done = it }
            } catch (e: Exception) {
                // Any exception counts as failure. Trace: the home image is set, then the lock
                // step fails, done ends false, and the error toast shows even though the home
                // screen changed.
                done = false
            }
            launch(Dispatchers.Main) {
                WallpaperUtils.showHideLoadingDialog(activity, false, "")
                showToast(getString(if (done) R.string.set_as_wallpaper else R.string.error))
            }
        }
    }
}
