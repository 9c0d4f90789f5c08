package app.scan;

import android.graphics.PointF;
import android.graphics.Rect;

import io.bhex.app.qrcode.core.QRCodeView;

/**
 * Moves the points where a code was found from the decoded picture into the scan view's
 * coordinates and shows them in its scan box. The picture is the camera frame (turned on its side)
 * or, when scanBoxArea is set, the part of it inside the scan box.
 */
public final class ResultPointsThread extends Thread {
    public final QRCodeView view;
    public final PointF[] points;
    public final Rect scanBoxArea;

    public ResultPointsThread(QRCodeView view, PointF[] points, Rect scanBoxArea) {
        this.view = view;
        this.points = points;
        this.scanBoxArea = scanBoxArea;
    }

    @Override
    public void run() {
        if (view.camera == null || view.getHeight() == 0) {
            return;
        }
        android.hardware.Camera.Size size;
        try {
            size = view.camera.getParameters().getPreviewSize();
        } catch (RuntimeException e) {
            return;
        }
        float scale = view.getHeight() / (float) size.height;
        PointF[] shown = new PointF[points.length];
        for (int i = 0; i < points.length; i++) {
            float x = points[i].x + (scanBoxArea != null ? scanBoxArea.left : 0);
            float y = points[i].y + (scanBoxArea != null ? scanBoxArea.top : 0);
            shown[i] = new PointF(x * scale, y * scale);
        }
        view.scanBoxView.showResultPoints(shown);
    }
}
