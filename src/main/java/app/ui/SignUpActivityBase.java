/*
 * Does SignUpActivity's one-time component call. A context-available listener set in the
 * constructor reaches this point; inject() then sets injected and passes the activity to the
 * component's SignUpCallback.onSignUpComplete.
 */
package app.ui;

import com.gardevex.wallpaperpro.ui.activities.SignUpActivity;

public abstract class SignUpActivityBase extends ActivityBase {
    public boolean injected = false;

    public SignUpActivityBase() {
        addOnContextAvailableListener(new SignUpActivityInjectCallback(this));
    }

    @Override
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            ((SignUpCallback) generatedComponent()).onSignUpComplete((SignUpActivity) this);
        }
    }
}
