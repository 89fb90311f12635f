/*
 * Feeds a ViewPager2 with the host fragment's child fragments, in the order they were added.
 */
package app.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class WallpaperPagerAdapter(fragment: Fragment) :
    FragmentStateAdapter(fragment.childFragmentManager, fragment.lifecycle) {


    val fragments = arrayListOf<Fragment>()
    val titles = arrayListOf<String>()


    /**
     * Both lists grow together, so titles[i] names the page at position i.
     */
    fun addFragment(fragment: Fragment, title: String) {

        fragments.add(fragment)
        titles.add(title)
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }


}
