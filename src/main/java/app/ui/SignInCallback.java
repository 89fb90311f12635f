/*
 * Callback interface whose one method is handed a SignInActivity.
 */
package app.ui;

import com.gardevex.wallpaperpro.ui.activities.SignInActivity;

public interface SignInCallback {
    void onSignInComplete(SignInActivity activity);
}
