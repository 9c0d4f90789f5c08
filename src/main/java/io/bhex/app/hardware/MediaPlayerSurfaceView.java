/*
 * Plays video through a MediaPlayer drawn on this SurfaceView and resizes itself for a landscape
 * full-screen mode or a portrait half-screen mode. Each constructor calls initPlayer, which
 * creates the player, records the screen size from the activity's display metrics and registers
 * this view for surface and player callbacks; the player is bound to the surface once the surface
 * is created. Completion and error clear the playing flag, and completion also shows the play
 * button through the listener's target.
 */
package io.bhex.app.hardware;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import androidx.media.MessageDispatcher;

import io.bhex.app.account.ui.KycLevelVideoActivity;
import io.bhex.app.account.ui.MultiCallbackHandler;

import app.video.PlayerListener;

public class MediaPlayerSurfaceView extends SurfaceView implements MediaPlayer.OnErrorListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback {
    /**
     * Must be an Activity: initPlayer, setFullScreen and setHalfScreen all cast it.
     */
    public Context context;
    public float halfHeight;
    public float halfWidth;
    public final MessageDispatcher layoutTask;
    public MediaPlayer mediaPlayer;
    public boolean playing;
    public float screenHeight;
    public float screenWidth;
    public SurfaceHolder surfaceHolder;
    public String url;
    public float videoHeight;
    public PlayerListener videoPlayingListener;
    /**
     * fitToSize divides by videoWidth and videoHeight, so they need the video's real size before
     * any resize.
     */
    public float videoWidth;

    public MediaPlayerSurfaceView(Context context) {
        super(context);
        layoutTask = new MessageDispatcher(18, this);
        initPlayer(context);
    }

    public final void initPlayer(Context context) {
        this.context = context;
        mediaPlayer = new MediaPlayer();
        surfaceHolder = getHolder();
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The size is taken once, in whatever orientation is current at construction.
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        surfaceHolder.addCallback(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
    }

    // Scales the view to fit the given box while keeping the video's aspect ratio.
    public final void fitToSize(float width, float height) {
        // The smaller scale factor keeps the whole video inside the box: a 1280x720 video in a
        // 1080x600 box scales by min(0.84, 0.83) = 0.83 to 1066x600. The first product below is
        // the new width and the second the new height.
        float scale = Math.min(width / this.videoWidth, height / this.videoHeight);
        float listenr = this.videoWidth * scale;
        float tempWidth = this.videoHeight * scale;

        // The view must already have layout params, so it has to be added to a parent before
        // resizing.
        ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
        layoutParams.width = ((int) listenr);
        layoutParams.height = ((int) tempWidth);
        this.setLayoutParams(layoutParams);
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        this.playing = false;
        ((KycLevelVideoActivity)((MultiCallbackHandler) this.videoPlayingListener).getTarget()).setPlayButtonVisible(true);
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        this.playing = false;
        // Returning false makes MediaPlayer call onCompletion as well, which also shows the play
        // button.
        return false;
    }

    @Override
    public final void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
        mediaPlayer.getVideoWidth();
        mediaPlayer.getVideoHeight();
    }

    public void setFullScreen() {
        ((Activity) this.context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // Screen height is passed as the width since the requested orientation is landscape: a
        // screen measured as 1080x2340 gives a 2340x1080 box.
        fitToSize(this.screenHeight, this.screenWidth);
    }

    public void setHalfScreen() {
        ((Activity) this.context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        fitToSize(this.halfWidth, this.halfHeight);
    }

    public void setOnVideoPlayingListener(PlayerListener PlayerListener) {
        this.videoPlayingListener = PlayerListener;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int i, int j, int k) {
    }

    @Override
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        // The mediaPlayer is bound to the display as soon as the surface exists; this holder is the
        // same one the callback received.
        this.mediaPlayer.setDisplay(this.surfaceHolder);
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
    }

    public MediaPlayerSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        layoutTask = new MessageDispatcher(18, this);
        initPlayer(context);
    }

    public MediaPlayerSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        layoutTask = new MessageDispatcher(18, this);
        initPlayer(context);
    }
}
