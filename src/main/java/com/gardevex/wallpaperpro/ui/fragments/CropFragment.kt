/*
 * Shows one wallpaper in a crop view and, once a crop succeeds, applies the cropped bitmap through
 * setAsWallpaper. onViewCreated reads the wallpaper from the arguments, then initCropper locks the
 * crop frame to the screen's reduced aspect ratio (or leaves it free for type 4) and loads the
 * image with Glide. aRatioX and aRatioY are shared state: initCropper must set them before
 * applyRatioSelection reads them. onSuccess hands the bitmap to setAsWallpaper on an IO coroutine
 * and returns to Main for CropResultHandler; the failure paths hide the loading dialog and show an
 * error toast.
 */
package com.gardevex.wallpaperpro.ui.fragments

import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.bumptech.glide.Glide
import com.isseiaoki.simplecropview.CropImageView
import config.AdConfig
import advertisement.InterstitialHelper
import advertisement.NoOpBooleanCallback
import com.gardevex.wallpaperpro.app.callback.CropCallback
import app.click.CropHiltBase
import app.click.FragmentActionClickListener
import app.click.WallpaperLoadCallback
import com.gardevex.wallpaperpro.app.listener.CropClickListener
import com.gardevex.wallpaperpro.app.listener.NavItemSelectedListener
import app.ui.ViewClickHandler
import app.ui.ViewClickListener
import app.wallpaper.download.WallpaperActionListener
import com.gardevex.wallpaperpro.model.Wallpaper
import com.gardevex.wallpaperpro.ui.activities.MainActivity
import app.wallpaper.download.WallpaperUtils
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.FragmentCropBinding
import java.math.BigDecimal
import java.math.BigInteger
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.properties.Delegates

class CropFragment : CropHiltBase(),
    CropCallback {

    /**
     * Loaded from the "fit" preference in initCropper; true means the ratio is applied turned
     * sideways, as Y:X.
     */
    @JvmField var fitMode = false
    @Inject
    lateinit var preferences: WallpaperActionListener


    lateinit var binding: FragmentCropBinding
    @JvmField var wallpaper: Wallpaper? = null
    private var cropRatio: IntArray? = null


    /**
     * Passed unchanged to setAsWallpaper in onSuccess.
     */
    var cropTarget: Int = 1

    //region variables for ratio first is ratio x and second is ratio y
    private var aRatioX: Int by Delegates.notNull()
    /**
     * Delegates.notNull throws if these are read before initCropper assigns them.
     */
    private var aRatioY: Int by Delegates.notNull()
    //endregion


    fun applyRatioSelection(isFitHorizontal: Boolean) {
        // Keeps exactly one of the two fit buttons selected.
        binding.cropFitHorizontal.isSelected = isFitHorizontal
        binding.cropFitVertical.isSelected = !isFitHorizontal

        // Horizontal swaps the ratio, so a 9:16 screen gives a 16:9 frame.
        if (isFitHorizontal) {
            binding.cropper.setCustomRatio(
                aRatioY,
                aRatioX
            )
        } else {
            binding.cropper.setCustomRatio(
                aRatioX,
                aRatioY
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.i("CROP_TAG", "onCreate: called")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCropBinding.inflate(layoutInflater)
        return binding.root
    }

    private fun initCropper() {
        val wallpaperType = wallpaper?.wallpaper_type
        // If the host is not MainActivity, nothing is configured and no image is loaded.
        val nonNullActivity = (activity as? MainActivity) ?: run {
            return
        }
        // wallpaper type 4 is cropped freely, without the ratio controls
        if (wallpaperType == 4) {
            // INVISIBLE rather than GONE keeps the button's layout space.
            binding.btnRatio.visibility = View.INVISIBLE
        } else {
            binding.btnRatio.visibility = View.VISIBLE
        }

        fitMode = preferences.getPreferences().getBoolean("fit", false)
        Log.i("TAG", "initCropper: $fitMode")

        // Width over height as a double, e.g. 1080x1920 gives 0.5625.
        val screenResolution = nonNullActivity.resources.displayMetrics.let {
            (it.widthPixels.toDouble() / it.heightPixels).apply {
                Log.i("TAG", "screenResolution: $this")
            }
        }

        //calculate Screen Ratio here
        cropRatio = screenResolution.toString().split(".").let {
            // Turns the decimal text into a fraction: "0.5625" splits into "0" and "5625", 10^4 =
            // 10000, numerator 0*10000+5625 = 5625.
            BigDecimal.TEN.pow(it[1].length).let { bigDecimal ->
                val numBigDecimal = BigDecimal(it[0]).multiply(bigDecimal).add(BigDecimal(it[1]))
                val num = numBigDecimal.toFloat()
                val denom = bigDecimal.toFloat()
                // gcd(5625, 10000) = 625, so the ratio reduces to 5625/625 : 10000/625 = 9:16.
                val gcd = BigInteger.valueOf(num.toLong())
                    .gcd(BigInteger.valueOf(denom.toLong()))
                    .toInt()
                intArrayOf((num / gcd).toInt(), (denom / gcd).toInt()).apply {
                    Log.i("TAG", "screenResolution: $it \n $numBigDecimal \n $bigDecimal \n ${this[0]} \n ${this[1]}")
                }
            }
        }

        aRatioX = cropRatio!![0]
        aRatioY = cropRatio!![1]

        Log.i("RATIO_TAG", "initCropper: $aRatioX x $aRatioY")

        if (wallpaperType != 4) {
            binding.cropper.setCustomRatio(
                aRatioX,
                aRatioY
            )
        } else {
            binding.cropper.setCropMode(CropImageView.CropMode.FREE)
        }

        // WallpaperLoadCallback receives this fragment, which implements CropCallback, along with
        // the activity.
        Glide.with(nonNullActivity)
            .load(wallpaper?.wallpaper_path)
            .listener(
                WallpaperLoadCallback(
                    nonNullActivity,
                    this
                )
            )
            .into(binding.cropper)

        // Runs after the ratio has been set, so a saved fitMode of true replaces the X:Y frame
        // with Y:X.
        if (wallpaperType != 4) {
            applyRatioSelection(fitMode)
        }
    }

    override fun showError() {
        // requireActivity throws once the fragment is detached; that failure is ignored so the
        // toast is still attempted.
        try {
            WallpaperUtils.showHideLoadingDialog(requireActivity(), false, "")
        } catch (_: Exception) {}
        Toast.makeText(requireContext(), resources.getString(R.string.error), Toast.LENGTH_SHORT).show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must be read before initCropper, which takes the type and image path from it.
        wallpaper = arguments?.getParcelable("crop_position")
        Log.i("CROP_TAG", "onViewCreated: called")

        initCropper()

        binding.cropDone.setOnClickListener(ViewClickHandler(this, 2))


        binding.cropFitVertical.setOnClickListener(CropClickListener(this, 3))

        binding.cropFitHorizontal.setOnClickListener(ViewClickListener(this, 2))

        binding.cropBack.setOnClickListener(FragmentActionClickListener(this, 0))


        binding.bottomNavCrop.setOnItemSelectedListener(NavItemSelectedListener(this, 13))


        // ADS

        if (AdConfig.showCropInterstitial)
        // The unbraced if governs only this let block; the analytics calls below always run.
        activity?.let {
            InterstitialHelper.showAndLoadInterstitialWithLoading(it,  NoOpBooleanCallback)

        }


        (activity as? MainActivity)?.let { appCompatActivity ->
            appCompatActivity.logScreenView("fragment_crop")
            appCompatActivity.postAnalytic("fragment_crop")
        }
    }

    override fun onSuccess(croppedBitmap: Bitmap?) {
        // real crop done
        val nonNullActivity = this.activity ?: return
        // A null bitmap or a host that is not MainActivity both fall through to the error path.
        if (croppedBitmap != null && nonNullActivity is MainActivity) {
            // setAsWallpaper runs on an IO coroutine; its callback result is posted back to Main
            // before CropResultHandler receives it with this fragment and the activity.
            CoroutineScope(Dispatchers.IO).launch {
                Log.i("_TAG", "cropImage: Crop complete")
                setAsWallpaper(cropTarget,croppedBitmap) {
                    CoroutineScope(Dispatchers.Main).launch { CropResultHandler(it,this@CropFragment,nonNullActivity).onSuccess() }
                }
            }
        } else {
            // Same dialog-hiding and toast steps as showError, with the toast built from the
            // activity captured above.
            try {
                WallpaperUtils.showHideLoadingDialog(requireActivity(), false, "")
            } catch (_: Exception) {}
            Toast.makeText(nonNullActivity, resources.getString(R.string.error), Toast.LENGTH_SHORT).show()
        }
    }

}
