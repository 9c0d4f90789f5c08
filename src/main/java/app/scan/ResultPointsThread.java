package app.scan;

import android.graphics.PointF;
import android.graphics.Rect;

import io.bhex.app.qrcode.core.QRCodeView;

/**
 * Moves the points of a found code from the cropped frame into the preview and hands them to the
 * scan box on the main thread.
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
        if (scanBoxArea != null) {
            for (PointF point : points) {
                point.offset(scanBoxArea.left, scanBoxArea.top);
            }
        }
        view.post(() -> view.scanBoxView.setResultPoints(points));
    }
}
