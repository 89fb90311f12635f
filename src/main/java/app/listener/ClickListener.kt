/*
 * Routes taps from several screens through one View.OnClickListener. The type given at
 * construction picks the branch, and obj is cast to the screen, dialog or fragment that branch
 * works on, so obj must match the type or the cast throws. Branches finish an activity, go back,
 * leave selection mode, swap two wallpapers, dismiss a dialog, toggle select-all over
 * WallpaperSelectAdapter's shared selection, or, for any other type, share the app's store listing
 * as text.
 */
package app.listener

import android.content.Intent
import android.util.Log
import android.view.View
import com.gardevex.wallpaperpro.model.Wallpaper
import com.gardevex.wallpaperpro.ui.activities.MainActivity
import com.gardevex.wallpaperpro.ui.activities.SignUpActivity
import com.gardevex.wallpaperpro.ui.fragments.WallpaperOpenFragment
import com.gardevex.wallpaperpro.ui.fragments.WallpaperShareFragment
import com.gardevex.wallpaperpro.ui.fragments.WallpapersListFragment
import com.gardevex.wallpaperpro.ui.fragments.alnetix.AddWallpaperToAutoChangerFragment
import com.gardevex.wallpaperpro.ui.fragments.doublewallpaper.DoubleWallpaperApplyFragment
import com.gardevex.wallpaperpro.ui.fragments.mainFragments.ProfileFragment
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R
import app.adapter.WallpaperSelectAdapter
import app.alnetix.support.AllWallpapersFragment
import app.click.BaseFragment
import android.app.Dialog

// Shared click handler: [type] picks the action, [obj] is the object that action works on.
class ClickListener(val obj: Any, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            1 -> {
                val signUpActivity = obj as SignUpActivity
                signUpActivity.finish()
            }

            2 -> {
                val wallpaperOpenFragment = obj as WallpaperOpenFragment
                // The analytic event is posted only when the host is MainActivity; opening the
                // wallpaper needs only a non-null activity.
                if (wallpaperOpenFragment.activity != null && wallpaperOpenFragment.activity is MainActivity) {
                    (wallpaperOpenFragment.activity as MainActivity).postAnalytic("wallpaper_open_more")
                }
                val activity = wallpaperOpenFragment.activity
                if (activity != null) {
                    Log.i("POS_TAG", "initListeners: ${wallpaperOpenFragment.currentPosition}")
                    // Opens the wallpaper at the fragment's currentPosition in its view model's
                    // list.
                    wallpaperOpenFragment.openWallpaper(
                        activity,
                        wallpaperOpenFragment.viewModel.wallpapers[wallpaperOpenFragment.currentPosition]
                    )
                }
            }

            3 -> {
                val baseFragment: BaseFragment = obj as WallpaperShareFragment
                baseFragment.goBack()
            }

            4 -> {
                val wallpapersListFragment: WallpapersListFragment = obj as WallpapersListFragment
                // Back first leaves selection mode; only a second back leaves the screen.
                if (wallpapersListFragment.adapter.isSelectionMode) {
                    wallpapersListFragment.adapter.setSelectionMode(false)
                } else {
                    wallpapersListFragment.goBack()
                }
            }

            5 -> {
                val addWallpaperToAutoChangerFragment =
                    obj as AddWallpaperToAutoChangerFragment
                // Clears the shared selection before leaving, so the next screen using
                // WallpaperSelectAdapter starts with nothing selected; postValue delivers the
                // reset to observers later on the main thread.
                WallpaperSelectAdapter.selectedWallpapers.clear()
                WallpaperSelectAdapter.selectionChangedLiveData.postValue(false)
                WallpaperSelectAdapter.allSelectedGlobalLiveData.postValue(false)
                addWallpaperToAutoChangerFragment.goBack()
            }

            6 -> {
                val allWallpapersFragment = obj as AllWallpapersFragment
                // Select-all is toggled by comparing counts: with 5 wallpapers and 5 selected,
                // everything is cleared and the icon becomes select_all; with 3 of 5 selected, the
                // missing 2 are added and the icon becomes check_box.
                if (allWallpapersFragment.adapter.wallpapers.size == WallpaperSelectAdapter.selectedWallpapers.size) {
                    (allWallpapersFragment.parentFragment as AddWallpaperToAutoChangerFragment).binding.appbar.ivSelectAll.setImageResource(
                        R.drawable.select_all
                    )
                    WallpaperSelectAdapter.selectedWallpapers.clear()
                    allWallpapersFragment.adapter.notifyDataSetChanged()
                    WallpaperSelectAdapter.selectionChangedLiveData.value = true
                } else {
                    (allWallpapersFragment.parentFragment as AddWallpaperToAutoChangerFragment).binding.appbar.ivSelectAll.setImageResource(
                        R.drawable.check_box
                    )
                    val wallpaperSelectAdapter = allWallpapersFragment.adapter
                    val wallpapers: List<Wallpaper> = wallpaperSelectAdapter.wallpapers
                    for (wallpaper in wallpapers) {
                        // The contains check keeps each wallpaper in the shared list only once.
                        if (!WallpaperSelectAdapter.selectedWallpapers.contains(wallpaper)) {
                            WallpaperSelectAdapter.selectedWallpapers.add(wallpaper)
                        }
                    }
                    wallpaperSelectAdapter.notifyDataSetChanged()
                    WallpaperSelectAdapter.selectionChangedLiveData.value = true
                }
            }

            7 -> {
                val doubleWallpaperApplyFragment = obj as DoubleWallpaperApplyFragment
                val first = doubleWallpaperApplyFragment.firstWallpaper
                // Swaps the two wallpapers through a temporary, then refreshWallpapers redraws
                // them in their new places.
                doubleWallpaperApplyFragment.firstWallpaper = doubleWallpaperApplyFragment.secondWallpaper
                doubleWallpaperApplyFragment.secondWallpaper = first
                doubleWallpaperApplyFragment.refreshWallpapers()
            }

            8 -> {
                val dialog = obj as Dialog
                // Dismissing only while the dialog is showing means a tap on a dialog that is
                // already closed does nothing.
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
            }

            else -> {
                // The share text ends with the app's own package name, taken from the
                // ProfileFragment's context.
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.putExtra(
                    Intent.EXTRA_TEXT,
                    "Try out awesome wallpapers using: https://play.google.com/store/apps/details?id=" + (obj as ProfileFragment).requireContext().packageName
                )
                intent.type = "text/plain"
                obj.startActivity(intent)
            }
        }
    }

}
