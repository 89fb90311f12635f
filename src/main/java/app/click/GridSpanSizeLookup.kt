package app.click

import androidx.recyclerview.widget.GridLayoutManager

/**
 * Makes the item at position 3 take three spans; every other item takes one.
 */
class GridSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return if (position == 3) 3 else 1
    }
}
