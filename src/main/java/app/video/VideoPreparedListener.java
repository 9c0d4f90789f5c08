/*
 * Once the MediaPlayer is prepared, records the video's size and the view's current size on the
 * view, fits the view to that size, starts playback and launches a PositionPoller.
 */
package app.video;

import android.media.MediaPlayer;

import io.bhex.app.hardware.MediaPlayerSurfaceView;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    public final MediaPlayerSurfaceView view;

    public VideoPreparedListener(MediaPlayerSurfaceView view) {
        this.view = view;
    }

    @Override
    public final void onPrepared(MediaPlayer player) {
        this.view.videoWidth = player.getVideoWidth();
        this.view.videoHeight = player.getVideoHeight();
        this.view.halfWidth = view.getWidth();
        this.view.halfHeight = view.getHeight();

        this.view.fitToSize(this.view.halfWidth, this.view.halfHeight);
        player.start();
        player.getDuration();
        // The poller's constructor already sets playing, so it is true before the thread runs.
        new PositionPoller(this, player).start();
        this.view.playing = true;
    }
}
