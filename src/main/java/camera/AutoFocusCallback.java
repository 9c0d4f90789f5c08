package camera;

import android.hardware.Camera;
import android.os.Handler;

/**
 * When a focus pass ends, posts messageId to the armed handler 1.5 s later so focusing runs again,
 * then disarms itself.
 */
public final class AutoFocusCallback implements Camera.AutoFocusCallback {
    public static final long AUTO_FOCUS_INTERVAL_MS = 1500L;
    public Handler handler;
    public int messageId;

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (handler != null) {
            handler.sendMessageDelayed(handler.obtainMessage(messageId, success), AUTO_FOCUS_INTERVAL_MS);
            handler = null;
        }
    }
}
