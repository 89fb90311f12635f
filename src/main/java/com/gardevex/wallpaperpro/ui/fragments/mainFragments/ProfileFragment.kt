package com.gardevex.wallpaperpro.ui.fragments.mainFragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.click.MultiActionClickListener
import com.bumptech.glide.Glide
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.auth.FirebaseAuth
import com.gardevex.wallpaperpro.ui.activities.MainActivity
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.R
import databinding.ProfileFragmentBinding
import app.ui.listeners.ProfileActionListener
import app.ui.listeners.ProfileFragmentBase
import app.ui.listeners.ProfileScrollListener
import app.listener.ClickListener
import listeners.ContentClickListener
import listeners.FragmentClickListener
import viewmodels.ProfileViewModel
import app.ui.ViewClickHandler
import app.ui.ViewClickListener

class ProfileFragment : ProfileFragmentBase() {
    lateinit var binding: ProfileFragmentBinding


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return binding.root
    }

    var auth: FirebaseAuth? = null
    var signInClient: GoogleSignInClient? = null

    override fun onResume() {
        super.onResume()
        // Auth and the sign-in client are refreshed on every resume, so a user change made
        // elsewhere shows up on return.
        auth = FirebaseAuth.getInstance()
        val curr = auth?.currentUser


        activity?.let {
            // Built only while attached; otherwise signInClient keeps its earlier value or stays
            // null.
            signInClient = GoogleSignIn.getClient(it, GoogleSignInOptions.DEFAULT_SIGN_IN)
        }

        // With no signed-in user, the views keep their layout defaults, and the button text is set
        // to sign_out only when a user exists.
        curr?.let {
            Glide.with(this).load(it.photoUrl).into(binding.profileImage)
            binding.userName.text = it.displayName
            binding.userEmail.text = it.email
            binding.btnSignOut.text = getString(R.string.sign_out)
        }


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Scoped to this fragment, not to the activity.
        val viewModel = ViewModelProvider(this).get(ProfileViewModel::class.java)
        binding.appBar.tvTitle.text = getString(R.string.settings)
        binding.appBar.ivSearch.visibility = View.GONE
        binding.appBar.ivMenu.setOnClickListener(ProfileActionListener(this, 0))
        binding.scroll.setOnScrollChangeListener(ProfileScrollListener(this))
        with(binding) {
            btnSignOut.setOnClickListener(MultiActionClickListener(binding, this@ProfileFragment, 2))
            btnShare.setOnClickListener(ViewClickHandler(this@ProfileFragment, 13))
            btnNotifications.setOnClickListener(FragmentClickListener(this@ProfileFragment, 9))
            btnRate.setOnClickListener(ViewClickListener(this@ProfileFragment, 8))
            btnPrivacy.setOnClickListener(ProfileActionListener(this@ProfileFragment, 1))
            btnAbout.setOnClickListener(ClickListener(this@ProfileFragment, 9))
            btnFeedback.setOnClickListener(ContentClickListener(this@ProfileFragment, 9))


        }


        activity?.let {
            if (it is MainActivity) {
                it.logScreenView("fragment_settings")
                it.logEvent("fragment_settings")
            }
        }

    }

    companion object {
        const val DEFAULT_TAB = 0
    }

}
