/*
 * Runs whether the sign-out task succeeded or failed, because the task is never inspected. It then
 * signs the shared FirebaseAuth instance out, sets the profile binding's statement, status and
 * button texts to the signed-out strings, and clears the profile image.
 */
package listeners

import com.gardevex.wallpaperpro.ui.fragments.mainFragments.ProfileFragment
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R

/**
 * After the Google sign-out: signs out of Firebase and shows the profile as signed out.
 */
class ProfileCompleteListener(private val fragment: ProfileFragment, private val kind: Int) : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        FirebaseAuth.getInstance().signOut()
        with(fragment.binding) {
            tvLoginStatement.text = fragment.getString(R.string.sign_in_statement)
            tvNoLoginFound.text = fragment.getString(R.string.not_signed_in)
            btnLogin.text = fragment.getString(R.string.sign_in)
            ivProfile.setImageDrawable(null)
        }
    }
}
