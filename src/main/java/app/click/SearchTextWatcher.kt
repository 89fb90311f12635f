/*
 * Swaps the search field's end icon to match its text. Null or empty text shows the search icon,
 * and any other text shows a close icon. Only onTextChanged acts; the before and after hooks do
 * nothing.
 */
package app.click

import android.text.Editable
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.gardevex.wallpaperpro.ui.fragments.SearchFragment
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R

class SearchTextWatcher(
    private val fragment: SearchFragment,
    private val context: FragmentActivity
) : TextWatcher {

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        // The comparison isEmpty() != false is true both for null text and for empty text.
        if (charSequence?.isEmpty() != false) {
            fragment.binding.etClose.setImageDrawable(
                ContextCompat.getDrawable(context, R.drawable.search_alpha)
            )
            return
        }
        fragment.binding.etClose.setImageDrawable(
            ContextCompat.getDrawable(context, R.drawable.round_close_24)
        )
    }

    override fun afterTextChanged(editable: Editable?) {
    }
}
