package app.ui;

import com.gardevex.wallpaperpro.ui.activities.SignInActivity;

public final class SignInActivityInjectCallback implements c.b_2 {
    public  final SignInActivityBase owner;

    public SignInActivityInjectCallback(SignInActivityBase owner) {
        this.owner = owner;
    }

    @Override
    public final void a() {
        SignInActivityBase signInActivityBase = this.owner;
        // Shares the owner's injected flag with SignInActivityBase.inject(), so onSignInComplete
        // runs only once.
        if (!signInActivityBase.injected) {
            signInActivityBase.injected = true;
            ((SignInCallback) signInActivityBase.i()).onSignInComplete((SignInActivity) this.owner);
        }
    }
}
