/*
 * Saves remote wallpaper images as JPEG files under the public DCIM directory and finds copies
 * saved earlier by their "<id>.jpg" name. Files go into a subfolder named after the app_name
 * string, or straight into DCIM if that folder cannot be made. downloadImage and
 * downloadMultipleImagePaths first check free space. On API 30 and up they then start an IO
 * coroutine at once; below that they request read and write storage permission and start only from
 * onGranted. Every new file is written by saveMediaToStorage, which fetches the bitmap with Glide,
 * writes it, hands the absolute path to a callback on the main thread and asks the media scanner
 * to index it. A single loadingDialog field is shared by all callers and is only touched inside
 * main-dispatcher coroutines.
 */
package app.wallpaper.download

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.util.Log
import android.widget.Toast
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.nabinbhandari.android.permissions.PermissionHandler
import com.nabinbhandari.android.permissions.Permissions
import com.gardevex.wallpaperpro.model.Wallpaper
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.DialogLoadingBinding
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.ExecutionException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The lint suppression covers loadingDialog, a Dialog built from an Activity and held in this
 * object's static state.
 */
@SuppressLint("StaticFieldLeak")
object WallpaperUtils {

    /**
     * Checks the same two places saveMediaToStorage can write to: first DCIM/<app_name>/<id>.jpg,
     * then DCIM/<id>.jpg, which is used when the subfolder could not be created. It returns the
     * first absolute path that exists, or null when neither does; for id 42 it tries
     * .../DCIM/<app_name>/42.jpg before .../DCIM/42.jpg. Files saved under a timestamp name are
     * never matched.
     */
    fun getDownloadedWallpaperPath(context: Context, id: Int): String? {
        val dcimDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
        val mediaFile = File(File(dcimDir, context.getString(R.string.app_name)), "$id.jpg")
        val dcimFile = File(dcimDir, "$id.jpg")
        Log.i("DOWNLOAD_TAG", "checkIfWallpaperDownloaded: File 1 " + mediaFile.absolutePath)
        Log.i("DOWNLOAD_TAG", "checkIfWallpaperDownloaded: File 2 " + dcimFile.absolutePath)
        return if (mediaFile.exists()) {
            mediaFile.absolutePath
        } else {
            if (dcimFile.exists()) dcimFile.absolutePath else null
        }
    }

    /**
     * Free space is available blocks times block size, turned into mebibytes by two integer
     * divisions, and it must be strictly above 50. For example, 12,800 blocks of 4096 bytes is
     * exactly 50 and returns false.
     */
    fun hasEnoughStorage(): Boolean {
        val stat = StatFs(Environment.getExternalStorageDirectory().path)
        val availableMB = stat.availableBlocksLong * stat.blockSizeLong / 1024 / 1024
        return availableMB > 50
    }

    /**
     * Saves one wallpaper as <id>.jpg and passes the saved absolute path to onResult on the main
     * thread. On API 30 and up the save starts at once with no permission request. A null
     * wallpaper_path becomes an empty string, which is then given to Glide as the load source.
     * When space is short, only a toast is shown and onResult is not called.
     */
    fun downloadImage(
        activity: Activity,
        wallpaper: Wallpaper,
        onResult: (String) -> Unit
    ) {

        Log.i("TYPE_TAG", "downloadImage: ${wallpaper.wallpaper_path}")

        if (WallpaperUtils.hasEnoughStorage()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                CoroutineScope(Dispatchers.IO).launch {
                    // showDialog keeps its default of true, so saveMediaToStorage shows and later
                    // hides the loading dialog itself.
                    saveMediaToStorage(
                        activity,
                        wallpaper.wallpaper_path ?: "",
                        wallpaperId = wallpaper.id,
                        onSaved = onResult
                    )
                }
            } else {
                // Only onGranted is overridden here, so a denial starts no save and onResult is
                // not called.
                Permissions.check(activity,
                    arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ),
                    activity.getString(R.string.storage_permission_save_wallpaper),
                    null,
                    object : PermissionHandler() {
                        override fun onGranted() {
                            CoroutineScope(Dispatchers.IO).launch {
                                // The wallpaperId gives the file its "<id>.jpg" name, as above.
                                WallpaperUtils.saveMediaToStorage(
                                    activity,
                                    wallpaper.wallpaper_path ?: "",
                                    wallpaperId = wallpaper.id,
                                    onSaved = onResult
                                )
                            }
                        }
                    })
            }
        } else {
            showToast(activity, "Free some space to download wallpaper")
        }
    }

    /**
     * Saves a batch and reports all resulting absolute paths at once through pathsList. When
     * wallpapers is null, every URL in pathList is fetched. Otherwise pathList is ignored, each
     * wallpaper is looked up with getDownloadedWallpaperPath, and only those not found are
     * fetched. No wallpaperId is passed for these, so they are written under timestamp names. The
     * saves run with showDialog false; this method owns the dialog for the whole batch.
     */
    fun downloadMultipleImagePaths(
        activity: Activity,
        pathList: List<String>,
        wallpapers: List<Wallpaper>? = null,
        pathsList: (urls: List<String>) -> Unit
    ) {

        // Shown before the storage check, so every branch, including the low-space and denied
        // ones, has its own matching hide call.
        showHideLoadingDialog(activity, true, "Downloading Images...")

        // Each saveMediaToStorage call is awaited in turn, so paths arrive in input order. A fetch
        // that fails with an IOException, RuntimeException or ExecutionException adds nothing, so
        // the list can be shorter than the input.
        val list = ArrayList<String>()
        if (WallpaperUtils.hasEnoughStorage()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (wallpapers == null) {
                    CoroutineScope(Dispatchers.IO).launch {
                        for (path in pathList) {
                            // showDialog false stops each save from showing and hiding the shared
                            // dialog in the middle of the batch.
                            saveMediaToStorage(activity, path, false) {
                                list.add(it)
                            }
                        }
                        // pathsList is invoked here on an IO dispatcher thread, not the main
                        // thread.
                        pathsList(list)
                        // On a hide, the dialog is dismissed and dropped, so the text argument has
                        // no visible effect.
                        showHideLoadingDialog(activity, false, "Loading Ad, Please Wait")
                        withContext(Dispatchers.Main) {
                            showToast(activity, activity.getString(R.string.saved_to_photos))
                        }
                    }
                } else {
                    CoroutineScope(Dispatchers.IO).launch {

                        Log.i("MULL_TAG", "downloadMultipleImagePaths: wallpapers length : ${wallpapers.size}")

                        // Set only from onSaved, so the toast appears only when at least one file
                        // was newly written, not when every wallpaper was already on disk.
                        var savedToStorage: Boolean = false

                        for (wallpaper in wallpapers) {
                            val downloadedPath = WallpaperUtils.getDownloadedWallpaperPath(activity, wallpaper.id)
                            if (downloadedPath == null) {
                                // toString turns a null wallpaper_path into the text "null", and
                                // that text is then passed to Glide.
                                saveMediaToStorage(activity, wallpaper.wallpaper_path.toString(), false, onSaved = {
                                    Log.i("MULL_TAG", "downloadMultipleImagePaths: $it not found, saved to storage")
                                    savedToStorage = true
                                    list.add(it)
                                })
                            } else {
                                Log.i("MULL_TAG", "downloadMultipleImagePaths: $downloadedPath found")
                                list.add(downloadedPath)
                            }
                        }
                        pathsList(list)
                        showHideLoadingDialog(activity, false, "Loading Ad, Please Wait")
                        withContext(Dispatchers.Main){
                            if (savedToStorage) showToast(activity, activity.getString(R.string.saved_to_photos))
                        }
                    }
                }
            } else {
                // Below API 30, the same two branches run, but only from onGranted.
                Permissions.check(activity,
                    arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ),
                    activity.getString(R.string.storage_permission_save_wallpaper),
                    null,
                    object : PermissionHandler() {
                        override fun onGranted() {
                            if (wallpapers == null) {
                                CoroutineScope(Dispatchers.IO).launch {
                                    for (path in pathList) {
                                        saveMediaToStorage(activity, path, false) {
                                            list.add(it)
                                        }
                                    }
                                    // In this branch the dialog is hidden and the toast posted
                                    // before pathsList is called, the reverse of the API 30
                                    // branch.
                                    showHideLoadingDialog(activity, false, "Loading Ad, Please Wait")
                                    withContext(Dispatchers.Main) {
                                        showToast(activity, activity.getString(R.string.saved_to_photos))
                                    }
                                    pathsList(list)
                                }
                            } else {
                                CoroutineScope(Dispatchers.IO).launch {

                                    var savedToStorage: Boolean = false

                                    // An exception thrown in the loop ends it early, and the paths
                                    // gathered up to that point are still reported.
                                    try {
                                        for (wallpaper in wallpapers) {
                                            val downloadedPath =
                                                WallpaperUtils.getDownloadedWallpaperPath(
                                                    activity,
                                                    wallpaper.id
                                                )
                                            if (downloadedPath == null) {
                                                saveMediaToStorage(
                                                    activity,
                                                    wallpaper.wallpaper_path.toString(),
                                                    false,
                                                    onSaved = {
                                                        savedToStorage = true
                                                        list.add(it)
                                                    })
                                            } else {
                                                list.add(downloadedPath)
                                            }
                                        }
                                    } catch (e: Exception) {
                                    }
                                    pathsList(list)
                                    showHideLoadingDialog(
                                        activity,
                                        false,
                                        "Loading Ad, Please Wait"
                                    )
                                    withContext(Dispatchers.Main) {
                                        if (savedToStorage) showToast(
                                            activity,
                                            activity.getString(R.string.saved_to_photos)
                                        )
                                    }
                                }
                            }
                        }

                        // A denial hides the dialog opened on entry but never calls pathsList.
                        override fun onDenied(context: Context, deniedPermissions: ArrayList<String>) {
                            showHideLoadingDialog(activity, false, "Loading Ad, Please Wait")
                        }
                    })
            }
        } else {
            // With too little space, the callback still fires, with an empty list, at once and on
            // the caller's thread.
            showHideLoadingDialog(activity, false, "Loading Ad, Please Wait")
            pathsList(ArrayList())
            showToast(activity, "Free some space to download wallpaper")
        }
    }

    /**
     * Fetches imagePath through Glide unless a usable bitmap is given, writes it as JPEG at
     * quality 100, then gives the file's absolute path to onSaved and starts a media scan. The
     * name is <wallpaperId>.jpg when an id is given, so 7 gives 7.jpg; otherwise it is the current
     * time in milliseconds. submit().get() blocks the thread, and both downloaders call this from
     * the IO dispatcher. With showDialog true, the dialog is hidden on each handled exit.
     */
    suspend fun saveMediaToStorage(
        activity: Activity,
        imagePath: String = "",
        showDialog: Boolean = true,
        bitmap: Bitmap? = null,
        wallpaperId: Int? = null,
        onSaved: (savedImagePath: String) -> Unit = {}
    ) {

        if (showDialog) showHideLoadingDialog(activity, true, "Downloading Image...")

        // A recycled bitmap cannot be compressed, so it is treated like a missing one and the
        // image is fetched from imagePath.
        val loadedBitmap: Bitmap? = if (bitmap == null || bitmap.isRecycled) {
            try {
                Glide.with(activity)
                    .asBitmap()
                    .load(imagePath)
                    .submit().get()
            } catch (e: java.io.IOException) {
                // A failed fetch returns before any file is created, so onSaved is not called.
                showToast(
                    activity, "An error occurred while downloading wallpaper. Please try again."
                )
                if (showDialog) showHideLoadingDialog(activity, false, "Loading Ad, Please Wait")
                return
            } catch (e: RuntimeException) {
                showToast(
                    activity, "An error occurred while downloading wallpaper. Please try again."
                )
                if (showDialog) showHideLoadingDialog(activity, false, "Loading Ad, Please Wait")
                return
            } catch (e: OutOfMemoryError) {
                showToast(activity, "Low device memory.")
                if (showDialog) showHideLoadingDialog(activity, false, "Loading Ad, Please Wait")
                bitmap
            } catch (e: ExecutionException) {
                // Glide reports a failed fetch this way; nothing is saved.
                showToast(
                    activity, "An error occurred while downloading wallpaper. Please try again."
                )
                if (showDialog) showHideLoadingDialog(activity, false, "Loading Ad, Please Wait")
                return
            }
        } else bitmap

        val fileName =
            if (wallpaperId == null) "${System.currentTimeMillis()}.jpg" else "$wallpaperId.jpg"

        val dcimDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)

        Log.i("TAG", "saveMediaToStorage f: $dcimDir")

        // The target folder is DCIM/<app_name>. If it is missing and mkdirs fails, the file goes
        // straight into DCIM, which is the second place getDownloadedWallpaperPath checks.
        val file =
            File(dcimDir, activity.getString(R.string.app_name))
        val recordFile: File
        if (file.exists()) {
            recordFile = File(file, fileName)
        } else {
            recordFile = if (file.mkdirs()) {
                File(file, fileName)
            } else {
                File(dcimDir, fileName)
            }
        }
        try {
            val fos = FileOutputStream(recordFile)
            // use closes the stream when the block ends, even when compress or a callback throws;
            // the catch below then handles the exception.
            fos.use {
                loadedBitmap?.compress(Bitmap.CompressFormat.JPEG, 100, it)
                if (showDialog) {
                    // only switches to the main thread
                    withContext(Dispatchers.Main) {
                    }
                }
                // The written bitmap is recycled here, including one passed in by the caller, so
                // the caller must not draw it afterwards.
                if (loadedBitmap != null && !loadedBitmap.isRecycled)
                    loadedBitmap.recycle()

                // onSaved always runs on the main thread, and only after compress has returned and
                // the file has been written.
                withContext(Dispatchers.Main) { onSaved(recordFile.absolutePath) }

                // Lets gallery apps list the new file; the completion callback ignores its
                // arguments.
                MediaScannerConnection.scanFile(
                    activity,
                    arrayOf(recordFile.toString()),
                    null
                ) { _, _ -> }
            }
        } catch (e: Exception) {
            // A file that cannot be written is skipped, and the user is told.
            showToast(activity, "An error occurred while downloading wallpaper. Please try again.")
        }

        // Reached after success and after a caught write error alike, so the dialog is hidden in
        // both cases.
        if (showDialog) withContext(Dispatchers.Main) {
            showHideLoadingDialog(activity, false, "Loading Ad, Please Wait")
        }
    }

    /**
     * Posts the toast through the main dispatcher, so it can be called from the IO coroutines
     * above; it returns before the toast is shown.
     */
    fun showToast(activity: Activity, message: String) {
        CoroutineScope(Dispatchers.Main).launch {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Builds a content URI through the FileProvider authority "<package>.provider". FileProvider
     * throws for a file outside its configured paths; that exception is printed and null is
     * returned.
     */
    fun getFileUri(file: File, context: Context): Uri? {
        var uri: Uri? = null
        try {
            uri = FileProvider.getUriForFile(
                context,
                context.applicationContext?.packageName + ".provider",
                file
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return uri
    }

    @SuppressLint("SimpleDateFormat")
    fun createFileName(): String {
        // The pattern holds month, day and time to the second, with no year. The name has a
        // leading slash so it can be appended to a directory path, and two calls in the same
        // second give the same name.
        val timeStamp = SimpleDateFormat("MM_dd_HH_mm_ss").format(Date())
        return "/Wallpaper_$timeStamp.jpg"
    }

    /**
     * A CoroutineExceptionHandler stored under the standard handler key whose handleException does
     * nothing, so any uncaught exception given to it is dropped.
     */
    class CoroutineErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {}
    }

    // scales so that the longer side equals wantedWidth and recycles the source
    fun scaleBitmap(bitmap: Bitmap, wantedWidth: Int): Bitmap {
        // The larger side becomes wantedWidth and the other side is divided by the same factor,
        // then truncated by toInt. For example, 1920x1080 with wantedWidth 960 gives a factor of
        // 2.0 and 960x540. A square becomes wantedWidth on both sides.
        var width = bitmap.width
        var height = bitmap.height
        Log.v("Pictures", "Width and height are $width--$height")
        if (width > height) {
            height = (height / (width.toFloat() / wantedWidth)).toInt()
            width = wantedWidth
        } else if (height > width) {
            width = (width / (height.toFloat() / wantedWidth)).toInt()
            height = wantedWidth
        } else {
            width = wantedWidth
            height = wantedWidth
        }
        Log.v("Pictures", "after scaling Width and height are $width--$height")
        val output = Bitmap.createScaledBitmap(bitmap, width, height, true)
        // An unchanged size can hand back the same bitmap, which must not be recycled.
        if (output !== bitmap && !bitmap.isRecycled) {
            bitmap.recycle()
        }
        return output
    }

    /**
     * One dialog is shared by all callers. It is read and written only inside main-dispatcher
     * coroutines, created on the first show, and set back to null on each hide, so the next show
     * builds a new Dialog for the activity passed then.
     */
    var loadingDialog: Dialog? = null

    /**
     * Every call, show or hide, inflates a fresh layout and sets it as content before acting, so a
     * repeated show replaces the text of the dialog already on screen. The work is launched, not
     * run in place: the call returns at once, and the effects follow later on the main thread.
     */
    fun showHideLoadingDialog(activity: Activity, visibility: Boolean, loadingText: String) {
        CoroutineScope(Dispatchers.Main).launch {
            if (loadingDialog == null) loadingDialog = Dialog(activity)
            loadingDialog?.setCancelable(false)
            loadingDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val root = DialogLoadingBinding.inflate(activity.layoutInflater, null, false)
            loadingDialog?.setContentView(root.root)
            root.progressText.text = loadingText
            // A hide when no dialog exists first creates one, then dismisses it and clears the
            // field.
            if (visibility) loadingDialog?.show() else {
                loadingDialog?.dismiss()
                loadingDialog = null
            }
        }
    }

    /** A coroutine block that shows or hides the loading dialog; launched on the main dispatcher. */
    class ShowLoadingDialogJob(
        private val activity: Activity,
        private val loadingText: String,
        private val visibility: Boolean
    ) : suspend (CoroutineScope) -> Unit {
        /**
         * Calling an instance runs showHideLoadingDialog, which posts its work to the main
         * dispatcher whichever scope it is invoked from.
         */
        override suspend fun invoke(scope: CoroutineScope) = showHideLoadingDialog(activity, visibility, loadingText)
    }
}
