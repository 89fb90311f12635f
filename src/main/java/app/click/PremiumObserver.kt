/*
 * Closes the premium screen by popping the back stack on every emitted value, whether true or
 * false.
 */
package app.click

import androidx.navigation.fragment.findNavController
import com.gardevex.wallpaperpro.ui.fragments.PremiumFragment

class PremiumObserver(
    private val fragment: PremiumFragment
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        fragment.findNavController().popBackStack()
    }
}
