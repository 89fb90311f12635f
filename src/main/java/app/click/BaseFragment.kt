/*
 * Shared base for fragments, with helpers for a custom snackbar, toasts, navigation, and applying
 * a still or live wallpaper. The toast, back and navigation helpers each launch a coroutine on
 * Dispatchers.Main in a new scope that is not tied to the fragment lifecycle, so they return at
 * once and the work runs later on the main thread. setAsWallpaper needs wallpaperManager assigned
 * first and reports its result only through its callback. The other helpers catch their failures
 * and log them, show a toast or drop them, so callers never see an exception.
 */
package app.click

import android.app.Dialog
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.gardevex.wallpaperpro.live.LiveWallpaperService
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R
import app.wallpaper.download.WallpaperActionListener
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class BaseFragment : HiltBaseFragment() {

    /**
     * Must be assigned before setAsWallpaper runs; otherwise reading it inside that method's try
     * throws and the callback receives false.
     */
    lateinit var wallpaperManager: WallpaperManager
    @JvmField var progressDialog: Dialog? = null
    /**
     * Because single-top is off, navigating with these options adds a new entry even when that
     * destination is already on top; navigateToFragment skips that case itself.
     */
    private val navOptions = NavOptions.Builder().setLaunchSingleTop(false).build()

    /**
     * The snackbar is built with empty text, and a custom layout carrying the message goes into
     * its root; the transparent background and zero padding leave only the custom view visible.
     * Any exception, such as the cast failing, is swallowed and no snackbar appears.
     */
    fun showSnackbar(message: String, view: View) {
        try {
            val snackbar = Snackbar.make(view, "", Snackbar.LENGTH_LONG)
            val customSnackView = layoutInflater.inflate(R.layout.layout_snackbar, null)
            snackbar.view.setBackgroundColor(Color.TRANSPARENT)
            val snackbarView = snackbar.view as Snackbar.SnackbarLayout
            snackbarView.setPadding(0, 0, 0, 0)
            val textView = customSnackView.findViewById<TextView>(R.id.snack_text)
            textView.text = message
            // Index 0 places the custom view before the snackbar's own content views.
            snackbarView.addView(customSnackView, 0)
            snackbar.show()
        } catch (ex: Exception) {

        }
    }

    /**
     * Logs exceptions from the toast coroutine instead of passing them to the thread's
     * uncaught-exception handler, for example requireContext throwing when the fragment is
     * detached by the time Main runs the coroutine.
     */
    private class ToastExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Log.d("MyBaseTag", "showToast: ",exception)
        }
    }

    /**
     * Can be called from any thread, because the toast is built only when the main dispatcher runs
     * the coroutine.
     */
    fun showToast(message: String) {
        val exceptionHandler = ToastExceptionHandler()
        val scope = CoroutineScope(Dispatchers.Main + exceptionHandler)
        scope.launch {
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }
    }

    fun goBack() {
        CoroutineScope(Dispatchers.Main).launch {
            // The view check runs when Main executes the coroutine, not at call time.
            if (view != null) {
                try {
                        // If popping throws, the error is dropped and the screen stays where it
                        // was.
                        findNavController().popBackStack()
                }catch (_:Exception){}
            }
        }
    }

    /**
     * The view is checked at call time, before launching. Example: the current destination is A
     * and destinationId is B. If B is in the back stack, it is popped back to (inclusive = false)
     * so that B ends on top. If B is not in the stack, actionId is used when given, and
     * destinationId otherwise. If B is already current, nothing happens.
     */
    fun navigateToFragment(actionId: Int? = null, destinationId: Int, bundle: Bundle? = null) {
        if (view != null) {
            CoroutineScope(Dispatchers.Main).launch {
                try {
                    val navController = findNavController()
                    val currentDestination = navController.currentDestination

                    if (currentDestination == null || currentDestination.id != destinationId) {
                            // Pops back to the destination when it is in the back stack, otherwise navigates
                            val inBackStack = try {
                                // getBackStackEntry throws when no entry for the id exists, so
                                // this serves as a membership test.
                                navController.getBackStackEntry(destinationId)
                                true
                            } catch (_: Exception) {
                                false
                            }
                            if (inBackStack) {
                                navController.popBackStack(destinationId, false)
                            } else {
                                try {
                                    if (actionId != null) {
                                        navController.navigate(actionId, bundle, navOptions)
                                    } else {
                                        navController.navigate(destinationId, bundle, navOptions)
                                    }
                                } catch (_: Exception) {
                                    // Retries with the destination id when navigating by action
                                    // throws, for example when the action is not reachable from
                                    // the current destination; a second failure falls to the outer
                                    // catches.
                                    navController.navigate(destinationId, bundle, navOptions)
                                }
                            }
                    }
                } catch (e: IllegalStateException) {
                    // IllegalStateException is caught before the general case, for example
                    // findNavController finding no NavController.
                    showToast("exception, illeagal")
                    Log.i("TAG", "navigateToFragment: ", e)
                } catch (e: Exception) {
                    showToast("exception, javaException")
                    Log.i("TAG", "navigateToFragment: ", e)
                }
            }
        }
    }

    /**
     * Runs on the calling thread, and the callback is invoked synchronously before this method
     * returns. `which` selects the home screen, the lock screen, or both OR-ed together.
     */
    fun setAsWallpaper(which: Int, bitmap: Bitmap, callback: (Boolean) -> Unit) {
        Log.i("SET_WALLPAPER_TAG", "setAsWallpaper: wallpaper size ====> ${bitmap.width} x ${bitmap.height}")
        try {
            // Check if the API level supports more advanced wallpaper settings
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                when (which) {
                    WallpaperManager.FLAG_SYSTEM -> {
                        // A null crop hint applies the whole bitmap, and true allows the wallpaper
                        // to be backed up.
                        wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM)
                        callback(true)
                    }

                    WallpaperManager.FLAG_LOCK -> {
                        wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK)
                        callback(true)
                    }

                    WallpaperManager.FLAG_SYSTEM or WallpaperManager.FLAG_LOCK -> {
                        wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM or WallpaperManager.FLAG_LOCK)
                        callback(true)
                    }
                }
            } else {
                // Fall back for API levels below 24
                wallpaperManager.setBitmap(bitmap)
                // The older overload has no target flag, so `which` is ignored here.
                callback(true)
            }
        } catch (e: Exception) {
            // Handle any exceptions that occur
            Log.e("SET_WALLPAPER_TAG", "setAsWallpaper: ", e)
            // Any failure, including an unassigned wallpaperManager, reports false.
            callback(false)
        }
    }

    /**
     * The path is handed to the listener before any activity starts, so it is stored even if both
     * launches fail.
     */
    fun setLiveWallpaper(animPath: String, context: Context, listener: WallpaperActionListener) {
        listener.setWallpaperPath(animPath)
        Log.i("LIVE+TAG", "setLiveWallpaper: $animPath")
        val liveWall = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER).putExtra(
            WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
            ComponentName(context, LiveWallpaperService::class.java)
        )
        try {
            // First asks the system to preview LiveWallpaperService directly. If no activity
            // handles that intent, the general live-wallpaper chooser is tried; both use request
            // code 200.
            startActivityForResult(liveWall, 200)
        } catch (error: Exception) {
            try {
                startActivityForResult(
                    Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER).putExtra(
                        WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                        ComponentName(context, LiveWallpaperService::class.java)
                    ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), 200
                )
            } catch (e: Exception) {
                // Reached only when neither intent could be started.
                Toast.makeText(
                    context,
                    "Unable to apply live wallpaper.",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }
}
