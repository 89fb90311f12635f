/*
 * The generated component implements this contract to inject a Wallpaper24HoursActivity.
 */
package app.ui;

import com.gardevex.wallpaperpro.ui.activities.Wallpaper24HoursActivity;

public interface Wallpaper24HoursInjector {
    void injectWallpaper24Hours(Wallpaper24HoursActivity wallpaper24HoursActivity);
}
