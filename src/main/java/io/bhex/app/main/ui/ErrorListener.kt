/*
 * Releases the host's video on any playback error; returning true stops MediaPlayer from also
 * calling its completion listener.
 */
package io.bhex.app.main.ui

import android.media.MediaPlayer

/**
 * 视频错误监听器：播放出错时释放资源。
 */
internal class ErrorListener(private val host: HomeTabFragment) : MediaPlayer.OnErrorListener {
    override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        host.releaseVideo()
        return true
    }
}
