/*
 * The box is sized in onSizeChanged, drawn with white corner marks in onDraw, and mapped onto
 * preview frame pixels by getScanRect. setResultPoints stores points in this view's coordinates
 * and redraws.
 */
package io.bhex.app.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;

/**
 * The scan box over the camera preview: a centred square with corner marks, and the points of
 * the last code found while resultPointsEnabled.
 */
public final class ScanBoxView extends View {
    public boolean resultPointsEnabled = true;
    public PointF[] resultPoints;
    public final Rect boxRect = new Rect();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ScanBoxView(Context context) {
        super(context);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The side is two thirds of the shorter edge. Example: a 1080x1920 view gives side 720,
        // left 180 and top 600, so the box is (180, 600, 900, 1320).
        int side = Math.min(w, h) * 2 / 3;
        int left = (w - side) / 2;
        int top = (h - side) / 2;
        boxRect.set(left, top, left + side, top + side);
    }

    /**
     * The box in the coordinates of a preview frame previewHeight pixels high; null before the
     * view is laid out.
     */
    public Rect getScanRect(int previewHeight) {
        if (getHeight() == 0 || boxRect.isEmpty()) {
            return null;
        }
        // One ratio, taken from the heights, scales both axes. Example: previewHeight 1080 on a
        // view 1920 high gives 0.5625, which turns the box above into (101, 337, 506, 742).
        float ratio = previewHeight / (float) getHeight();
        return new Rect((int) (boxRect.left * ratio), (int) (boxRect.top * ratio),
                (int) (boxRect.right * ratio), (int) (boxRect.bottom * ratio));
    }

    public void setResultPoints(PointF[] points) {
        resultPoints = points;
        // invalidate schedules onDraw so the new points appear.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Before the first size change the box is empty and nothing is drawn.
        if (boxRect.isEmpty()) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float corner = 20 * density;
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(3 * density);
        Rect r = boxRect;
        canvas.drawLine(r.left, r.top, r.left + corner, r.top, paint);
        canvas.drawLine(r.left, r.top, r.left, r.top + corner, paint);
        canvas.drawLine(r.right, r.top, r.right - corner, r.top, paint);
        canvas.drawLine(r.right, r.top, r.right, r.top + corner, paint);
        canvas.drawLine(r.left, r.bottom, r.left + corner, r.bottom, paint);
        canvas.drawLine(r.left, r.bottom, r.left, r.bottom - corner, paint);
        canvas.drawLine(r.right, r.bottom, r.right - corner, r.bottom, paint);
        canvas.drawLine(r.right, r.bottom, r.right, r.bottom - corner, paint);
        if (resultPointsEnabled && resultPoints != null) {
            for (PointF point : resultPoints) {
                // Points are drawn as 4dp dots with the same white paint, in view coordinates as
                // given.
                canvas.drawCircle(point.x, point.y, 4 * density, paint);
            }
        }
    }
}
