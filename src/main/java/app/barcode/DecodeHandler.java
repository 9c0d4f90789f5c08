/*
 * Decodes camera preview frames on the decoding thread's looper. Each decode message carries a
 * frame, which is rotated to portrait, cropped to the framing rectangle in preview coordinates,
 * binarized and handed to one reused ZXing reader. The outcome goes to the capture fragment's
 * decodeHandler as a succeeded message, carrying the result and a grey bitmap of the crop, or as a
 * failed message. A quit message ends the looper.
 */
package app.barcode;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import camera.CameraConfig;
import camera.CameraController;
import camera.YuvLuminanceSource;

import com.ralvevio.qrlib.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Hashtable;

import qrscan.CaptureFragment;

public final class DecodeHandler extends Handler {
    public final CaptureFragment callback;
    public final MultiFormatReader reader;

    /**
     * The hints, such as allowed formats and a point callback, are set once and apply to every
     * frame.
     */
    public DecodeHandler(CaptureFragment captureFragment, Hashtable hashtable) {
        MultiFormatReader multiFormatReader = new MultiFormatReader();
        this.reader = multiFormatReader;
        multiFormatReader.setHints(hashtable);
        this.callback = captureFragment;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        int what = message.what;
        if (what == R.id.decode) {
            // The payload is the frame bytes, with the frame width in arg1 and the height in arg2.
            byte[] frame = (byte[]) message.obj;
            int frameWidth = message.arg1;
            int frameHeight = message.arg2;
            MultiFormatReader multiFormatReader = this.reader;
            System.currentTimeMillis();
            // Rotate the preview frame by 90 degrees
            byte[] rotated = new byte[frame.length];
            // Only the first width times height bytes are moved. The output is frameHeight wide,
            // so with width 4 and height 3 the source pixel at x 0, y 0 lands at index 2, the end
            // of the first output row.
            for (int y = 0; y < frameHeight; y++) {
                for (int x = 0; x < frameWidth; x++) {
                    rotated[x * frameHeight + frameHeight - y - 1] = frame[y * frameWidth + x];
                }
            }
            CameraController cameraController = CameraController.instance;
            Rect previewRect = cameraController.framingRectInPreview;
            CameraConfig cameraConfig = cameraController.config;
            // The preview-space rectangle is computed once and cached on the controller. Axes are
            // swapped, so with a 720-wide screen and a 1920x1080 camera a left edge of 180 becomes
            // 180*1080/720 = 270, truncated by integer division.
            if (previewRect == null) {
                // Map the on-screen framing rect into preview coordinates
                Rect rect = new Rect(cameraController.getFramingRect());
                Point cameraResolution = cameraConfig.cameraResolution;
                Point screenResolution = cameraConfig.screenResolution;
                rect.left = rect.left * cameraResolution.y / screenResolution.x;
                rect.right = rect.right * cameraResolution.y / screenResolution.x;
                rect.top = rect.top * cameraResolution.x / screenResolution.y;
                rect.bottom = rect.bottom * cameraResolution.x / screenResolution.y;
                cameraController.framingRectInPreview = rect;
            }
            Rect framingRect = cameraController.framingRectInPreview;
            int previewFormat = cameraConfig.previewFormat;
            String previewFormatString = cameraConfig.previewFormatString;
            YuvLuminanceSource source;
            // Only format codes 16 and 17 or the string yuv420p are accepted; anything else throws
            // before decoding. Width and height are passed swapped to match the rotated buffer.
            if (previewFormat != 16 && previewFormat != 17) {
                if (!"yuv420p".equals(previewFormatString)) {
                    throw new IllegalArgumentException("Unsupported picture format: " + previewFormat + "/" + previewFormatString);
                }
                source = new YuvLuminanceSource(rotated, frameHeight, frameWidth, framingRect.left, framingRect.top, framingRect.width(), framingRect.height());
            } else {
                source = new YuvLuminanceSource(rotated, frameHeight, frameWidth, framingRect.left, framingRect.top, framingRect.width(), framingRect.height());
            }
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
            Result result;
            try {
                result = multiFormatReader.decodeWithState(binaryBitmap);
            } catch (ReaderException unused) {
                result = null;
            } finally {
                // The reader is reset whether decoding succeeded or threw, so state from one frame
                // never carries into the next.
                multiFormatReader.reset();
            }
            CaptureFragment captureFragment = this.callback;
            if (result != null) {
                System.currentTimeMillis();
                result.toString();
                Message reply = Message.obtain(captureFragment.decodeHandler, R.id.decode_succeeded, result);
                Bundle bundle = new Bundle();
                int width = source.getWidth();
                int height = source.getHeight();
                int[] pixels = new int[(width * height)];
                int dataWidth = source.dataWidth;
                // The copy starts at the crop's top-left byte and advances one full data row per
                // output row. A luminance of 0x80 becomes the pixel 0xff808080.
                int offset = (source.top * dataWidth) + source.left;
                for (int row = 0; row < height; row++) {
                    int rowStart = row * width;
                    for (int col = 0; col < width; col++) {
                        // Expand the luminance byte into an opaque grey pixel
                        pixels[rowStart + col] = ((source.data[offset + col] & 0xff) * 65793) | 0xff000000;
                    }
                    offset += dataWidth;
                }
                Bitmap createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                createBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
                bundle.putParcelable("barcode_bitmap", createBitmap);
                reply.setData(bundle);
                reply.sendToTarget();
            } else {
                Message.obtain(captureFragment.decodeHandler, R.id.decode_failed).sendToTarget();
            }
        } else if (what == R.id.quit) {
            // Ends the loop entered in DecodeThread.run, so that thread can finish.
            Looper.myLooper().quit();
        }
    }
}
