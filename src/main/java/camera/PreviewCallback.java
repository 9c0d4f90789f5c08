package camera;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;

/**
 * Hands one preview frame to the handler armed for it, as message messageId with the frame's
 * width and height, then disarms itself until the next request.
 */
public final class PreviewCallback implements Camera.PreviewCallback {
    public final CameraConfig config;
    public final boolean oneShot;
    public Handler handler;
    public int messageId;

    public PreviewCallback(CameraConfig config, boolean oneShot) {
        this.config = config;
        this.oneShot = oneShot;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Point resolution = config.cameraResolution;
        // A repeating callback is removed here, so only the requested frame is delivered.
        if (!oneShot) {
            camera.setPreviewCallback(null);
        }
        if (handler != null) {
            handler.obtainMessage(messageId, resolution.x, resolution.y, data).sendToTarget();
            handler = null;
        }
    }
}
