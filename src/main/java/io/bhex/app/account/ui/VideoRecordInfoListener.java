/*
 * Stops the KYC video recording when MediaRecorder reports that the maximum duration was reached,
 * after showing a toast with 60 filled into the message. Other info codes are ignored.
 */
package io.bhex.app.account.ui;

import android.media.MediaRecorder;

import com.ie.exchange.R;

import app.network.ToastUtils;

public final class VideoRecordInfoListener implements MediaRecorder.OnInfoListener {
    public final KycLevelVideoActivity activity;

    public VideoRecordInfoListener(KycLevelVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInfo(MediaRecorder mr, int what, int extra) {
        if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
            ToastUtils.show(activity.getString(R.string.string_video_record_max_time, 60));
            activity.stopRecording();
        }
    }
}
