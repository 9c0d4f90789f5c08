/*
 * Drives a record-then-review video step for KYC. Once camera and microphone permission are held,
 * a camera opens into a preview surface. The capture button toggles startRecording and
 * stopRecording, which build a MediaRecorder kept on SettingsManager and start or cancel two
 * KycVideoCountDownTimer instances. When recording stops, the layout switches to playback mode and
 * shows a frame from the saved file as a thumbnail. The play button loads that file into the
 * MediaPlayerSurfaceView's player, and submit enqueues a multipart POST of the file. stopRecording
 * also runs from onPause and onDestroy, so leaving the screen ends any recording in progress.
 */
package io.bhex.app.account.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.CamcorderProfile;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.ie.exchange.R;

import app.network.NetworkClient;
import app.network.ToastUtils;
import io.bhex.app.account.presenter.KycLevelVideoView;
import io.bhex.app.account.presenter.BaseAccountPresenter;
import io.bhex.app.account.presenter.KycVideoUploadCallback;
import io.bhex.app.base.BaseActivity;
import io.bhex.app.hardware.CameraPreview;
import io.bhex.app.hardware.MediaPlayerSurfaceView;
import io.bhex.app.utils.FontUtils;
import io.bhex.baselib.core.CApplication;
import io.bhex.baselib.network.params.PostParams;
import io.bhex.baselib.network.params.PostParamsBuilder;
import io.bhex.sdk.account.bean.kyc.KycLevelBean;
import io.bhex.sdk.account.bean.kyc.KycVideoUploadResponse;
import io.bhex.sdk.data_manager.SettingsManager;
import permission.PermissionListener;
import app.chars.AppHelper;
import app.video.VideoPreparedListener;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Records a KYC video with the camera, plays it back, and uploads the file. The recorder, the
 * camera handed to it and the output path live in the SettingsManager singleton, not in this
 * activity, so they outlive any one instance.
 */
public class KycLevelVideoActivity extends BaseActivity<BaseAccountPresenter, KycLevelVideoView>
    implements KycLevelVideoView, View.OnClickListener, PermissionListener, MediaPlayer.OnCompletionListener {
  public static final int DEFAULT_STATE = 0x0;
  public KycLevelBean levelBean;
  /**
   * Set by initCamera. It is null when the device reports no camera or opening throws, and then
   * startRecording only releases the shared recorder and returns.
   */
  public Camera camera;
  public CameraPreview cameraPreview;
  public FrameLayout cameraPreviewContainer;
  public MediaPlayerSurfaceView mediaPlayerView;
  /**
   * Becomes true only after the recorder has started and is cleared in stopRecording. The capture
   * button reads it to choose between starting and stopping.
   */
  public boolean isRecording;
  public ProgressBar progressBar;
  /**
   * Created in onCreate with modes 0 and 1, started together right after the recorder starts, and
   * cancelled together in stopRecording.
   */
  public KycVideoCountDownTimer countDownTimer;
  public KycVideoCountDownTimer durationTimer;

  @Override public final BaseAccountPresenter createPresenter() {
    return new BaseAccountPresenter();
  }

  @Override public final KycLevelVideoView createView() {
    return this;
  }

  @Override public final boolean isAccountPage() {
    return true;
  }

  /**
   * When playback finishes, the play button and thumbnail are hidden through
   * setPlayButtonVisible(false).
   */
  @Override public final void onCompletion(MediaPlayer mp) {
    setPlayButtonVisible(false);
  }

  @Override public final void onContentViewSet() {
    viewFinder.find(R.id.button_capture).setOnClickListener(this);
    viewFinder.find(R.id.btnClose).setOnClickListener(this);
    viewFinder.find(R.id.btnNext).setOnClickListener(this);
    viewFinder.find(R.id.btnPlay).setOnClickListener(this);
    viewFinder.find(R.id.btnResetRecord).setOnClickListener(this);
    viewFinder.find(R.id.btnSubmit).setOnClickListener(this);
    mediaPlayerView.setOnVideoPlayingListener(new MultiCallbackHandler(8, this));
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      // Re-recording first switches back to the camera layout and stops the player. stop() throws
      // IllegalStateException on a player in the wrong state, so it is caught and recording still
      // starts.
      case R.id.btnResetRecord:
        setRecordingMode(false);
        try {
          if (mediaPlayerView != null) {
            mediaPlayerView.mediaPlayer.stop();
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        startRecording();
        break;

      case R.id.btnClose:
        finish();
        break;

      case R.id.button_capture:
        if (isRecording) {
          stopRecording();
        } else {
          startRecording();
        }
        break;
      case R.id.btnPlay: {
        setPlayButtonVisible(false);
        MediaPlayerSurfaceView playerView = mediaPlayerView;
        // reset() clears the previous data source so the same player can be loaded again on every
        // press.
        playerView.mediaPlayer.reset();
        playerView.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
          // An empty URL means no recording has been stopped on this view yet, so the user is
          // prompted to record and the player is left untouched.
          if (TextUtils.isEmpty(playerView.url)) {
            ToastUtils.showShort(playerView.context.getResources().getString(R.string.string_click_btn_record));
            break;
          }
          playerView.mediaPlayer.setDataSource(playerView.url);
          playerView.mediaPlayer.prepareAsync();
          playerView.mediaPlayer.setOnPreparedListener(new VideoPreparedListener(playerView));
        } catch (IOException e) {
          e.printStackTrace();
        }
        break;
      }
      case R.id.btnSubmit: {
        // Submits only when a path is stored and the file still exists; otherwise the click does
        // nothing. The file is sent under the form field upload_video_file, and the reply is
        // parsed as KycVideoUploadResponse.
        String videoPath = (String) SettingsManager.getInstance().videoPath;
        if (!TextUtils.isEmpty(videoPath)) {
          File file = new File(videoPath);
          if (file.exists()) {
            KycVideoUploadCallback callback = new KycVideoUploadCallback(presenter, 0);
            PostParamsBuilder builder = com.bumptech.glide.CommonHelper.newPostParams();
            builder.url = app.common.AppUtils.uploadVideo;
            builder.addFile(file, "upload_video_file");
            PostParams params = builder.build();
            NetworkClient.getInstance().enqueue(params, KycVideoUploadResponse.class, callback);
          }
        }
        break;
      }
    }
  }

  @Override public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Window window = getWindow();
    window.setStatusBarColor(getResources().getColor(R.color.color_black_50));
    // The timers are created here because stopRecording cancels both of them and can run as early
    // as the first onPause.
    countDownTimer = new KycVideoCountDownTimer(this, 0);
    durationTimer = new KycVideoCountDownTimer(this, 1);
  }

  @Override public final void onDestroy() {
    // The recording is stopped before the player is stopped and released. The released player is
    // not used again by this instance.
    super.onDestroy();
    stopRecording();
    if (mediaPlayerView != null) {
      mediaPlayerView.mediaPlayer.stop();
      mediaPlayerView.mediaPlayer.release();
    }
  }

  @Override public final void onPause() {
    // Pausing ends any recording, releases the recorder and relocks the camera. When a video path
    // is stored, it also switches the screen to playback mode.
    super.onPause();
    stopRecording();
  }

  @Override
  public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // AppHelper maps the raw result back to this listener, which ends in onPermissionsGranted with
    // the request code.
    AppHelper.dispatchPermissionResult(requestCode, permissions, grantResults, this);
  }

  @Override public final void onPermissionsGranted(int requestCode, ArrayList hasPermissions) {
    // Only code 1, the one passed in onInitViews, opens the camera; any other code shows a failure
    // toast.
    if (requestCode == 1) {//相机权限请求码
      initCamera();
    } else {
      Toast.makeText(this, "request permission fail!", Toast.LENGTH_SHORT).show();
    }
  }

  @Override public final int getLayoutId() {
    return R.layout.activity_kyc_level_video_layout;
  }

  @Override public final void onInitViews() {
    Intent intent = getIntent();
    if (intent != null) {
      // The bean is optional; when present, its non-empty video agreement text is shown in
      // kyc_tips further down.
      levelBean = (KycLevelBean) intent.getSerializableExtra("levelBean");
    }
    progressBar = (ProgressBar) viewFinder.find(R.id.pb);
    // The progress bar starts full, at 100.
    progressBar.setProgress(100);
    cameraPreviewContainer = findViewById(R.id.camera_preview);
    String[] permissions = { Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO };
    // The camera opens at once when both permissions are already held. Otherwise it opens only
    // after request code 1 is granted.
    if (!AppHelper.hasPermissions(this, permissions)) {
      AppHelper.requestPermissions(this, getString(R.string.file_read_write_permission_hint),
          1, permissions);
    } else {
      initCamera();
    }
    mediaPlayerView = (MediaPlayerSurfaceView) viewFinder.find(R.id.surface);
    if (levelBean != null) {
      String videoAgreement = levelBean.getVideoAgreement();
      if (!TextUtils.isEmpty(videoAgreement)) {
        viewFinder.find(R.id.kyc_tips).setVisibility(View.VISIBLE);
        ((TextView) viewFinder.find(R.id.kyc_tips)).setText(videoAgreement);
      }
    }
  }

  /**
   * An exception from Camera.open is swallowed and leaves camera null. A CameraPreview is still
   * created and added to the container even with a null camera.
   */
  public final void initCamera() {
    Camera openedCamera;
    try {
      int numberOfCameras = Camera.getNumberOfCameras();
      if (numberOfCameras > 0) {
        // use the second camera (usually the front one) when there is more than one
        openedCamera = numberOfCameras < 2 ? Camera.open(0) : Camera.open(1);
      } else {
        openedCamera = null;
      }
    } catch (Exception e) {
      openedCamera = null;
    }
    camera = openedCamera;
    cameraPreview = new CameraPreview(this, camera);
    cameraPreviewContainer.addView(cameraPreview);
  }

  /**
   * The play button and the thumbnail always share one visibility state.
   */
  public final void setPlayButtonVisible(boolean visible) {
    viewFinder.find(R.id.btnPlay).setVisibility(visible ? View.VISIBLE : View.GONE);
    ((ImageView) viewFinder.find(R.id.videoPreView)).setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  /**
   * True selects playback: the player container, thumbnail, player surface and play button are
   * shown, and the recorder container and camera preview are hidden. False reverses this. Only the
   * true branch hides the progress bar and resets the duration label.
   */
  public final void setRecordingMode(boolean isPlayingMode) {
    viewFinder.find(R.id.mediaPlayerRela).setVisibility(isPlayingMode ? View.VISIBLE : View.GONE);
    viewFinder.find(R.id.videoPreView).setVisibility(isPlayingMode ? View.VISIBLE : View.GONE);
    viewFinder.find(R.id.surface).setVisibility(isPlayingMode ? View.VISIBLE : View.GONE);
    setPlayButtonVisible(isPlayingMode);
    viewFinder.find(R.id.recorderRela).setVisibility(!isPlayingMode ? View.VISIBLE : View.GONE);
    viewFinder.find(R.id.camera_preview).setVisibility(isPlayingMode ? View.GONE : View.VISIBLE);
    if (isPlayingMode) {
      progressBar.setVisibility(View.GONE);
      ((TextView) viewFinder.find(R.id.durationTime)).setText(R.string.string_kyc_level_three);
      ((TextView) viewFinder.find(R.id.durationTime)).setTextColor(getResources().getColor(android.R.color.white));
    }
  }

  public final void startRecording() {
    // Returns without recording when the camera or preview is missing, when the media folder can't
    // be created, or when prepare throws. Each of these paths releases the shared recorder. The
    // calls run in the order MediaRecorder needs: camera, then sources, then profile, then output
    // file and preview surface, and prepare comes before start.
    SettingsManager dataManager = SettingsManager.getInstance();
    Camera recordCamera = camera;
    SurfaceView preview = cameraPreview;
    VideoRecordInfoListener infoListener = new VideoRecordInfoListener(this);
    if (recordCamera != null && preview != null) {
      dataManager.camera = recordCamera;
      // Unlocking hands the camera to the recorder process; stopRecording locks it again
      // afterward.
      dataManager.mediaRecorder = new MediaRecorder();
      ((Camera) dataManager.camera).unlock();
      ((MediaRecorder) dataManager.mediaRecorder).setCamera((Camera) dataManager.camera);
      ((MediaRecorder) dataManager.mediaRecorder).setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
      ((MediaRecorder) dataManager.mediaRecorder).setVideoSource(MediaRecorder.VideoSource.CAMERA);
      // take the first camcorder profile the device supports
      ((MediaRecorder) dataManager.mediaRecorder)
          .setProfile(CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_QVGA) ? CamcorderProfile.get(CamcorderProfile.QUALITY_QVGA)
              : CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_CIF) ? CamcorderProfile.get(CamcorderProfile.QUALITY_CIF)
              : CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_480P) ? CamcorderProfile.get(CamcorderProfile.QUALITY_480P)
              : CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_720P) ? CamcorderProfile.get(CamcorderProfile.QUALITY_720P)
              : CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_HIGH) ? CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH)
              : CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_LOW) ? CamcorderProfile.get(CamcorderProfile.QUALITY_LOW)
              : CamcorderProfile.get(CamcorderProfile.QUALITY_LOW));
      ((MediaRecorder) dataManager.mediaRecorder).setOrientationHint(270);
      // The file name is VID_ plus the local time as yyyyMMdd_HHmmss plus .mp4, so two recordings
      // made within the same second share one name.
      File mediaDir = new File(CApplication.instance.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "XP");
      File outputFile;
      if (!mediaDir.exists() && !mediaDir.mkdirs()) {
        outputFile = null;
      } else {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        outputFile = new File(mediaDir.getPath() + File.separator + "VID_" + timeStamp + ".mp4");
      }
      if (outputFile == null) {
        dataManager.releaseMediaRecorder();
        return;
      }
      String videoPath = outputFile.toString();
      // Stored on SettingsManager so that stopRecording and the submit button read the same path.
      dataManager.videoPath = videoPath;
      ((MediaRecorder) dataManager.mediaRecorder).setOutputFile(videoPath);
      ((MediaRecorder) dataManager.mediaRecorder).setPreviewDisplay(preview.getHolder().getSurface());
      // recordings are limited to one minute
      ((MediaRecorder) dataManager.mediaRecorder).setMaxDuration(60000);
      ((MediaRecorder) dataManager.mediaRecorder).setOnInfoListener(infoListener);
      try {
        ((MediaRecorder) dataManager.mediaRecorder).prepare();
      } catch (IllegalStateException e) {
        e.getMessage();
        dataManager.releaseMediaRecorder();
        SettingsManager.getInstance().releaseMediaRecorder();
        return;
      } catch (IOException e) {
        e.getMessage();
        dataManager.releaseMediaRecorder();
        SettingsManager.getInstance().releaseMediaRecorder();
        return;
      }
      // The recorder is read back from the singleton and started only if it is still present after
      // prepare.
      MediaRecorder recorder = (MediaRecorder) SettingsManager.getInstance().mediaRecorder;
      if (recorder != null) {
        recorder.start();
      }

      ((ImageView) viewFinder.find(R.id.button_capture)).setImageResource(R.mipmap.btn_record_stop);
      ((TextView) viewFinder.find(R.id.recordTips)).setText(R.string.string_click_btn_stop_record);
      ((TextView) viewFinder.find(R.id.durationTime)).setTextColor(getResources().getColor(R.color.xp_ds_yellow));
      // The font feature tnum selects tabular digits, so the duration label keeps its width as the
      // numbers change.
      Typeface typeFace = FontUtils.getMediumFont(this);
      ((TextView) viewFinder.find(R.id.durationTime)).setTypeface(typeFace);
      ((TextView) viewFinder.find(R.id.durationTime)).setFontFeatureSettings("tnum");
      // The timers start only after recorder.start() has returned, and isRecording is set last.
      countDownTimer.start();
      durationTimer.start();
      isRecording = true;
      return;
    }
    SettingsManager.getInstance().releaseMediaRecorder();
  }


  /**
   * Also runs when nothing is recording, from onPause and onDestroy. A null recorder skips stop(),
   * and the rest only resets the UI. stop() throws RuntimeException when no valid data was
   * captured, for example when stopping right after starting; it is caught so release and relock
   * still happen.
   */
  public final void stopRecording() {
    MediaRecorder recorder = (MediaRecorder) SettingsManager.getInstance().mediaRecorder;
    if (recorder != null) {
      try {
        recorder.stop();
      } catch (RuntimeException e) {
        e.printStackTrace();
      }
    }
    // The recorder is released before the camera is locked, which returns the camera to this
    // activity for preview.
    SettingsManager.getInstance().releaseMediaRecorder();
    Camera recordCamera = (Camera) SettingsManager.getInstance().camera;
    if (recordCamera != null) {
      recordCamera.lock();
    }
    countDownTimer.cancel();
    durationTimer.cancel();
    ((ImageView) viewFinder.find(R.id.button_capture)).setImageResource(R.mipmap.btn_record_start);
    ((TextView) viewFinder.find(R.id.durationTime)).setText(getString(R.string.string_kyc_level_three));
    ((TextView) viewFinder.find(R.id.durationTime)).setTextColor(getResources().getColor(android.R.color.white));
    Typeface typeFace = FontUtils.getMediumFont(this);
    ((TextView) viewFinder.find(R.id.durationTime)).setTypeface(typeFace);
    ((TextView) viewFinder.find(R.id.recordTips)).setText(R.string.string_click_btn_record);
    progressBar.setVisibility(View.GONE);
    isRecording = false;
    // Any stored path, including one kept from an earlier recording, switches to playback.
    // MediaMetadataRetriever then pulls a frame for the thumbnail and is released in finally even
    // when reading fails.
    String videoPath = (String) SettingsManager.getInstance().videoPath;
    // 准备播放
    if (!TextUtils.isEmpty(videoPath)) {
      setRecordingMode(true);
      mediaPlayerView.setUrl(videoPath);
      ((ImageView) viewFinder.find(R.id.videoPreView)).setVisibility(View.VISIBLE);
      ImageView previewImage = (ImageView) viewFinder.find(R.id.videoPreView);
      MediaMetadataRetriever retriever = new MediaMetadataRetriever();
      try {
        retriever.setDataSource(videoPath);
        previewImage.setImageBitmap(retriever.getFrameAtTime());
      } catch (RuntimeException e) {
        e.printStackTrace();
      } finally {
        try {
          retriever.release();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  }
}
