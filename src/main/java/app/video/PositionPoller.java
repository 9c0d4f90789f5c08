/*
 * Polls the player on its own thread: while the view's playing flag is true, it reads the position
 * in milliseconds every 500 ms and sends it to the view's layoutTask as a message with what 1.
 */
package app.video;

import android.media.MediaPlayer;
import android.os.Message;

import io.bhex.app.hardware.MediaPlayerSurfaceView;

//从 MediaPlayer 中获取当前进度时间
public final class PositionPoller extends Thread {

    public final VideoPreparedListener preparer;
    public final MediaPlayer player;

    public PositionPoller(VideoPreparedListener preparer, MediaPlayer player) {
        super();
        this.preparer = preparer;
        this.player = player;
        // Set here so the loop condition already holds when the thread starts.
        preparer.view.playing = true;
    }

    @Override
    public final void run() {
        MediaPlayerSurfaceView view = preparer.view;

        try {
            while (view.playing) {
                int pos = player.getCurrentPosition();
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = pos;
                view.layoutTask.sendMessage(msg);

                sleep(500);
            }

        } catch (Exception x) {
            // An interrupt during sleep or any player error ends polling.
            x.printStackTrace();
        }
    }
}
