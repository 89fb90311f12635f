/*
 * Wires its buttons in onCreate and completes the Google sign-in in onActivityResult. The
 * credential in the result intent yields a Google ID token, which is exchanged for a Firebase
 * credential. On success it returns to MainActivity and finishes; any failure along the way shows
 * the same short toast.
 */
package com.gardevex.wallpaperpro.ui.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.listener.ClickListener
import app.ui.SignUpActivityBase
import app.ui.ViewClickHandler
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.common.api.ApiException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.wallpaperapp.hdwallpapers.livewallpaperfree.coolwallpapers.databinding.ActivitySignUpBinding

/**
 * Sign-up screen: the Google button runs the Google sign-in (ViewClickHandler case 1); the chosen
 * account signs in to Firebase and the app returns to the profile.
 */
class SignUpActivity : SignUpActivityBase() {
    lateinit var binding: ActivitySignUpBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.appbar.ivBack.visibility = View.VISIBLE
        binding.appbar.ivBack.setOnClickListener(ClickListener(this, 1))
        binding.btnLogInGoogle.setOnClickListener(ViewClickHandler(this, 1))
        binding.btnAlreadyHaveAccount.setOnClickListener(ClickListener(this, 1))
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for other request codes are ignored. REQUEST_SIGN_IN must match the code used
        // when the sign-in intent was launched.
        if (requestCode != REQUEST_SIGN_IN) return
        try {
            // Throws ApiException when the intent holds no usable credential, and the catch turns
            // that into the toast.
            val credential = Identity.getSignInClient(this).getSignInCredentialFromIntent(data)
            FirebaseAuth.getInstance()
                .signInWithCredential(GoogleAuthProvider.getCredential(credential.googleIdToken, null))
                .addOnSuccessListener(this) {
                    startActivity(
                        Intent(this, MainActivity::class.java)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    )
                    finish()
                }
                .addOnFailureListener(this) { signInFailed() }
        } catch (e: ApiException) {
            signInFailed()
        }
    }

    private fun signInFailed() = Toast.makeText(this, "Sign in failed.", Toast.LENGTH_SHORT).show()

    companion object {
        const val REQUEST_SIGN_IN = 1001
    }
}
