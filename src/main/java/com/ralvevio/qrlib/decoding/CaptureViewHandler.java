/*
 * Drives a camera QR scan as a message-based state machine on the handler's thread. The
 * constructor starts a decode thread and the camera preview. It then points the shared preview
 * callback at the decode thread's handler and the focus callback back at this handler.
 * handleMessage re-arms focus on auto_focus, re-arms the preview callback when a frame fails to
 * decode, and on success returns the text to ScanExActivity or shows a toast. Camera and callback
 * state live in the CameraController singleton, shared with quitSynchronously, which stops
 * everything and joins the decode thread.
 */
package com.ralvevio.qrlib.decoding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import camera.AutoFocusCallback;
import camera.CameraController;
import camera.PreviewCallback;

import app.barcode.DecodeHandler;
import app.barcode.DecodeThread;
import app.barcode.FinishActivityListener;

import com.ralvevio.qrlib.R;
import com.ralvevio.qrlib.view.ViewfinderView;
import com.google.zxing.Result;

import qrscan.CaptureFragment;

import app.network.ToastUtils;

import io.bhex.app.qrcode.ScanExActivity;
import io.bhex.sdk.data_manager.InactivityTimer;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * This class handles all the messaging which comprises the state machine for capture.
 */
public final class CaptureViewHandler extends Handler {

  /**
   * 解码线程
   */
  public final DecodeThread decodeThread;

  /**
   * Current phase: PREVIEW while frames go to the decoder, SUCCESS after a result or before the
   * first start, DONE once quit; restartPreviewAndDecode acts only in SUCCESS.
   */
  public State state;
  /**
   * The scanning fragment whose timer, beep, vibration, listener, repeat and viewfinder settings
   * are used here.
   */
  public final CaptureFragment activity;



  /**
   * Starting in SUCCESS lets the closing restartPreviewAndDecode call pass its guard and register
   * the first preview and focus callbacks.
   */
  public CaptureViewHandler(CaptureFragment activity, ViewfinderView viewfinderView) {
    this.activity = activity;
    //初始化解码线程
    decodeThread = new DecodeThread(activity, new e3.ViewfinderResultPointCallback(viewfinderView));
    decodeThread.start();
    //切换解码状态
    state = State.SUCCESS;

    //初始化camera摄像头管理类，并开始预览
    CameraController cameraManager = CameraController.instance;
    Camera camera = cameraManager.camera;
    // Preview is started only if the shared camera is open and not already previewing; setting the
    // flag keeps later calls from starting it twice.
    if (camera != null && !cameraManager.previewing) {
      camera.startPreview();
      cameraManager.previewing = true;
    }
    //开启预览以及解码
    restartPreviewAndDecode();
  }

  @Override
  public void handleMessage(Message message) {
    int messageWhatId = message.what;
    int autoFocusId = R.id.auto_focus;
    // Focus is re-armed only while PREVIEW, so the focus loop stops once a code is found or the
    // handler has quit.
    if (messageWhatId == autoFocusId) {
      //自动聚焦
      if (state == State.PREVIEW) {
        CameraController cameraManager = CameraController.instance;
        Camera camera = cameraManager.camera;
        if (camera != null && cameraManager.previewing) {
          AutoFocusCallback autoFocusCallback = cameraManager.autoFocusCallback;
          autoFocusCallback.handler = this;
          autoFocusCallback.messageId = autoFocusId;
          camera.autoFocus(autoFocusCallback);
          return;
        }
      }
    } else {

      //切换预览&解码
      int restartPreviewId = R.id.restart_preview;
      if (messageWhatId == restartPreviewId) {
        //开启预览以及解码
        restartPreviewAndDecode();
        return;
      }

      //解码成功
      int decodeSucceededId = R.id.decode_succeeded;
      CaptureFragment fragment = this.activity;
      if (messageWhatId == decodeSucceededId) {
        //切换解码状态
        state = State.SUCCESS;
        //获取二维码图片
        Bundle bundle = message.getData();
        if (bundle != null) {
          Bitmap barcode = (Bitmap) bundle.getParcelable("barcode_bitmap");
        }
        Result obj = (Result) message.obj;

        //重置计时器
        InactivityTimer inactivityTimer = fragment.inactivityTimer;
        // Cancels any pending inactivity task and schedules FinishActivityListener 300 seconds
        // out, so at most one is pending and each successful scan restarts the countdown.
        Future<?> inactivityFuture = (ScheduledFuture<?>) inactivityTimer.inactivityFuture;
        if (inactivityFuture != null) {
          inactivityFuture.cancel(true);
          inactivityTimer.inactivityFuture = null;
        }
        FinishActivityListener finishActivityListener = new FinishActivityListener((FragmentActivity) inactivityTimer.activity);
        inactivityTimer.inactivityFuture = ((ScheduledExecutorService) inactivityTimer.taskExecutor).schedule(finishActivityListener, 300, TimeUnit.SECONDS);

        //发送音频&震动
        if (fragment.playBeep) {
          MediaPlayer mediaPlayer = fragment.mediaPlayer;
          if (mediaPlayer != null) {
            mediaPlayer.start();
          }
        }
        // Vibrates for 200 ms only while the fragment is marked resumed.
        if (fragment.resumed) {
          Vibrator vibrator = (Vibrator) fragment.getActivity().getSystemService(Context.VIBRATOR_SERVICE);
          if (vibrator != null) {
            vibrator.vibrate(200);
          }
        }

        //处理解码成功的事件
        if (obj != null && !TextUtils.isEmpty(obj.getText())) {
          // A non-empty text goes back to ScanExActivity as the "result" extra with RESULT_OK and
          // finishes it; an empty or missing result shows a not-found toast instead. Both paths
          // need a listener.
          if (fragment.listener != null) {
            String value = obj.getText();
            Activity scanActivity = (ScanExActivity) fragment.listener.target;
            Intent intent = new Intent();
            intent.putExtra("result", value);
            scanActivity.setResult(Activity.RESULT_OK, intent);
            scanActivity.finish();
          }
        } else {
          if (fragment.listener != null) {
            ScanExActivity activityExEx = (ScanExActivity)fragment.listener.target;
            ToastUtils.showToast(activityExEx, activityExEx.getString(com.ie.exchange.R.string.string_not_find_qrcode));
          }
        }

        //是否重复扫描
        if (fragment.isRepeated) {
          // In repeated mode restart_preview is posted to the fragment's decodeHandler after
          // scanInterval milliseconds.
          Handler handler = fragment.decodeHandler;
          if (handler != null) {
            handler.sendEmptyMessageDelayed(restartPreviewId, fragment.scanInterval);
            return;
          }
        }
      } else if (messageWhatId == R.id.decode_failed) {
        //解码失败
        state = State.PREVIEW;
        // A failed frame re-arms the preview callback so the next frame is decoded; in one-shot
        // mode the camera drops the callback after one frame, so this keeps decoding going.
        CameraController cameraManager = CameraController.instance;
        DecodeThread decodeThread = this.decodeThread;
        try {
          // Waits until the decode thread has created its handler; an interrupt is only logged and
          // the code carries on.
          decodeThread.readyLatch.await();
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
        DecodeHandler decodeHandler = decodeThread.handler;
        int decodeId = R.id.decode;
        Camera camera = cameraManager.camera;
        if (camera != null && cameraManager.previewing) {
          PreviewCallback filterOptionListener = cameraManager.previewCallback;
          filterOptionListener.handler = decodeHandler;
          filterOptionListener.messageId = decodeId;
          if (cameraManager.oneShot) {
            camera.setOneShotPreviewCallback(filterOptionListener);
          } else {
            camera.setPreviewCallback(filterOptionListener);
          }
        }
      } else {
        //关闭界面
        if (messageWhatId == R.id.return_scan_result) {
          // message.obj must be the result Intent here.
          fragment.getActivity().setResult(Activity.RESULT_OK, (Intent) message.obj);
          fragment.getActivity().finish();
          return;
        }

        //跳转到产品
        if (messageWhatId == R.id.launch_product_query) {
          // message.obj is a URI string opened with ACTION_VIEW;
          // FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET drops the opened activity when its task is reset
          // from the launcher.
          String value = (String) message.obj;
          Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(value));
          intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
          fragment.getActivity().startActivity(intent);
        }
      }
    }
  }

  /**
   * Blocks the caller until the decode thread ends. It stops preview, detaches both camera
   * callbacks and sends quit to the decode thread, then joins it and drops queued decode results
   * so none are handled after shutdown.
   */
  public void quitSynchronously() {
    state = State.DONE;
    CameraController cameraManager = CameraController.instance;
    if (cameraManager.camera != null && cameraManager.previewing) {
      // A repeating preview callback is cleared explicitly before stopping; a one-shot callback is
      // left as is.
      if (!cameraManager.oneShot) {
        cameraManager.camera.setPreviewCallback(null);
      }
      cameraManager.camera.stopPreview();
      PreviewCallback filterOptionListener = cameraManager.previewCallback;
      filterOptionListener.handler = null;
      filterOptionListener.messageId = 0;
      AutoFocusCallback autoFocusCallback = cameraManager.autoFocusCallback;
      autoFocusCallback.handler = null;
      autoFocusCallback.messageId = 0;
      cameraManager.previewing = false;
    }
    DecodeThread decodeThread = this.decodeThread;
    try {
      decodeThread.readyLatch.await();
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
    Message.obtain(decodeThread.handler, R.id.quit).sendToTarget();
    try {
      // An interrupted join is ignored, so the method may return before the thread has ended.
      decodeThread.join();
    } catch (InterruptedException unused) {
    }
    removeMessages(R.id.decode_succeeded);
    removeMessages(R.id.decode_failed);
  }

  /**
   * Does nothing unless state is SUCCESS, so restart requests during PREVIEW or after DONE don't
   * register the callbacks again.
   */
  public void restartPreviewAndDecode() {
    if (state == State.SUCCESS) {
      state = State.PREVIEW;
      CameraController cameraManager = CameraController.instance;
      DecodeThread decodeThread = this.decodeThread;
      try {
        decodeThread.readyLatch.await();
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
      DecodeHandler decodeHandler = decodeThread.handler;
      int decodeId = R.id.decode;
      Camera camera = cameraManager.camera;
      if (camera != null && cameraManager.previewing) {
        PreviewCallback filterOptionListener = cameraManager.previewCallback;
        filterOptionListener.handler = decodeHandler;
        filterOptionListener.messageId = decodeId;
        if (cameraManager.oneShot) {
          camera.setOneShotPreviewCallback(filterOptionListener);
        } else {
          camera.setPreviewCallback(filterOptionListener);
        }
      }
      CameraController focusManager = CameraController.instance;
      int autoFocusId = R.id.auto_focus;
      Camera focusCamera = focusManager.camera;
      if (focusCamera != null && focusManager.previewing) {
        AutoFocusCallback autoFocusCallback = focusManager.autoFocusCallback;
        autoFocusCallback.handler = this;
        autoFocusCallback.messageId = autoFocusId;
        focusCamera.autoFocus(autoFocusCallback);
      }
      // Redraws the viewfinder for the new scan.
      View view = this.activity.viewfinderView;
      view.invalidate();
    }
  }
}
