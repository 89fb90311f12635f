/*
 * Builds the categories pager. On view creation it loads the wallpaper types into the shared view
 * model if none are held yet, and starts a job tied to the view. setupViewPager turns a list of
 * types into one page and one tab per type, and adds a page-change listener for the colour.
 */
package com.gardevex.wallpaperpro.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.adapter.WallpaperPagerAdapter
import app.click.AddInCollectionHiltBase
import app.click.AddInCollectionViewCreatedJob
import app.click.PagePaletteChangeListener
import app.click.TabConfigurator
import app.collections.WallpaperTypesLoader
import app.ui.listeners.HomeWallpapersFragment
import com.gardevex.wallpaperpro.data.WallpaperViewModel
import com.gardevex.wallpaperpro.model.wallpapertypes.Data
import com.google.android.material.tabs.TabLayoutMediator
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.FragmentAddInCollectionBinding
import kotlinx.coroutines.launch

/**
 * Wallpaper categories opened from the home menu: one tab per wallpaper type, each a grid of that
 * type's wallpapers; the background colour follows the page.
 */
class AddInCollectionFragment : AddInCollectionHiltBase() {
    /**
     * Scoped to the activity, so types already loaded survive this fragment being recreated and
     * are shared with the activity's other fragments.
     */
    val viewModel: WallpaperViewModel by activityViewModels()
    lateinit var binding: FragmentAddInCollectionBinding
    private val adapter by lazy { WallpaperPagerAdapter(this) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAddInCollectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Loading runs in the view model's scope, so destroying this view does not cancel it; only
        // an empty list starts a new load.
        if (viewModel.wallpaperTypes.isEmpty()) viewModel.viewModelScope.launch { WallpaperTypesLoader(viewModel).load() }
        viewLifecycleOwner.lifecycleScope.launch { AddInCollectionViewCreatedJob(this@AddInCollectionFragment).invokeSuspend() }
    }

    fun setupViewPager(types: List<Data>) {
        val activity = activity ?: return
        // Cleared first so a second call replaces the pages instead of appending duplicates.
        adapter.fragments.clear()
        types.forEach { type ->
            adapter.addFragment(HomeWallpapersFragment().apply { wallpaperType = type; loadWallpapers() }, type.type.toString())
        }
        binding.viewPager.adapter = adapter
        TabLayoutMediator(binding.tabLayout, binding.viewPager, TabConfigurator(types, 0)).attach()
        binding.viewPager.registerOnPageChangeCallback(PagePaletteChangeListener(this, activity))
    }
}
