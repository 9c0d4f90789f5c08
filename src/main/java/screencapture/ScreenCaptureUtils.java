package screencapture;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Screenshot of a screen for sharing.
 */
public final class ScreenCaptureUtils {

    private ScreenCaptureUtils() {
    }

    /** The activity's window content drawn into a bitmap; null before it is laid out. */
    public static Bitmap captureActivityBitmap(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        int width = decor.getWidth();
        int height = decor.getHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        return bitmap;
    }
}
