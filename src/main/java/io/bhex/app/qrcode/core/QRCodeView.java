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
public abstract class QRCodeView extends FrameLayout {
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
}
