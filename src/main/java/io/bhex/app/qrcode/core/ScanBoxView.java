package io.bhex.app.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;

/**
 * The square scan frame over the camera preview, centred, two thirds of the view's width. The
 * points where a code was found are drawn in it while resultPointsEnabled is set.
 */
public class ScanBoxView extends View {
    public boolean resultPointsEnabled;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();
    private PointF[] resultPoints;

    public ScanBoxView(Context context) {
        super(context);
        paint.setStrokeWidth(4F * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int side = w * 2 / 3;
        int left = (w - side) / 2;
        int top = (h - side) / 2;
        frame.set(left, top, left + side, top + side);
    }

    /**
     * The frame in the coordinates of a preview picture previewHeight pixels high, scaled from this
     * view's height; null before the view is laid out.
     */
    public Rect getScanRect(int previewHeight) {
        if (getHeight() == 0 || frame.isEmpty()) {
            return null;
        }
        float ratio = previewHeight / (float) getHeight();
        return new Rect((int) (frame.left * ratio), (int) (frame.top * ratio),
                (int) (frame.right * ratio), (int) (frame.bottom * ratio));
    }

    /** Shows the found points, given in this view's coordinates. */
    public void showResultPoints(PointF[] points) {
        resultPoints = points;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (frame.isEmpty()) {
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        canvas.drawRect(frame, paint);
        if (resultPointsEnabled && resultPoints != null) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.GREEN);
            for (PointF point : resultPoints) {
                canvas.drawCircle(point.x, point.y, paint.getStrokeWidth() * 2, paint);
            }
        }
    }
}
