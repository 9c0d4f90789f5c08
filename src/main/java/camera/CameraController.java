package camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The scanner's one camera: opened on the preview surface, with the frame and focus callbacks the
 * capture handler arms, and the square scan frame in screen and in preview coordinates.
 */
public final class CameraController {
    public static CameraController instance;

    public final Context context;
    public final CameraConfig config;
    public Camera camera;
    public boolean previewing;
    // Frames are asked for one at a time.
    public final boolean oneShot = true;
    public final PreviewCallback previewCallback;
    public final AutoFocusCallback autoFocusCallback;
    public Rect framingRect;
    public Rect framingRectInPreview;

    public CameraController(Context context) {
        this.context = context;
        this.config = new CameraConfig(context);
        this.previewCallback = new PreviewCallback(config, oneShot);
        this.autoFocusCallback = new AutoFocusCallback();
    }

    /**
     * Opens the back camera on the surface; an already open camera is kept. Throws IOException
     * when no camera can be opened.
     */
    public void open(SurfaceHolder holder) throws IOException {
        if (camera != null) {
            return;
        }
        Camera opened;
        try {
            opened = Camera.open();
        } catch (RuntimeException e) {
            throw new IOException(e);
        }
        if (opened == null) {
            throw new IOException("No camera to open");
        }
        camera = opened;
        camera.setPreviewDisplay(holder);
        config.initFromCameraParameters(camera);
        config.setDesiredCameraParameters(camera);
    }

    /**
     * The scan frame on screen: a centred square 5/8 of the screen width wide.
     */
    public Rect getFramingRect() {
        if (framingRect == null) {
            Point screen = config.screenResolution;
            if (screen == null) {
                DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                screen = new Point(metrics.widthPixels, metrics.heightPixels);
            }
            int size = screen.x * 5 / 8;
            int left = (screen.x - size) / 2;
            int top = (screen.y - size) / 2;
            framingRect = new Rect(left, top, left + size, top + size);
        }
        return framingRect;
    }
}
