/*
 * Shorthands for visibility, for click listeners and for reaching the host activity from a
 * fragment.
 */
package com.gardevex.wallpaperpro.ui.fragments.mainFragments

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.gardevex.wallpaperpro.ui.activities.MainActivity

/** Helpers of the tab screens. */
fun View.gone() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.onClick(action: (View) -> Unit) = setOnClickListener(action)

/** Runs block with the activity while the fragment is attached. */
fun Fragment.safeActivity(block: (FragmentActivity) -> Unit) {
    activity?.let(block)
}

/**
 * A plain cast: it throws when the fragment is detached or is hosted by an activity other than
 * MainActivity.
 */
val Fragment.appActivity: MainActivity
    get() = activity as MainActivity
