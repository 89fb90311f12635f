/*
 * Does SignInActivity's one-time component call. A context-available listener set in the
 * constructor reaches this point; inject() then sets injected and passes the activity to the
 * component's SignInCallback.onSignInComplete.
 */
package app.ui;

import com.gardevex.wallpaperpro.ui.activities.SignInActivity;

public abstract class SignInActivityBase extends ActivityBase {
    public boolean injected = false;

    public SignInActivityBase() {
        addOnContextAvailableListener(new SignInActivityInjectCallback(this));
    }

    @Override
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            ((SignInCallback) generatedComponent()).onSignInComplete((SignInActivity) this);
        }
    }
}
