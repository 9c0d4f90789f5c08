package io.bhex.app.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.scan.ScanResult;

/**
 * Base of a code scanning view: it holds the scan box and the kind of code looked for; the
 * subclass decodes preview frames and bitmaps.
 */
public abstract class QRCodeView extends FrameLayout implements android.hardware.Camera.PreviewCallback {
    public final ScanBoxView scanBoxView;
    public BarcodeType barcodeType = BarcodeType.HIGH_FREQUENCY;

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scanBoxView = new ScanBoxView(context);
        addView(scanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        initReader();
    }

    /** A preview frame (NV21) to text; the result's text is null when nothing was found. */
    public abstract ScanResult decodeFrame(byte[] data, int width, int height);

    public abstract ScanResult decodeBitmap(Bitmap bitmap);

    /** Sets the decoder up for barcodeType. */
    public abstract void initReader();

    /** The open camera feeding the preview; null while none is open. */
    public android.hardware.Camera camera;
    /** Frames are decoded only while this is set. */
    public boolean previewing;
    /** Hears each text found in a frame; null drops it. */
    public ScanListener scanListener;

    public interface ScanListener {
        void onScanned(String text);
    }

    /**
     * Decodes the frame on a worker thread; a found text goes to the listener, otherwise the next
     * frame is asked for.
     */
    @Override
    public void onPreviewFrame(byte[] data, android.hardware.Camera frameCamera) {
        if (!previewing || data == null) {
            return;
        }
        android.hardware.Camera.Size size = frameCamera.getParameters().getPreviewSize();
        new Thread(() -> {
            ScanResult result = decodeFrame(data, size.width, size.height);
            post(() -> {
                if (result != null && result.result != null) {
                    if (scanListener != null) {
                        scanListener.onScanned(result.result);
                    }
                } else if (camera != null && previewing) {
                    try {
                        camera.setOneShotPreviewCallback(this);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
            });
        }).start();
    }
}
