/*
 * Stand-in for Google Sign-In (play-services-auth), which can't run here: the client only signs out, which
 * ends the app's Google session at once.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;

public final class GoogleSignIn {
    private GoogleSignIn() {
    }

    /**
     * The activity and options are ignored here; Google Sign-In uses both.
     */
    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }
}
