/*
 * Recomputes the host's video transform each time the player reports a new video size.
 */
package io.bhex.app.main.ui

import android.media.MediaPlayer

/**
 * 视频尺寸变化监听器：当视频分辨率变化时重新调整视图变换。
 */
internal class VideoSizeListener(private val host: HomeTabFragment) : MediaPlayer.OnVideoSizeChangedListener {
    override fun onVideoSizeChanged(mp: MediaPlayer?, width: Int, height: Int) {
        host.adjustVideoTransform()
    }
}
