/*
 * Preview pager over the wallpaper list held by the shared view model. onViewCreated copies that
 * list into the adapter, jumps to the requested position, wires the buttons, and keeps the view
 * model's collections in step with the collections state. Downloads report back through
 * DownloadListener, which DownloadCompletedReceiver reaches through its static listener.
 * setAsWallpaper loads the full bitmap on the IO dispatcher, and the callback that closes the
 * loading dialog also shows the result on the main thread.
 */
package com.gardevex.wallpaperpro.ui.fragments

import android.app.Activity
import android.app.WallpaperManager
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.adapter.ClickDispatcher
import app.adapter.CollectionAdapter
import app.adapter.PreviewAdapter
import app.click.PreviewPageChangeListener
import app.click.WallpaperActionClickListener
import app.click.WallpaperDrawableCallback
import app.click.WallpaperOpenActionClickListener
import app.click.WallpaperOpenClickListener
import app.click.PremiumAndCollectionClickListener
import app.click.WallpaperOpenHiltBase
import app.listener.ClickListener
import app.state.CollectionsState
import com.gardevex.wallpaperpro.model.Collections
import app.wallpaper.download.WallpaperActionListener
import app.wallpaper.download.WallpaperUtils
import com.bumptech.glide.Glide
import com.gardevex.wallpaperpro.data.WallpaperViewModel
import com.gardevex.wallpaperpro.model.Wallpaper
import com.gardevex.wallpaperpro.receiver.DownloadCompletedReceiver
import com.gardevex.wallpaperpro.room.AppDatabase
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.WallpaperOpenBinding
import download.DownloadListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import requests.RequestHandler
import com.nabinbhandari.android.permissions.PermissionHandler

/**
 * Full-screen preview pager over the list it was opened with (WallpaperActions.wallpapers), starting
 * at the "position" argument, with the heart, set, download, add-to-collection, premium and back
 * buttons.
 */
class WallpaperOpenFragment : WallpaperOpenHiltBase(), DownloadListener {

    val viewModel: WallpaperViewModel by activityViewModels()
    lateinit var binding: WallpaperOpenBinding
    lateinit var preferences: WallpaperActionListener
    lateinit var collectionAdapter: CollectionAdapter
    var adapter = PreviewAdapter()
    @JvmField var currentPosition = 0
    @JvmField var wallpaperPath: String? = null
    /**
     * Null until onViewCreated creates it; callers use a safe call, so a download requested before
     * then does nothing.
     */
    @JvmField var downloader: RequestHandler? = null
    var placeholderDrawable: Drawable? = null
    var backgroundDrawable: Drawable? = null
    val crossFadeFactory = 300
    /**
     * Lazy with requireContext, so the first access must happen while the fragment is attached or
     * it throws IllegalStateException.
     */
    val database by lazy { AppDatabase.getInstance(requireContext()) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = WallpaperOpenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // getInt yields 0 when the key is missing, and the elvis covers absent arguments, so both
        // cases open the first page.
        currentPosition = arguments?.getInt("position") ?: 0
        // A copy, so later changes to the view model's list do not alter the pages already shown.
        adapter.items = ArrayList(viewModel.wallpapers)
        adapter.previewListener = WallpaperDrawableCallback(this)
        downloader = RequestHandler(requireActivity())
        // A single static slot: the most recently opened preview receives download results and
        // replaces any earlier one.
        DownloadCompletedReceiver.listener = this
        // The add-to-collection sheet lists the user's collections as the collections tab keeps them.
        viewLifecycleOwner.lifecycleScope.launch {
            // Runs only while the view exists. A Success rebuilds the list, turning null names
            // into empty text, null wallpaper lists into empty lists and null data into no
            // collections; other states leave the list unchanged.
            viewModel.collectionsState.collect { state ->
                if (state is CollectionsState.Success) viewModel.collections = state.response.data
                    ?.map { Collections(it.id, it.name ?: "", it.wallpapers ?: emptyList()) }?.toMutableList() ?: mutableListOf()
            }
        }
        viewModel.loadCollections()
        binding.apply {
            previewViewPager.adapter = adapter
            previewViewPager.registerOnPageChangeCallback(PreviewPageChangeListener(this@WallpaperOpenFragment, this))
            // Set after the adapter is attached and without animation; ViewPager2 clamps the
            // index, so position 12 on a 10-item list opens item 9.
            previewViewPager.setCurrentItem(currentPosition, false)
            btnBack.setOnClickListener(WallpaperOpenClickListener(this@WallpaperOpenFragment, 0))
            stubTutorial.setOnClickListener(WallpaperOpenClickListener(this@WallpaperOpenFragment, 1))
            btnPremium.setOnClickListener(PremiumAndCollectionClickListener(this@WallpaperOpenFragment, 0))
            btnSet.setOnClickListener(WallpaperOpenActionClickListener(this@WallpaperOpenFragment, 0))
            btnAddCollection.setOnClickListener(WallpaperOpenActionClickListener(this@WallpaperOpenFragment, 1))
            btnDownload.setOnClickListener(ClickListener(this@WallpaperOpenFragment, 2))
            favoriteIcon.setOnClickListener(ClickDispatcher(this@WallpaperOpenFragment, this, 2))
        }
    }

    /** Ad pages hide the wallpaper buttons. */
    fun setImageMode(isImage: Boolean) {
        binding.layoutOptions.isVisible = isImage
    }

    /** A tap on the page shows or hides the buttons. */
    fun showWallpaperOptions(activity: FragmentActivity, wallpaper: Wallpaper) {
        binding.layoutOptions.isVisible = !binding.layoutOptions.isVisible
    }

    /** Downloads the wallpaper by its type (image to DCIM, video or GIF to Downloads). */
    fun openWallpaper(activity: Activity, wallpaper: Wallpaper) =
        WallpaperActionClickListener(wallpaper, this, activity).onClick(binding.root)

    /**
     * Unlike the methods here that return when detached, requireActivity throws if the fragment
     * has no activity.
     */
    fun handleWallpaper(wallpaper: Wallpaper) = openWallpaper(requireActivity(), wallpaper)

    /** Fetches the full image and sets it on the home and lock screens. */
    fun setAsWallpaper(wallpaper: Wallpaper) {
        val activity = activity ?: return
        WallpaperUtils.showHideLoadingDialog(activity, true, getString(R.string.setting_wallpaper))
        // Glide's submit().get() blocks and must not run on the main thread, so the work uses IO;
        // the coroutine is bound to the fragment's lifecycle.
        lifecycleScope.launch(Dispatchers.IO) {
            val bitmap = try {
                Glide.with(activity).asBitmap().load(wallpaper.wallpaper_path).submit().get()
            } catch (e: Exception) {
                // A failed load yields null, which leads to the error snackbar below.
                null
            }
            // It is also invoked from the IO coroutine, so it switches to Main before touching the
            // dialog and the snackbar.
            val finish: (Boolean) -> Unit = { done ->
                lifecycleScope.launch(Dispatchers.Main) {
                    WallpaperUtils.showHideLoadingDialog(activity, false, "")
                    showSnackbar(getString(if (done) R.string.set_as_wallpaper else R.string.error), binding.previewViewPager)
                }
            }
            // FLAG_SYSTEM or FLAG_LOCK is 1 or 2, giving 3, so one call targets both the home
            // screen and the lock screen.
            if (bitmap != null) setAsWallpaper(WallpaperManager.FLAG_SYSTEM or WallpaperManager.FLAG_LOCK, bitmap, finish)
            else finish(false)
        }
    }

    override fun onDownloadSuccess() {
        // Returns without any message when the fragment is detached, because the dialog needs an
        // activity.
        val activity = activity ?: return
        WallpaperUtils.showHideLoadingDialog(activity, false, "")
        showSnackbar(getString(R.string.download_complete), binding.previewViewPager)
    }

    override fun onDownloadFailed(message: String) {
        // The failure message is not shown; the user sees the fixed download-failed text.
        val activity = activity ?: return
        WallpaperUtils.showHideLoadingDialog(activity, false, "")
        showSnackbar(getString(R.string.download_failed), binding.previewViewPager)
    }

    /** Below API 33, downloads the GIF once storage permission is granted. */
    class GifPermissionHandler(private val fragment: WallpaperOpenFragment, private val wallpaper: Wallpaper) : PermissionHandler() {
        override fun onGranted() {
            // Saved as Live- plus the id, so wallpaper 42 becomes Live-42.gif; nothing happens
            // while downloader is null.
            fragment.downloader?.download(wallpaper.wallpaper_path.toString(), "Live-${wallpaper.id}.gif")
        }
    }
}
