package io.bhex.sdk.data_manager;

import android.hardware.Camera;
import android.media.MediaRecorder;

import com.tencent.mmkv.MMKV;

/**
 * Process-wide settings store (one MMKV) and the trade screens' display settings kept in it; it
 * also holds the KYC video recorder while a recording runs.
 */
public final class SettingsManager {

    public static SettingsManager instance;

    // The app's key/value store; callers read and write it directly.
    public Object storage;

    public Object mediaRecorder;
    public Object camera;
    public Object videoPath;

    // Views of the withdrawal record screen when this holds that screen's binding.
    public Object recyclerView;
    public Object swipeRefresh;
    public Object topBar;

    private SettingsManager() {
    }

    public SettingsManager(Object recyclerView, Object swipeRefresh, Object topBar, int kind) {
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.topBar = topBar;
    }

    public static SettingsManager getInstance() {
        if (instance == null) {
            instance = new SettingsManager();
            instance.storage = MMKV.defaultMMKV();
        }
        return instance;
    }

    // Whether the trade screens of this coin type show cumulative amounts (amount first).
    public boolean isCumulative(int coinType) {
        return ((MMKV) storage).decodeBool("amount_first_" + coinType, false);
    }

    public void setAmountFirst(int coinType, boolean amountFirst) {
        ((MMKV) storage).encode("amount_first_" + coinType, amountFirst);
    }

    // The chart interval last chosen on the k-line screens.
    public void setKlineKind(String kind) {
        ((MMKV) storage).encode("kline_kind", kind);
        app.kline.model.KLineSettings.setKind(kind);
    }

    // Stops the recorder and gives the camera back; safe to call when nothing records.
    public void releaseMediaRecorder() {
        MediaRecorder recorder = (MediaRecorder) mediaRecorder;
        if (recorder != null) {
            recorder.reset();
            recorder.release();
            mediaRecorder = null;
            if (camera != null) {
                ((Camera) camera).lock();
            }
        }
    }
}
