/*
 * Shows one wallpaper, picked by the wallpaper_id argument, and lets the user download, favourite,
 * share or apply it. onViewCreated asks the activity-scoped view model for the wallpaper, and the
 * collector started in onCreate turns each state into UI: it stores the loaded wallpaper and shows
 * it with Glide or a looping ExoPlayer, depending on wallpaper_type. All buttons but back read
 * that stored wallpaper, so they do nothing until a Success has arrived. The fragment also
 * registers itself as DownloadCompletedReceiver's listener, and its download callbacks hide the
 * loading dialog and then either report failure or hand wallpaperPath to the live wallpaper flow.
 */
package com.gardevex.wallpaperpro.ui.fragments

import android.app.WallpaperManager
import android.Manifest
import android.content.ComponentName
import android.content.pm.PackageManager
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.click.MultiActionClickListener
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.click.WallpaperShareHiltBase
import app.click.SaveWallpaperAction
import app.ui.ViewClickHandler
import app.ui.ViewClickListener
import app.wallpaper.download.WallpaperActionListener
import app.wallpaper.download.WallpaperUtils
import requests.RequestHandler
import app.click.PlayerStateListener
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gardevex.wallpaperpro.data.WallpaperViewModel
import com.gardevex.wallpaperpro.gif.GifWallpaperService
import com.gardevex.wallpaperpro.model.SingleWallpaper
import com.gardevex.wallpaperpro.receiver.DownloadCompletedReceiver
import com.gardevex.wallpaperpro.room.AppDatabase
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R
import dagger.hilt.android.AndroidEntryPoint
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.WallpaperShareBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import download.DownloadListener
import app.state.SingleWallpaperState
import app.click.ThrottledClickListener
import javax.inject.Inject

@AndroidEntryPoint
class WallpaperShareFragment : WallpaperShareHiltBase(), DownloadListener {

    /**
     * Scoped to the activity, so every fragment of that activity that uses activityViewModels gets
     * this same WallpaperViewModel instance.
     */
    val viewModel: WallpaperViewModel by activityViewModels()

    /**
     * Non-null only between onCreateView and onDestroyView; every view access goes through ?. so
     * updates that arrive outside that window are skipped.
     */
    @JvmField var binding: WallpaperShareBinding? = null
    /**
     * Set from each Success state and null until then; the click guards treat null as not loaded
     * yet.
     */
    @JvmField var wallpaper: SingleWallpaper? = null
    /**
     * Read by onDownloadSuccess to decide how to apply the downloaded file; if it is null, that
     * callback only hides the loading dialog.
     */
    @JvmField var wallpaperPath: String? = null
    /**
     * Replaced with a new RequestHandler on every onViewCreated.
     */
    @JvmField var downloader: RequestHandler? = null
    /**
     * Holds the sheet most recently opened by the More button so that hideBottomSheet can close
     * it.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null

    @Inject
    lateinit var preferences: WallpaperActionListener

    /**
     * Built on first access, which needs the fragment attached because requireContext throws
     * otherwise; later reads reuse the same instance.
     */
    val database by lazy {
        AppDatabase.getInstance(requireContext())
    }

    /* =========================
       PLAYER
       ========================= */
    private var player: ExoPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Started in onCreate, so the collector outlives view recreation; binding can be null
        // while it runs, which is why each view update uses safe calls.
        lifecycleScope.launchWhenCreated {
            viewModel.singleWallpaperState.collectLatest { state ->
                when (state) {

                    is SingleWallpaperState.Idle -> Unit

                    is SingleWallpaperState.Loading -> {
                        binding?.shareProgress?.visibility = View.VISIBLE
                    }

                    is SingleWallpaperState.Success -> {
                        // Stored before the activity check below, so the buttons see the wallpaper
                        // even when this emission cannot draw it.
                        wallpaper = state.response.data
                        val ctx = activity ?: return@collectLatest

                        // Type 5 loads an animated GIF into mainImage and type 2 plays in the
                        // ExoPlayer view; any other value, including null, is loaded as a still
                        // image.
                        when (wallpaper?.wallpaper_type) {

                            5 -> { // GIF
                                binding?.exoplayerview?.visibility = View.GONE
                                binding?.mainImage?.visibility = View.VISIBLE

                                binding?.mainImage?.let {
                                    Glide.with(ctx)
                                        .asGif()
                                        .load(wallpaper?.wallpaper_path)
                                        .into(it)
                                }

                                binding?.shareProgress?.visibility = View.GONE
                            }

                            2 -> { // VIDEO
                                binding?.exoplayerview?.visibility = View.VISIBLE
                                binding?.mainImage?.visibility = View.GONE

                                // A player is built only when none exists, and onDestroyView
                                // releases and clears it, so each view gets at most one player and
                                // a repeated Success keeps the current one.
                                if (player == null) {
                                    player = ExoPlayer.Builder(ctx).build().apply {
                                        binding?.exoplayerview?.player = this
                                        // The media item has to be set before prepare(), and
                                        // REPEAT_MODE_ALL with a single item loops the video.
                                        setMediaItem(MediaItem.fromUri(wallpaper?.wallpaper_path.toString()))
                                        repeatMode = Player.REPEAT_MODE_ALL
                                        playWhenReady = true
                                        prepare()
                                        addListener(PlayerStateListener(this@WallpaperShareFragment))
                                        play()
                                    }
                                }
                            }

                            else -> { // IMAGE
                                binding?.exoplayerview?.visibility = View.GONE
                                binding?.mainImage?.visibility = View.VISIBLE

                                binding?.mainImage?.let {
                                    Glide.with(ctx)
                                        .load(wallpaper?.wallpaper_path)
                                        .into(it)
                                }

                                binding?.shareProgress?.visibility = View.GONE
                            }
                        }
                    }

                    is SingleWallpaperState.Error -> {
                        // An error only hides the spinner and leaves the wallpaper field as it
                        // was.
                        binding?.shareProgress?.visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WallpaperShareBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing frees the player's resources along with the view; setting the field to null
        // lets the next Success build a fresh player for the new view.
        player?.release()
        player = null
        // The views and the download listener go with the view; the next view registers again.
        binding = null
        // The identity check clears the listener only if this fragment is still the one
        // registered, so a listener set by another instance stays in place.
        if (DownloadCompletedReceiver.listener === this) DownloadCompletedReceiver.listener = null
    }

    /* =========================
       DOWNLOAD CALLBACKS
       ========================= */

    override fun onDownloadFailed(message: String) {
        // Nothing happens if the fragment is detached. The dialog call is posted to the main
        // dispatcher so it runs on the main thread whichever thread delivers the callback, and the
        // snackbar is shown only while the view exists.
        activity?.let { ctx ->
            CoroutineScope(Dispatchers.Main).launch {
                WallpaperUtils.showHideLoadingDialog(ctx, false, "Loading Ad, Please Wait")
            }
            binding?.root?.let {
                showSnackbar(ctx.getString(R.string.download_failed), it)
            }
        }
    }

    override fun onDownloadSuccess() {
        Log.i("DOWNLOAD_TAG", "onSuccess: Download Success")

        activity?.let { ctx ->
            CoroutineScope(Dispatchers.Main).launch {
                WallpaperUtils.showHideLoadingDialog(ctx, false, "Loading Ad, Please Wait")
            }

            // A null wallpaperPath stops here once the dialog is hidden. The suffix test is case
            // sensitive, so a path ending in .gif takes the GIF live wallpaper route, while one
            // ending in .GIF or .mp4 goes to setLiveWallpaper.
            wallpaperPath?.let { path ->
                if (path.endsWith(".gif")) {
                    // Saved before any launch attempt, so the path is stored even if both intents
                    // below fail.
                    preferences.setWallpaperPath(path)
                    try {
                        Log.i("MyBaseTag", "chooseWallpaperTypeAndSetWallpaper: 1 ")
                        // First tries the screen that previews GifWallpaperService directly, with
                        // request code 200. If starting it throws, for example because no activity
                        // handles the action, the generic live wallpaper chooser is tried with the
                        // same code, and a toast appears only if that also throws.
                        startActivityForResult(
                            Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                                .putExtra(
                                    WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                                    ComponentName(
                                        ctx,
                                        GifWallpaperService::class.java
                                    )
                                ),
                            200
                        )
                    } catch (e: Exception) {
                        Log.i("MyBaseTag", "chooseWallpaperTypeAndSetWallpaper: 2 ", e)
                        try {
                            Log.i("MyBaseTag", "chooseWallpaperTypeAndSetWallpaper: 3 ")
                            startActivityForResult(
                                Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER)
                                    .putExtra(
                                        WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                                        ComponentName(
                                            ctx, GifWallpaperService::class.java
                                        )
                                    )
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                                200
                            )
                        } catch (e2: Exception) {
                            Log.i("MyBaseTag", "chooseWallpaperTypeAndSetWallpaper: 4 ", e2)
                            Toast.makeText(
                                ctx,
                                "Something went wrong",
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                } else {
                    // Every path that does not end in .gif goes here, together with the injected
                    // preferences.
                    setLiveWallpaper(path, ctx, preferences)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bundle.getInt returns 0 for a missing key, so arguments without wallpaper_id still
        // request id 0; only null arguments skip the request.
        arguments?.getInt("wallpaper_id")?.let { id ->
            viewModel.getWallpaperById(id)
        }

        binding?.apply {
            shareBack.setOnClickListener {
                if (!isAdded || activity == null) return@setOnClickListener
                goBack()
            }

            // The lambda runs through ThrottledClickListener with 700L, and its guard makes a
            // loaded wallpaper a precondition for any download.
            btnDownload.setOnClickListener(ThrottledClickListener(700L) {
                if (!isAdded || activity == null || wallpaper == null) return@ThrottledClickListener

                // From API 30 the tap checks permission first. On 33 and above
                // checkStoragePermission is always true; on 30 to 32 a missing grant triggers a
                // request and this tap downloads nothing. Below 30 the download starts with no
                // check. For example, API 31 without the grant asks for permission, while API 29
                // downloads at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (checkStoragePermission()) lifecycleScope.launch {
                        if (wallpaper?.wallpaper_type == 2) {
                            // Video types use the video download and everything else uses the
                            // image download with its id. The guard above waits for a Success to
                            // set wallpaper.
                            downloadWallpaperVideo(binding, wallpaper?.wallpaper_path!!)
                        } else {
                            downloadWallpaper(
                                binding,
                                wallpaper?.wallpaper_path!!,
                                wallpaper?.id!!
                            )
                        }
                    } else requestStoragePermission()
                } else lifecycleScope.launch {
                    if (wallpaper?.wallpaper_type == 2) {
                        downloadWallpaperVideo(binding, wallpaper?.wallpaper_path!!)
                    } else {
                        downloadWallpaper(
                            binding,
                            wallpaper?.wallpaper_path!!,
                            wallpaper?.id!!
                        )
                    }
                }
            })

            btnFavourite.setOnClickListener {
                // Like share below, this waits for a Success state to set wallpaper.
                if (!isAdded || activity == null || wallpaper == null) return@setOnClickListener
                addToFavoriteList(wallpaper!!, ivFavorite)
            }

            btnShare.setOnClickListener {
                if (!isAdded || activity == null || wallpaper == null) return@setOnClickListener
                shareWallpaper(wallpaper!!)
            }

            btnMore.setOnClickListener {
                if (!isAdded || activity == null) return@setOnClickListener
                // The sheet opens only once a wallpaper is loaded; each tap builds a new dialog
                // and replaces the field.
                wallpaper?.let { wallpaper ->
                    bottomSheetDialog = BottomSheetDialog(requireActivity())
                    val sheetView =
                        layoutInflater.inflate(R.layout.set_as_options, null)

                    // Home screen passes setAfter = true, so it applies the wallpaper, and it
                    // repeats the download button's permission branching.
                    sheetView.findViewById<View>(R.id.home_screen).setOnClickListener {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            if (checkStoragePermission()) lifecycleScope.launch {
                                if (wallpaper.wallpaper_type == 2) {
                                    downloadWallpaperVideo(
                                        binding,
                                        wallpaper.wallpaper_path,
                                        true
                                    )
                                } else {
                                    downloadWallpaper(
                                        binding,
                                        wallpaper.wallpaper_path,
                                        wallpaper.id,
                                        true
                                    )
                                }
                            } else requestStoragePermission()
                        } else lifecycleScope.launch {
                            if (wallpaper.wallpaper_type == 2) {
                                downloadWallpaperVideo(
                                    binding,
                                    wallpaper.wallpaper_path,
                                    true
                                )
                            } else {
                                downloadWallpaper(
                                    binding,
                                    wallpaper.wallpaper_path,
                                    wallpaper.id,
                                    true
                                )
                            }
                        }
                        // Runs right after the download coroutine is launched or permission is
                        // requested, so the sheet closes without waiting for either.
                        hideBottomSheet()
                    }

                    // Lock screen makes the same calls as the download button, with setAfter left
                    // false.
                    sheetView.findViewById<View>(R.id.lock_screen).setOnClickListener {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            if (checkStoragePermission()) lifecycleScope.launch {
                                if (wallpaper.wallpaper_type == 2) {
                                    downloadWallpaperVideo(
                                        binding,
                                        wallpaper.wallpaper_path
                                    )
                                } else {
                                    downloadWallpaper(
                                        binding,
                                        wallpaper.wallpaper_path,
                                        wallpaper.id
                                    )
                                }
                            } else requestStoragePermission()
                        } else lifecycleScope.launch {
                            if (wallpaper.wallpaper_type == 2) {
                                downloadWallpaperVideo(
                                    binding,
                                    wallpaper.wallpaper_path
                                )
                            } else {
                                downloadWallpaper(
                                    binding,
                                    wallpaper.wallpaper_path,
                                    wallpaper.id
                                )
                            }
                        }
                        hideBottomSheet()
                    }

                    sheetView.findViewById<View>(R.id.btn_cancel).setOnClickListener {
                        hideBottomSheet()
                    }

                    bottomSheetDialog?.setCancelable(true)
                    bottomSheetDialog?.setContentView(sheetView)
                    // Not hideable while open, so it cannot be dragged shut; setCancelable(true)
                    // still lets a back press or an outside tap dismiss it.
                    bottomSheetDialog?.behavior?.isHideable = false
                    bottomSheetDialog?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
                    if (isAdded) bottomSheetDialog?.show()
                }
            }
        }

        // Receive download completion callbacks in this fragment
        DownloadCompletedReceiver.listener = this
        // A fresh RequestHandler is built on the hosting activity each time the view is created.
        downloader = RequestHandler(requireActivity())
    }

    private fun hideBottomSheet() {
        // isHideable has to be true first, because the behavior does not go to STATE_HIDDEN while
        // hideable is false; a null dialog makes this a no-op.
        bottomSheetDialog?.behavior?.isHideable = true
        bottomSheetDialog?.behavior?.state = BottomSheetBehavior.STATE_HIDDEN
    }

    /** From API 33 saving to Downloads needs no permission; below it, write access is asked. */
    private fun checkStoragePermission() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ||
        ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED

    /**
     * Request code 100 identifies the result. The tap that asked does not download, so the user
     * taps again after granting.
     */
    private fun requestStoragePermission() = requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 100)

    /** Saves the shown wallpaper by its type; with setAfter it applies it instead (crop or live wallpaper). */
    private fun downloadWallpaper(binding: WallpaperShareBinding?, path: String?, id: Int?, setAfter: Boolean = false) {
        // setAfter picks ViewClickHandler with code 8 on the root view; otherwise
        // SaveWallpaperAction runs, and the !! makes a non-null binding a precondition.
        if (setAfter) ViewClickHandler(this, 8).onClick(binding?.root) else SaveWallpaperAction(this, binding!!).invoke()
    }

    /**
     * The id comes from the wallpaper field rather than a parameter, so video and image downloads
     * end in the same call.
     */
    private fun downloadWallpaperVideo(binding: WallpaperShareBinding?, path: String?, setAfter: Boolean = false) =
        downloadWallpaper(binding, path, wallpaper?.id, setAfter)

    /**
     * Passes the favourite icon view as the clicked view, along with the fragment, the current
     * binding and 0.
     */
    private fun addToFavoriteList(wallpaper: SingleWallpaper, favoriteView: ImageView) =
        MultiActionClickListener(this, binding, 0).onClick(favoriteView)

    /**
     * The click goes to the current root view; only the share button calls this, and it exists
     * only while binding is set.
     */
    private fun shareWallpaper(wallpaper: SingleWallpaper) = ViewClickListener(this, 4).onClick(binding?.root)
}
