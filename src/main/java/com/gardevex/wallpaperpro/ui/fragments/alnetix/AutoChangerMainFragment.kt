/*
 * Lets the user set up an automatic wallpaper changer and apply it as a live wallpaper. When the
 * view is created, switches and a time label are filled from stored preferences, and a listener
 * object is attached to each control. The shared view model is asked to fetch wallpapers, and the
 * changer's list is loaded on an IO coroutine. Applying collects the selected wallpapers' paths
 * and downloads them on an IO coroutine while a loading dialog shows. It then puts the local files
 * into AlneTixService's shared path list and asks the system, on the main thread, to switch to
 * that live wallpaper.
 */
package com.gardevex.wallpaperpro.ui.fragments.alnetix

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import app.adapter.WallpaperAdapter
import app.alnetix.support.AutoChangerFragmentBase
import app.alnetix.support.DoubleTapChangeListener
import app.alnetix.support.loadAutoChangerWallpapers
import app.alnetix.support.SaveWallpaperClickListener
import app.alnetix.support.ScreenOnOffListener
import app.alnetix.support.TimerDialogClickListener
import app.adapter.ClickDispatcher
import app.click.MultiActionClickListener
import app.wallpaper.download.WallpaperActions
import app.wallpaper.download.WallpaperUtils
import app.wallpaper.download.WallpaperActionListener
import com.gardevex.wallpaperpro.data.WallpaperViewModel
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.FragmentAutoChangerMainBinding
import com.shawnlin.numberpicker.NumberPicker
import com.gardevex.wallpaperpro.services.AlneTixService
import com.gardevex.wallpaperpro.ui.activities.MainActivity
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AutoChangerMainFragment : AutoChangerFragmentBase() {
    lateinit var binding: FragmentAutoChangerMainBinding
    lateinit var preferences: WallpaperActionListener
    /**
     * Registered as the fragment is constructed, because AndroidX requires result launchers to be
     * registered before the fragment is started; each result is passed to ResultCallback with this
     * fragment.
     */
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ResultCallback(this))
    /**
     * Scoped to the host activity, so other fragments of the same activity share this instance and
     * the wallpapers it fetches.
     */
    val wallpaperViewModel : WallpaperViewModel by activityViewModels()

    /**
     * Built on first access and then reused for the life of the fragment.
     */
    val wallpaperAdapter by lazy { WallpaperAdapter() }



    /**
     * Does nothing when the host is not MainActivity, and only shows a snackbar when
     * canSetLiveWallpaper returns false.
     */
    fun applyAutoChangerWallpapers() {
        val activity = activity
        if (activity is MainActivity) {
            if (activity.canSetLiveWallpaper()) {
                // The dialog is shown from a main-dispatcher coroutine because it touches UI.
                val coroutineScope = CoroutineScope(Dispatchers.Main)
                coroutineScope.launch {
                    WallpaperUtils.showHideLoadingDialog(
                        activity,
                        true,
                        "Downloading Wallpapers for Auto Wallpaper Changer…"
                    )
                }


                val imageUrls: MutableList<String> =
                    ArrayList()

                // Entries whose wallpaper_path is null are skipped, so imageUrls can be shorter
                // than autoChangerWallpapers; both lists go to the download call.
                for (wallpaper in WallpaperActions.autoChangerWallpapers) {
                    if (wallpaper.wallpaper_path != null)
                        imageUrls.add(wallpaper.wallpaper_path!!)
                }
                // Uncaught exceptions in the IO coroutine are only logged under this tag instead
                // of crashing the app.
                val exceptionHandler = CoroutineExceptionHandler { coroutineContext, throwable ->
                    Log.i("fazoolLog", "initListeners: ", throwable)
                }
                CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
                    WallpaperUtils.downloadMultipleImagePaths(
                        activity,
                        imageUrls,
                        WallpaperActions.autoChangerWallpapers
                    ) { pathsList ->
                        WallpaperUtils.showHideLoadingDialog(activity, false, "Loading Ad, Please Wait")
                        // An empty path list is treated as a failed download, so the error branch
                        // runs.
                        if (pathsList.isNotEmpty()) {
                            // Successfully downloaded, hand the paths to the live wallpaper service
                            wallpaperManager.clear()
                            // The service's shared list is cleared before the new paths are added,
                            // so paths from an earlier apply do not stay mixed in.
                            AlneTixService.wallpaperPaths.clear()
                            AlneTixService.wallpaperPaths.addAll(pathsList)
                            // Start live wallpaper
                            val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                            // The extra names AlneTixService as the live wallpaper component the
                            // system should offer for this change.
                            intent.putExtra(
                                WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                                ComponentName(
                                    activity.applicationContext, AlneTixService::class.java
                                )
                            )
                            // The callback may arrive off the main thread, so starting the
                            // wallpaper intent is moved onto the main dispatcher.
                            CoroutineScope(Dispatchers.Main).launch {
                              applyLiveWallpaper(this@AutoChangerMainFragment, intent, activity)
                              }
                        } else {

                            // Handle download error
                            CoroutineScope(Dispatchers.Main).launch {
                                showDownloadError(activity)}
                        }
                    }
                }
            } else {
                showSnackbar("Device not supported.", binding.rvWallpapers)
            }
        }
    }

    /**
     * Splits minutes into hours and the remainder; for example, 135 gives hr 2 and min 15, so "2
     * Hr : 15 min", or "2,15" in magazine mode. The printf only writes to standard output, and the
     * returned minutes are not padded, so 65 gives "1 Hr : 5 min".
     */
    fun formatTime(minutes: Int, isMagazineMode: Boolean): String {
        val hr = minutes / 60
        val min = minutes % 60
        System.out.printf("%d:%02d", hr, min)

        return if (isMagazineMode) {
            "$hr,$min"
        } else {
            "$hr Hr : $min min"
        }
    }



    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Nothing is inflated here, so binding must already be assigned before this runs, or the
        // lateinit access throws.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set up UI components
        with(binding) {
            tvTime.paintFlags = Paint.UNDERLINE_TEXT_FLAG
            // When a key has never been stored, double tap defaults to on and screen on/off
            // defaults to off.
            switchDoubleTap.isChecked = preferences.getPreferences().getBoolean("DoubleTapToChange", true)
            switchScreenOnOff.isChecked = preferences.getPreferences().getBoolean("ScreenOnOff", false)
            // The stored changer time is read as a minute count and shown in the long format.
            tvTime.text = formatTime(preferences.getChangerTime(), false)
            appbar.btnSave.text = getString(R.string.apply)

            // Cast the activity to MainActivity
            (activity as? MainActivity)?.let { activity ->
                appbar.ivBack.setOnClickListener(MultiActionClickListener(activity, this@AutoChangerMainFragment, 1))
                // All listeners in this block are attached only when the host is MainActivity;
                // under any other host the controls get no handlers.
                switchDoubleTap.setOnCheckedChangeListener(
                    DoubleTapChangeListener(
                        activity,
                        this@AutoChangerMainFragment
                    )
                )
                switchScreenOnOff.setOnCheckedChangeListener(
                    ScreenOnOffListener(
                        activity,
                        this@AutoChangerMainFragment
                    )
                )
                layoutTimeDelay.setOnClickListener(TimerDialogClickListener(activity, this@AutoChangerMainFragment))
                appbar.btnSave.setOnClickListener(SaveWallpaperClickListener(activity, this@AutoChangerMainFragment))
                tvAdd.setOnClickListener(
                    ClickDispatcher(
                        activity,
                        this@AutoChangerMainFragment,
                        4
                    )
                )

            }
        }



        // Fetching on the shared view model is separate from the list loaded below, which runs on
        // the IO dispatcher with this fragment and its binding.
        wallpaperViewModel.fetchWallpapers()
        CoroutineScope(Dispatchers.IO).launch {
            loadAutoChangerWallpapers(fragment = this@AutoChangerMainFragment, binding = binding)
        }
        (activity as? MainActivity)?.apply {
            // The screen is reported under the same name to both analytics calls.
            logScreenView("fragment_auto_wallpaper")
            postAnalytic("fragment_auto_wallpaper")
        }
    }




  companion object {
      /**
       * A light theme gives both pickers white text and enables scrolling; any other theme uses
       * white50 text and disables scrolling. The fragment must be attached, since requireContext
       * throws otherwise.
       */
      fun applyPickerColors(fragment: AutoChangerMainFragment, isLightTheme: Boolean, pickerA: NumberPicker, pickerB: NumberPicker) {
          val context = fragment.requireContext()

          if (isLightTheme) {
              pickerA.setSelectedTextColor(ContextCompat.getColor(context, R.color.white))
              pickerA.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.white))
              pickerB.setSelectedTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.white))
              pickerB.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.white))
              pickerA.setScrollerEnabled(true)
              pickerB.setScrollerEnabled(true)
          } else {
              pickerA.setSelectedTextColor(
                  ContextCompat.getColor(
                      context, R.color.white50
                  ))
              pickerA.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.white50))
              pickerB.setSelectedTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.white50))
              pickerB.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.white50))
              pickerA.setScrollerEnabled(false)
              pickerB.setScrollerEnabled(false)
          }
      }
  }

}
