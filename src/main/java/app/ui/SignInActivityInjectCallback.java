/*
 * Makes SignInActivity's one-time component call when its context becomes available. It shares the
 * owner's injected flag with SignInActivityBase.inject(), so whichever runs first is the only one
 * that calls onSignInComplete.
 */
package app.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.gardevex.wallpaperpro.ui.activities.SignInActivity;

public final class SignInActivityInjectCallback implements OnContextAvailableListener {
    public  final SignInActivityBase owner;

    public SignInActivityInjectCallback(SignInActivityBase owner) {
        this.owner = owner;
    }

    @Override
    public final void onContextAvailable(Context context) {
        SignInActivityBase signInActivityBase = this.owner;
        if (!signInActivityBase.injected) {
            signInActivityBase.injected = true;
            ((SignInCallback) signInActivityBase.generatedComponent()).onSignInComplete((SignInActivity) this.owner);
        }
    }
}
