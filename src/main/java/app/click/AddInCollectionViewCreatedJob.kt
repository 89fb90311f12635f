/*
 * Collects the fragment view model's wallpaper type states and passes each one to a
 * CategoriesStateCollector for that fragment.
 */
package app.click

import com.gardevex.wallpaperpro.ui.fragments.AddInCollectionFragment

class AddInCollectionViewCreatedJob(
    private val fragment: AddInCollectionFragment
) {
    suspend fun invokeSuspend() {
        fragment.viewModel.wallpaperTypeState
            .collect(CategoriesStateCollector(fragment))
    }
}
