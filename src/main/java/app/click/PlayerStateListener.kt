package app.click

import android.util.Log
import android.view.View
import com.gardevex.wallpaperpro.ui.fragments.WallpaperShareFragment

/**
 * Only the state callback has a body; every other override is empty but required by the interface.
 */
class PlayerStateListener(private val fragment: WallpaperShareFragment) : u4.g1_2.c_2 {
    override fun G(playWhenReady: Boolean, playbackState: Int) {
        Log.i("EXO_TAG", "onPlayerStateChanged: $playbackState")
        // Only state 3 hides the progress bar; other states leave it as it is, and nothing happens
        // if binding is null.
        if (playbackState == 3) {
            fragment.binding?.apply {
                progressBar.visibility = View.GONE
            }
        }
    }

    override fun c0(mediaItem: u4.t0_2?) {
    }

    override fun f0(error: u4.d1_2?) {
    }

    override fun z(error: u4.d1_2?) {
    }

    override fun K(
        oldPosition: u4.g1_2.d_2,
        newPosition: u4.g1_2.d_2,
        reason: Int
    ) {
    }

    override fun U(value: u4.t1_2) {
    }

    override fun e0(shuffleModeEnabled: Boolean) {
    }

    override fun M(timeline: u4.s0_2, reason: Int) {
    }

    override fun m(flag: Boolean) {
    }

    override fun Y(playWhenReady: Boolean, playbackState: Int) {
    }

    override fun I(reason: Int) {
    }

    override fun o(cues: MutableList<Any?>) {
    }

    override fun g(cueGroup: g6.c_2) {
    }

    override fun k() {
    }

    override fun l() {
    }

    override fun m0(value: u4.g1_2.a_2) {
    }

    override fun q() {
    }

    override fun o0(
        value: Int,
        flag: Boolean
    ) {
    }

    override fun p0(isLoading: Boolean) {
    }

    override fun k0(value: u4.g1_2.b_2) {
    }

    override fun W(value: Float) {
    }

    override fun F(repeatMode: Int) {
    }

    override fun O(value: Int) {
    }

    override fun b(trackGroups: u6.r_2) {
    }

    override fun C(trackSelectionParameters: m5.a_2) {
    }

    override fun S(isPlaying: Boolean) {
    }

    override fun T(reason: u4.f1_2?) {
    }

    override fun h0(width: Int, height: Int) {
    }

    override fun Q(error: u4.n_2?) {
    }

    override fun X(value: Int) {
    }

    override fun e() {
    }

}
