/*
 * ViewPager2 page-change callback that reacts to no page events.
 */
package app.alnetix.support

import androidx.viewpager2.widget.ViewPager2

class EmptyPageChangeCallback : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {}
}
