/*
 * Adapts a Tasks success callback to a Kotlin lambda: the short link's Uri is turned into its
 * string form and passed to the action.
 */
package callbacks

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.dynamiclinks.ShortDynamicLink

/**
 * Hands the short link that was built for a wallpaper to the share action.
 */
class SuccessListener(private val action: (String) -> Unit, private val kind: Int) : OnSuccessListener<ShortDynamicLink> {
    override fun onSuccess(link: ShortDynamicLink) = action(link.shortLink.toString())
}
