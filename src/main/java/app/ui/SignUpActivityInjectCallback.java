/*
 * Makes SignUpActivity's one-time component call when its context becomes available. It shares the
 * owner's injected flag with SignUpActivityBase.inject(), so whichever runs first is the only one
 * that calls onSignUpComplete.
 */
package app.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.gardevex.wallpaperpro.ui.activities.SignUpActivity;

public final class SignUpActivityInjectCallback implements OnContextAvailableListener {
    public  final SignUpActivityBase owner;

    public SignUpActivityInjectCallback(SignUpActivityBase owner) {
        this.owner = owner;
    }

    @Override
    public final void onContextAvailable(Context context) {
        SignUpActivityBase signUpActivityBase = this.owner;
        if (!signUpActivityBase.injected) {
            signUpActivityBase.injected = true;
            ((SignUpCallback) signUpActivityBase.generatedComponent()).onSignUpComplete((SignUpActivity) this.owner);
        }
    }
}
