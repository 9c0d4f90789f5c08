/*
 * Marks the video prepared and adjusts its transform, then starts playback only if shouldPlayVideo
 * allows; otherwise the player stays prepared but idle.
 */
package io.bhex.app.main.ui

import android.media.MediaPlayer

/**
 * 视频就绪监听器：就绪后调整显示并按条件决定是否开始播放。
 */
internal class PreparedListener(private val host: HomeTabFragment) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        host.videoPrepared = true
        host.adjustVideoTransform()
        if (host.shouldPlayVideo()) {
            mp.start()
        }
    }
}
