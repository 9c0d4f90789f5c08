/*
 * Decodes barcodes from camera preview frames and from bitmaps with ZXing's MultiFormatReader, and
 * returns a ScanResult whose text is null when nothing is found. Frame decoding reuses the shared
 * reader field. initReader configures that reader with a hint preset chosen by barcodeType, and
 * setType stores a type and custom hints, then rebuilds it. Bitmap decoding builds a fresh reader
 * on every call and uses the default hints. Both paths try two binarizers in turn, and a
 * successful frame decode can hand its located points to a ResultPointsThread.
 */
package io.bhex.app.qrcode.zxing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import io.bhex.app.qrcode.core.BarcodeType;
import io.bhex.app.qrcode.core.QRCodeView;

import java.util.EnumMap;
import java.util.Map;

import app.barcode2.DecodeHintPresets;
import app.scan.ResultPointsThread;
import app.scan.ScanResult;

public class ZXingView extends QRCodeView {
    /**
     * Shared by every decodeFrame call; it keeps the hints set by initReader so decodeWithState
     * can reuse them, and it is reset after each frame.
     */
    public MultiFormatReader reader;
    /**
     * Read only when barcodeType is CUSTOM; setType refuses a null or empty map for that type.
     */
    public Map hintMap;

    public ZXingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZXingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final ScanResult decodeFrame(byte[] data, int width, int height) {
        String text = null;
        Result result = null;
        Rect scanBoxArea = null;
        try {
            scanBoxArea = scanBoxView.getScanRect(height);
            PlanarYUVLuminanceSource source;
            // A null rectangle falls back to decoding the whole frame.
            if (scanBoxArea != null) {
                source = new PlanarYUVLuminanceSource(data, width, height, scanBoxArea.left,
                        scanBoxArea.top, scanBoxArea.width(), scanBoxArea.height(), false);
            } else {
                source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            }
            // 先用GlobalHistogramBinarizer解码，结果为空时再用HybridBinarizer解码
            try {
                // Failures here are swallowed so that the HybridBinarizer attempt still runs.
                result = reader.decodeWithState(new BinaryBitmap(new GlobalHistogramBinarizer(source)));
            } catch (Exception e) {
                result = null;
            }
            if (result == null) {
                // An exception from this second attempt reaches the outer catch and leaves result
                // null.
                result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs whether decoding succeeded or threw, so the reader starts clean on the next
            // frame.
            reader.reset();
        }

        if (result != null) {
            text = result.getText();
            result.getBarcodeFormat().name();
            // Points are converted only when the scan box exists and has result-point display
            // switched on.
            if (scanBoxView != null && scanBoxView.resultPointsEnabled) {
                ResultPoint[] points = result.getResultPoints();
                int length = points.length;
                PointF[] pointArray = new PointF[length];
                int index = 0;
                for (ResultPoint point : points) {
                    pointArray[index] = new PointF();
                    pointArray[index].set(point.getX(), point.getY());
                    index++;
                }
                // An empty point array starts no thread. scanBoxArea is null when the whole frame
                // was decoded.
                if (length != 0) {
                    new ResultPointsThread(this, pointArray, scanBoxArea).start();
                }
            }
        }
        return new ScanResult(text);
    }

    @Override
    public final ScanResult decodeBitmap(Bitmap bitmap) {
        String result = null;
        EnumMap hints = DecodeHintPresets.defaultHints;
        RGBLuminanceSource src = null;

        try {

            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            src = new RGBLuminanceSource(width, height, pixels);
            MultiFormatReader multiFormatReader = new MultiFormatReader();
            Result rawResult = multiFormatReader.decode(new BinaryBitmap(new HybridBinarizer(src)), hints);
            result = rawResult.getText();
        } catch (Exception e) {
            e.printStackTrace();
            try {
                // src is still null when the failure came before the luminance source was built,
                // so no retry happens in that case.
                if (src != null) {
                    //当HybridBinarizer解码失败时，使用GlobalHistogramBinarizer算法解码
                    MultiFormatReader multiFormatReader = new MultiFormatReader();
                    Result rawResult = multiFormatReader.decode(new BinaryBitmap(new GlobalHistogramBinarizer(src)), hints);
                    result = rawResult.getText();
                }
            } catch (Throwable err) {
                err.printStackTrace();
            }

        }
        return new ScanResult(result);
    }

    @Override
    public final void initReader() {
        reader = new MultiFormatReader();
        if (barcodeType == BarcodeType.ONE_DIMENSION) {
            reader.setHints(DecodeHintPresets.oneDHints);
        } else if (barcodeType == BarcodeType.TWO_DIMENSION) {
            reader.setHints(DecodeHintPresets.twoDHints);
        } else if (barcodeType == BarcodeType.ONLY_QR_CODE) {
            reader.setHints(DecodeHintPresets.qrOnlyHints);
        } else if (barcodeType == BarcodeType.ONLY_CODE_128) {
            reader.setHints(DecodeHintPresets.code128Hints);
        } else if (barcodeType == BarcodeType.ONLY_EAN_13) {
            reader.setHints(DecodeHintPresets.ean13Hints);
        } else if (barcodeType == BarcodeType.HIGH_FREQUENCY) {
            reader.setHints(DecodeHintPresets.qrCode128Ean13Hints);
        } else if (barcodeType == BarcodeType.CUSTOM) {
            reader.setHints(hintMap);
        } else {
            reader.setHints(DecodeHintPresets.defaultHints);
        }
    }

    /**
     * 设置识别的格式
     *
     * @param barcodeType
     * @param map         当barcodeType为BarcodeType.CUSTOM时，map不能为空，参考{@link DecodeHintPresets}
     */
    public void setType(BarcodeType barcodeType, Map<DecodeHintType, Object> map) {
        this.barcodeType = barcodeType;
        this.hintMap = map;
        // barcodeType and hintMap are assigned before this check, so a rejected CUSTOM call leaves
        // them set on the view but does not rebuild the reader.
        if (barcodeType == BarcodeType.CUSTOM && (map == null || map.isEmpty())) {
            throw new RuntimeException("barcodeType 为 BarcodeType.CUSTOM 时 hintMap 不能为空");
        }
        initReader();
    }

}
