package app.click

import android.util.Log
import android.view.View
import com.google.android.exoplayer2.Player
import com.gardevex.wallpaperpro.ui.fragments.WallpaperShareFragment

/**
 * Only the state callback has a body; the other Player.Listener callbacks keep their defaults.
 */
class PlayerStateListener(private val fragment: WallpaperShareFragment) : Player.Listener {
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        Log.i("EXO_TAG", "onPlayerStateChanged: $playbackState")
        // Only STATE_READY hides the progress bar; other states leave it as it is, and nothing
        // happens if binding is null.
        if (playbackState == Player.STATE_READY) {
            fragment.binding?.apply {
                shareProgress.visibility = View.GONE
            }
        }
    }
}
