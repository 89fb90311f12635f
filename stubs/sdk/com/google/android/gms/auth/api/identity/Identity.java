/*
 * Stand-in for Google Identity sign-in (play-services-auth), which can't run here: the sign-in intent asks the
 * system for an account chooser (none exists on this host, so a real launch fails), and the chosen account comes
 * back in the result intent's "id", "displayName" and "googleIdToken" extras.
 */
package com.google.android.gms.auth.api.identity;

import android.app.Activity;

public final class Identity {
    private Identity() {
    }

    public static SignInClient getSignInClient(Activity activity) {
        return new SignInClient(activity);
    }
}
