/*
 * Shows a drawable fitted and centred in the view, then zooms and pans it through a second matrix.
 * resetMatrix builds baseMatrix from the drawable's intrinsic size and the view size. The gesture
 * listeners change only suppMatrix. applyMatrix multiplies the two matrices and hands the result
 * to the image view. Every gesture path ends in applyMatrix, and a new drawable or a size change
 * discards the zoom.
 */
package com.ralvevio.imagelib.view.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that fits its image to the view and lets it be pinched, double-tapped and dragged
 * between minScale and maxScale. While zoomed it keeps the touch from the parent pager.
 */
public class PhotoView extends AppCompatImageView {
    /**
     * Zoom limits are measured against the fitted size: getScale reads suppMatrix alone, so 1.0
     * means the image exactly fits.
     */
    public float minScale = 1.0F;
    public float midScale = 3.0F;
    public float maxScale = 5.0F;

    /**
     * baseMatrix fits the image into the view, suppMatrix holds the user's zoom and pan, and
     * drawMatrix is their product, reused on each update.
     */
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ImageView applies the image matrix only with the MATRIX scale type, so setImageMatrix
        // would have no effect without this.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float target = getScale() * detector.getScaleFactor();
                // A step that would leave the range is dropped whole rather than clamped: at scale
                // 4.8 a factor of 1.1 gives 5.28, so the image stays at 4.8.
                if (target < minScale || target > maxScale) {
                    return true;
                }
                suppMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }

            @Override
            public void onLongPress(MotionEvent e) {
                performLongClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Double tap steps min -> mid -> max -> min.
                float scale = getScale();
                // The 0.01 margins absorb float drift: a pinched scale of 2.999 counts as reaching
                // mid, so the next tap goes to max.
                float target = scale < midScale - 0.01F ? midScale : scale < maxScale - 0.01F ? maxScale : minScale;
                if (target == minScale) {
                    // Returning to min uses setScale, which also drops any pan and centres the
                    // image again.
                    suppMatrix.setScale(minScale, minScale, getWidth() / 2F, getHeight() / 2F);
                } else {
                    // Scaling by the ratio about the tap point, for example 5 / 3 from mid, keeps
                    // the tapped spot under the finger.
                    suppMatrix.postScale(target / scale, target / scale, e.getX(), e.getY());
                }
                applyMatrix();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (getScale() <= minScale + 0.01F) {
                    return false;
                }
                suppMatrix.postTranslate(-dx, -dy);
                applyMatrix();
                return true;
            }
        });
    }

    public float getScale() {
        float[] values = new float[9];
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // If this runs from the superclass constructor, the subclass fields are not yet assigned
        // and suppMatrix is still null.
        if (suppMatrix != null) {
            resetMatrix();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetMatrix();
    }

    private void resetMatrix() {
        Drawable drawable = getDrawable();
        suppMatrix.reset();
        baseMatrix.reset();
        // Without a laid-out size, or a drawable with a positive intrinsic size, baseMatrix stays
        // the identity.
        if (drawable != null && getWidth() > 0 && getHeight() > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, getWidth(), getHeight());
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    private void applyMatrix() {
        drawMatrix.set(baseMatrix);
        // postConcat applies suppMatrix after baseMatrix, so zoom and pan work in view pixels on
        // the already fitted image.
        drawMatrix.postConcat(suppMatrix);
        setImageMatrix(drawMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (getParent() != null) {
            // A zoomed image keeps the drag; at base scale the pager may take the swipe.
            getParent().requestDisallowInterceptTouchEvent(getScale() > minScale + 0.01F || event.getPointerCount() > 1);
        }
        // Returning true on every event keeps the moves and the lift of each gesture coming to
        // both detectors.
        return true;
    }
}
