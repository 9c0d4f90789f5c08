/*
 * Fragment that shows a camera preview on a SurfaceView for QR scanning and plays a short beep.
 * onCreate keeps the screen on and makes sure the shared CameraController exists. onCreateView
 * inflates a layout and finds the viewfinder and surface holder. onResume either opens the camera
 * at once or waits for surfaceCreated, and prepares the beep player. The teardown is split three
 * ways: surfaceDestroyed stops the preview, onPause quits decoding and releases the camera, and
 * onDestroyView stops the inactivity timer and frees the player.
 */
package qrscan;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import camera.CameraController;
import qrcamera.FlashlightManager;

import com.ralvevio.qrlib.R;
import com.ralvevio.qrlib.view.ViewfinderView;

import io.bhex.app.qrcode.ScanExActivity;
import io.bhex.app.trade.ui.MultiTypeHandler;
import io.bhex.app.trade.ui.TaggedTradeCallback;
import io.bhex.sdk.data_manager.InactivityTimer;

import java.io.IOException;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

public class CaptureFragment extends Fragment implements SurfaceHolder.Callback {

    public ViewfinderView viewfinderView;
    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed. onResume uses it to choose between
     * opening the camera at once and waiting for the surface callback.
     */
    public boolean hasSurface;
    public MultiTypeHandler captureCallback;
    /**
     * Recomputed on each onResume, and false whenever the ringer mode is not normal.
     */
    public boolean playBeep;
    public boolean resumed;
    /**
     * Created in onResume only while null, so one player is reused across resumes. It is released
     * and cleared in onDestroyView.
     */
    public MediaPlayer mediaPlayer;
    public InactivityTimer inactivityTimer;
    public TaggedTradeCallback listener;

    public final BeepCompletionListener beepListener = new BeepCompletionListener();
    public boolean isRepeated;     // 连续扫码
    public long scanInterval;    // 连续扫码间隔时间
    /**
     * Copied from the shared controller only after a successful open, so it stays null if opening
     * failed.
     */
    public Camera camera;
    /**
     * Created in initCamera only when null. onPause quits it and clears it, so the next resume
     * builds a fresh one.
     */
    public com.ralvevio.qrlib.decoding.CaptureViewHandler decodeHandler; //扫描识别管理类
    /**
     * Set in onCreateView. onResume uses it without a null check, so the view must exist first.
     */
    public SurfaceHolder surfaceHolder;

    @Override
    public final void onDestroyView() {
        // Cancels the pending timer task and shuts its executor down for good. A new InactivityTimer
        // is made only in onCreate.
        InactivityTimer inactivityTimer = this.inactivityTimer;
        Future future = (ScheduledFuture) inactivityTimer.inactivityFuture;
        if (future != null) {
            // Passing true lets a task that is already running be interrupted.
            future.cancel(true);
            inactivityTimer.inactivityFuture = null;
        }
        ((ScheduledExecutorService) inactivityTimer.taskExecutor).shutdown();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (decodeHandler != null) { //有关回调扫描识别的类的管理
            decodeHandler.quitSynchronously();//调用结束识别
            decodeHandler = null;
        }
        // 关闭相机，先通过反射关闭闪光灯
        CameraController instance = CameraController.instance;
        if (instance.camera != null) {
            Object service = FlashlightManager.service;
            if (service != null) {
                FlashlightManager.invoke(service, FlashlightManager.setFlashMethod, new Object[] {Boolean.FALSE});
            }
            instance.camera.release();
            // Clearing the shared camera makes a second onPause call skip this block.
            instance.camera = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (hasSurface) { //初始化拍照相机
            initCamera(surfaceHolder);
        } else {
            // Registers this fragment so that surfaceCreated opens the camera once the surface
            // exists.
            surfaceHolder.addCallback(this);
            // This surface type is what camera preview needs on old Android versions. Newer
            // versions ignore it.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        playBeep = true;
        AudioManager audioService =
                (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        // Silent and vibrate modes both turn the beep off for this resume.
        if (audioService != null && audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        if (playBeep && mediaPlayer == null) {
            getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);
            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength());
                // The descriptor may be closed as soon as setDataSource returns.
                file.close();
                // Plays at 10% of the stream volume on both channels.
                mediaPlayer.setVolume(0.10f, 0.10f);
                mediaPlayer.prepare();
            } catch (IOException e) {
                // Clearing the field on failure means the next onResume tries to build the player
                // again.
                mediaPlayer = null;
            }
        }
        resumed = true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Activity activity = getActivity();//防止系统休眠
        if (activity != null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            activity.getWindow().setFormat(PixelFormat.TRANSLUCENT);
        }

        Context applicationContext = getActivity().getApplicationContext();
        // Only the first fragment creates the controller, using the application context. Later
        // fragments reuse that same instance.
        if (CameraController.instance == null) {
            CameraController.instance = new CameraController(applicationContext);
        }
        hasSurface = false;
        inactivityTimer = new InactivityTimer(getActivity());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        Bundle bundle = getArguments();
        if (bundle != null) {
            int layoutId = bundle.getInt("key_layout_id");
            // An id of -1 leaves view null, so the default layout below is used.
            if (layoutId != -1) {
                view = inflater.inflate(layoutId, null);
            }
            // A missing key gives false for the repeat flag and 0 for the interval.
            this.isRepeated = bundle.getBoolean("key_is_repeated");
            this.scanInterval = bundle.getLong("key_scan_interval");
        }

        /**
         * 使用inflater.inflate()方法填充自定义的布局文件，并通过view.findViewById()方法获取自定义扫码框中的视图控件。
         * SurfaceView和SurfaceHolder也使用view.findViewById()方法来获取。
         */
        if (view == null) {
            // 这里贴一下标准扫码界面的布局实现，就是直接向屏幕添加了识别的View
            view = inflater.inflate(R.layout.xqrcode_fragment_capture, null);
        }

        viewfinderView = view.findViewById(R.id.viewfinder_view);
        SurfaceView surfaceView = view.findViewById(R.id.preview_view);//显示览预
        surfaceHolder = surfaceView.getHolder();
        return view;
    }

    /**
     * Called from onResume when the surface already exists, and from surfaceCreated otherwise. It
     * opens the shared camera on the holder and creates the decode handler only if none exists.
     */
    public final void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraController.instance.open(surfaceHolder);
            camera = CameraController.instance.camera;
        } catch (Exception e) {

            if (captureCallback != null) {
                // On open failure the caller is told and no decode handler is made.
                // captureCallback.payload must be a ScanExActivity.
                ScanExActivity.onCameraOpenFailed((ScanExActivity) captureCallback.payload);
            }
            return;
        }
        if (decodeHandler == null) {
            decodeHandler = new com.ralvevio.qrlib.decoding.CaptureViewHandler(this, viewfinderView);
        }
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        // The guard keeps a repeated callback from opening the camera a second time.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }

    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        // Only stops the preview and clears the preview callbacks and indexes. Releasing the
        // camera is left to onPause.
        hasSurface = false;
        // camera is null if no open has succeeded, and then there is no preview to stop.
        if (camera != null){
            CameraController instance = CameraController.instance;
            if (instance.previewing) {
                if (!instance.oneShot) {
                    camera.setPreviewCallback(null);
                }
                camera.stopPreview();
                CameraController instance1 = CameraController.instance;
                // Clearing the autofocus and preview callback targets leaves neither callback
                // holding a handler after the preview stops.
                instance1.autoFocusCallback.handler = null;
                instance1.autoFocusCallback.messageId = 0;
                CameraController instance2 = CameraController.instance;
                instance2.previewCallback.handler = null;
                instance2.previewCallback.messageId = 0;
                // Marking previewing false makes a later surfaceDestroyed skip this block.
                instance2.previewing = false;
            }
        }


    }

}
