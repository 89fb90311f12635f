/*
 * Adapts the permission library's callback so that a grant makes the fragment apply its
 * wallpapers.
 */
package app.alnetix.support

import com.gardevex.wallpaperpro.ui.fragments.alnetix.AutoChangerMainFragment
import com.nabinbhandari.android.permissions.PermissionHandler

/**
 * Applies the auto-changer set once storage permission is granted (below API 33).
 */
class StoragePermissionHandler(private val fragment: AutoChangerMainFragment) : PermissionHandler() {
    /**
     * Only the grant case is overridden here.
     */
    override fun onGranted() = fragment.applyAutoChangerWallpapers()
}
