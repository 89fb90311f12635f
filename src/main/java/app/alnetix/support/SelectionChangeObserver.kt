/*
 * Forwards every Boolean LiveData emission to the fragment's updateUi; the emitted value itself is
 * ignored.
 */
package app.alnetix.support

import androidx.lifecycle.Observer

/**
 * Refreshes the "N selected" count whenever the auto-changer selection changes.
 */
class SelectionChangeObserver(private val fragment: CurrentFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) = fragment.updateUi()
}
