/*
 * Reacts to each wallpaper type state that the fragment's view model emits. Loading and error
 * states are only logged. A success state hands its category list to the fragment's view pager
 * setup.
 */
package app.click

import android.util.Log
import com.gardevex.wallpaperpro.ui.fragments.AddInCollectionFragment
import app.state.WallpaperTypeState
import kotlinx.coroutines.flow.FlowCollector

class CategoriesStateCollector(
    private val fragment: AddInCollectionFragment
) : FlowCollector<WallpaperTypeState> {

    override suspend fun emit(value: WallpaperTypeState) {
        when (value) {
            is WallpaperTypeState.Loading -> {
                Log.i("_DATA", "onViewCreated: Loading Wallpapers Categories")
            }

            is WallpaperTypeState.Error -> {
                Log.i("_DATA", "onViewCreated: Loading Categories Failed with error \n ${value.message}")
            }

            is WallpaperTypeState.Success -> {
                Log.i("_DATA", "onViewCreated: Loading Categories Success")
                // A success with null data is logged but leaves the view pager unchanged.
                value.response.data?.let { types ->
                    fragment.setupViewPager(types)
                }
            }

            else -> {
            }
        }
    }
}
