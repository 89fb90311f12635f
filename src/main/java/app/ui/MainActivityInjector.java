/*
 * The generated component implements this contract to inject a MainActivity's members.
 */
package app.ui;

import com.gardevex.wallpaperpro.ui.activities.MainActivity;

public interface MainActivityInjector {
    void injectMainActivity(MainActivity mainActivity);
}
