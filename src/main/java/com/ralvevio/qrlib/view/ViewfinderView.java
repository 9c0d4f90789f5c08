/*
 * Paints an overlay on each draw from the shared CameraController's framing rectangle: a
 * translucent mask around the frame, corner brackets, a moving scan line and the decoder's
 * candidate points. Points queue through addPossibleResultPoint, and each draw schedules the next
 * one about 16 ms later, so the line keeps moving for as long as a controller exists.
 */
package com.ralvevio.qrlib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;

import camera.CameraController;

/**
 * Draws over the camera preview: the area outside the scan frame dimmed, the frame's corners, a
 * line sweeping down the frame, and the candidate points the decoder reports.
 */
public final class ViewfinderView extends View {
    /**
     * Delay between redraws in milliseconds, about 60 draws a second.
     */
    private static final long ANIMATION_DELAY = 16L;
    private static final int MASK_COLOR = 0x60000000;
    private static final int FRAME_COLOR = 0xFF1DB2A4;
    private static final int POINT_COLOR = 0xC0FFBD21;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<ResultPoint> possibleResultPoints = new ArrayList<>();
    /**
     * Top of the scan line in screen pixels, kept between draws so that each draw moves it further
     * down.
     */
    private int laserTop;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Kept until the next draw, which shows it once. */
    public void addPossibleResultPoint(ResultPoint point) {
        // Locked because onDraw iterates over and clears this same list.
        synchronized (possibleResultPoints) {
            possibleResultPoints.add(point);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CameraController controller = CameraController.instance;
        // With no controller, nothing is drawn and no redraw is scheduled.
        if (controller == null) {
            return;
        }
        Rect frame = controller.getFramingRect();
        int width = getWidth();
        int height = getHeight();
        paint.setColor(MASK_COLOR);
        canvas.drawRect(0, 0, width, frame.top, paint);
        // The +1 on bottom and right counts the frame's edge row and column as inside it, so the
        // mask starts just past them.
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);

        // corners, a sixth of the frame long
        int corner = frame.width() / 6;
        // For a 600-pixel-wide frame, the corners are 100 long and max(4, 10) = 10 thick.
        int thick = Math.max(4, frame.width() / 60);
        paint.setColor(FRAME_COLOR);
        canvas.drawRect(frame.left, frame.top, frame.left + corner, frame.top + thick, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + corner, paint);
        canvas.drawRect(frame.right - corner, frame.top, frame.right, frame.top + thick, paint);
        canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + corner, paint);
        canvas.drawRect(frame.left, frame.bottom - thick, frame.left + corner, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - corner, frame.left + thick, frame.bottom, paint);
        canvas.drawRect(frame.right - corner, frame.bottom - thick, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - thick, frame.bottom - corner, frame.right, frame.bottom, paint);

        // the sweeping line starts again at the top once it reaches the bottom
        if (laserTop < frame.top || laserTop > frame.bottom - thick) {
            laserTop = frame.top;
        }
        // The line is inset by thick on each side and is thick/2+1 tall, which is 6 pixels when
        // thick is 10.
        canvas.drawRect(frame.left + thick, laserTop, frame.right - thick, laserTop + thick / 2 + 1, paint);
        laserTop += Math.max(2, frame.height() / 120);

        // points come in preview coordinates inside the frame and are scaled to the screen
        Rect previewFrame = controller.framingRectInPreview;
        // With no preview frame or a zero size, points are drawn unscaled; a 600-wide frame over a
        // 300-wide preview gives scaleX 2, so x 50 lands 100 pixels right of frame.left.
        float scaleX = previewFrame != null && previewFrame.width() > 0 ? frame.width() / (float) previewFrame.width() : 1.0f;
        float scaleY = previewFrame != null && previewFrame.height() > 0 ? frame.height() / (float) previewFrame.height() : 1.0f;
        paint.setColor(POINT_COLOR);
        synchronized (possibleResultPoints) {
            for (ResultPoint point : possibleResultPoints) {
                canvas.drawCircle(frame.left + point.getX() * scaleX, frame.top + point.getY() * scaleY, 6.0f, paint);
            }
            possibleResultPoints.clear();
        }
        // Invalidates only the frame's rectangle, which keeps the animation going after each draw.
        postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }
}
