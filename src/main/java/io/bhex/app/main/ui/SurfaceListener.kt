/*
 * Ties the host's video player to the TextureView surface: it starts on availability,
 * re-transforms on resize and releases on destroy, while per-frame updates do nothing.
 */
package io.bhex.app.main.ui

import android.graphics.SurfaceTexture
import android.view.TextureView

/**
 * 视频表面监听器：在表面可用/销毁时启动或释放播放器。
 */
internal class SurfaceListener(private val host: HomeTabFragment) : TextureView.SurfaceTextureListener {
    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        host.startVideo(surface)
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        host.adjustVideoTransform()
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        host.releaseVideo()
        // Returning true tells TextureView to release the SurfaceTexture itself.
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
}
