/*
 * Runs a dedicated looper thread for decoding. Its hints allow all one-dimensional, QR and Data
 * Matrix formats and report candidate points to the given callback.
 */
package app.barcode;

import android.os.Looper;

import com.google.zxing.DecodeHintType;

import com.google.zxing.ResultPointCallback;

import qrscan.CaptureFragment;

import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

public final class DecodeThread extends Thread {
    public final CaptureFragment callback;
    /**
     * Null until run has started; wait on readyLatch before using it.
     */
    public DecodeHandler handler;
    public final Hashtable hints;
    public final CountDownLatch readyLatch;

    public DecodeThread(CaptureFragment captureFragment, ResultPointCallback pointCallback) {
        this.callback = captureFragment;
        this.readyLatch = new CountDownLatch(1);
        Hashtable hashtable = new Hashtable(3);
        this.hints = hashtable;
        Vector vector = new Vector();
        vector.addAll(BarcodeFormats.ONE_D_FORMATS);
        vector.addAll(BarcodeFormats.QR_FORMATS);
        vector.addAll(BarcodeFormats.DATA_MATRIX_FORMATS);
        hashtable.put(DecodeHintType.POSSIBLE_FORMATS, vector);
        hashtable.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, pointCallback);
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        // The looper must be prepared before the handler is built, because a Handler binds to the
        // current thread's looper. The latch opens only once the handler field is set.
        Looper.prepare();
        this.handler = new DecodeHandler(this.callback, this.hints);
        this.readyLatch.countDown();
        Looper.loop();
    }
}
