package io.bhex.app.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.scan.ScanResult;
import io.bhex.app.trade.ui.DelayedTask;

/**
 * Base of the scan views: a camera preview under the scan box. Each preview frame is decoded on a
 * worker thread by the subclass; while nothing is found the next frame is asked for (DelayedTask
 * kind 14), and a found text goes to onScanResult.
 */
public abstract class QRCodeView extends RelativeLayout implements Camera.PreviewCallback {
    public Camera camera;
    public boolean previewing;
    public ScanBoxView scanBoxView;
    public BarcodeType barcodeType = BarcodeType.HIGH_FREQUENCY;
    /** Hears each text found; null drops it. */
    public ScanListener onScanResult;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface ScanListener {
        void onScanned(String text);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scanBoxView = new ScanBoxView(context);
        addView(scanBoxView, new LayoutParams(-1, -1));
        initReader();
    }

    public abstract ScanResult decodeFrame(byte[] data, int width, int height);

    public abstract ScanResult decodeBitmap(Bitmap bitmap);

    public abstract void initReader();

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (!previewing || data == null) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        new Thread(() -> {
            ScanResult result = decodeFrame(data, size.width, size.height);
            mainHandler.post(() -> {
                if (result.result != null) {
                    if (onScanResult != null) {
                        onScanResult.onScanned(result.result);
                    }
                } else {
                    new DelayedTask(14, this).run();
                }
            });
        }).start();
    }
}
