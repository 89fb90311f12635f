/*
 * Callback interface whose one method is handed a SignUpActivity.
 */
package app.ui;

import com.gardevex.wallpaperpro.ui.activities.SignUpActivity;

public interface SignUpCallback {
    void onSignUpComplete(SignUpActivity activity);
}
