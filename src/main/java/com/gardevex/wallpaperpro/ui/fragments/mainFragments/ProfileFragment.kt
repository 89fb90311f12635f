/*
 * Shows the settings screen with the signed-in Google account and a list of action rows.
 * onViewCreated sets the app bar title, hides search and gives each row a listener built from this
 * fragment and a number that picks its action. onResume reads the Firebase current user again on
 * every return, so a sign-in made from another screen appears without rebuilding the view.
 */
package com.gardevex.wallpaperpro.ui.fragments.mainFragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.click.MultiActionClickListener
import com.bumptech.glide.Glide
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.auth.FirebaseAuth
import com.gardevex.wallpaperpro.ui.activities.MainActivity
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.FragmentProfileBinding
import app.ui.listeners.ProfileActionListener
import app.ui.listeners.ProfileFragmentBase
import app.ui.listeners.ProfileScrollListener
import app.listener.ClickListener
import listeners.ContentClickListener
import listeners.FragmentClickListener
import app.ui.ViewClickHandler
import app.ui.ViewClickListener

class ProfileFragment : ProfileFragmentBase() {
    lateinit var binding: FragmentProfileBinding


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return binding.root
    }

    /**
     * Both are null until the first onResume and are replaced on every resume.
     */
    var auth: FirebaseAuth? = null
    var signInClient: GoogleSignInClient? = null

    override fun onResume() {
        super.onResume()
        auth = FirebaseAuth.getInstance()
        val curr = auth?.currentUser


        activity?.let {
            // Built with default sign-in options, and only while an activity is attached.
            signInClient = GoogleSignIn.getClient(it, GoogleSignInOptions.DEFAULT_SIGN_IN)
        }

        // With no signed-in user this block is skipped and the views are left unchanged.
        curr?.let {
            // Glide.with(this) ties the image request to this fragment's lifecycle.
            Glide.with(this).load(it.photoUrl).into(binding.ivProfile)
            binding.tvLoginStatement.text = it.displayName
            binding.tvNoLoginFound.text = it.email
            binding.btnLogin.text = getString(R.string.sign_out)
        }


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.appbar.tvTitle.text = getString(R.string.settings)
        binding.appbar.ivSearch.visibility = View.GONE
        binding.appbar.ivMenu.setOnClickListener(ProfileActionListener(this, 0))
        binding.mainScroll.setOnScrollChangeListener(ProfileScrollListener(this))
        // Inside with(binding), this means the binding, so the listeners need this@ProfileFragment
        // to receive the fragment.
        with(binding) {
            // Unlike the other rows, the login button listener also gets the binding.
            btnLogin.setOnClickListener(MultiActionClickListener(binding, this@ProfileFragment, 2))
            layoutWallpaperChange.setOnClickListener(ViewClickHandler(this@ProfileFragment, 13))
            layoutDoubleWallpaper.setOnClickListener(FragmentClickListener(this@ProfileFragment, 9))
            tvFeedback.setOnClickListener(ViewClickListener(this@ProfileFragment, 8))
            tvRateUs.setOnClickListener(ProfileActionListener(this@ProfileFragment, 1))
            tvShare.setOnClickListener(ClickListener(this@ProfileFragment, 9))
            tvPrivacyPolicy.setOnClickListener(ContentClickListener(this@ProfileFragment, 9))


        }


        // Screen view and analytics are logged only when hosted by MainActivity.
        activity?.let {
            if (it is MainActivity) {
                it.logScreenView("fragment_settings")
                it.postAnalytic("fragment_settings")
            }
        }

    }

}
