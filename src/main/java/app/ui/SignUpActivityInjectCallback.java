package app.ui;

import com.gardevex.wallpaperpro.ui.activities.SignUpActivity;

public final class SignUpActivityInjectCallback implements c.b_2 {
    public  final SignUpActivityBase owner;

    public SignUpActivityInjectCallback(SignUpActivityBase owner) {
        this.owner = owner;
    }

    @Override
    public final void a() {
        SignUpActivityBase signUpActivityBase = this.owner;
        // Shares the owner's injected flag with SignUpActivityBase.inject(), so onSignUpComplete
        // runs only once.
        if (!signUpActivityBase.injected) {
            signUpActivityBase.injected = true;
            ((SignUpCallback) signUpActivityBase.i()).onSignUpComplete((SignUpActivity) this.owner);
        }
    }
}
