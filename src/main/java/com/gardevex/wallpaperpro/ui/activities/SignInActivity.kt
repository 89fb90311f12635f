/*
 * Sets its layout from a binding and wires the back arrow and both buttons to click handlers built
 * with case 0; those handlers decide what each click does.
 */
package com.gardevex.wallpaperpro.ui.activities

import android.os.Bundle
import android.view.View
import app.ui.SignInActivityBase
import app.ui.ViewClickHandler
import app.ui.ViewClickListener
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.ActivitySignInBinding

/**
 * Sign-in screen opened from the profile: back closes it; the Google button and "sign up" open
 * SignUpActivity, where the Google sign-in runs.
 */
class SignInActivity : SignInActivityBase() {
    lateinit var binding: ActivitySignInBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit and this method never assigns it, so it must already be set when
        // onCreate gets here, or an UninitializedPropertyAccessException is thrown.
        setContentView(binding.root)
        binding.appbar.ivBack.visibility = View.VISIBLE
        binding.appbar.ivBack.setOnClickListener(ViewClickHandler(this, 0))
        binding.btnLogInGoogle.setOnClickListener(ViewClickListener(this, 0))
        binding.btnSignup.setOnClickListener(ViewClickListener(this, 0))
    }
}
