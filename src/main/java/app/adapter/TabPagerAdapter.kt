/*
 * Supplies a two-page pager: position 0 gets CurrentFragment and any other position gets
 * AllWallpapersFragment, each created new when the pager asks for it.
 */
package app.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.alnetix.support.AllWallpapersFragment
import app.alnetix.support.CurrentFragment

class TabPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        return if (position == 0) CurrentFragment() else AllWallpapersFragment()
    }
}
