/*
 * Opens the wallpaper list for a tapped category: the category's id and name go into the
 * navigation arguments with listType "CATEGORY" and the ad flag set to true, and the category
 * screen's nav controller moves to the wallpapers list.
 */
package app.ui.listeners

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.adapter.CategoriesAdapter
import com.gardevex.wallpaperpro.model.Categories
import com.gardevex.wallpaperpro.ui.fragments.mainFragments.CategoryFragment
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R

class CategoryClickListener(private val fragment: CategoryFragment) :
    CategoriesAdapter.OnCategoryClickListener {
    override fun onCategoryClick(categories: Categories) {
        val bundle = bundleOf(
            "listType" to "CATEGORY",
            "fetchingId" to categories.id,
            "name" to categories.name,
            "ad" to true
        )

        // Passing null navigation options keeps the options the action defines in the navigation
        // graph.
        fragment.findNavController().navigate(
            R.id.action_categoryFragment_to_wallpapersListFragment,
            bundle,
            null
        )
    }
}
