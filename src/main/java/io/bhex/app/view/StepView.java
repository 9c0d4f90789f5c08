/*
 * Draws a horizontal slider track with evenly spaced step circles and a circular thumb, and lets
 * the user drag the thumb to set a progress fraction between 0 and 1. updateLayout recomputes the
 * geometry fields from the view size, the thumb radius and stepProgress. onDraw calls it first on
 * every frame, so each paint uses current values. Touches become progress through
 * setProgressFromX, which clamps the touch to the track, redraws and reports the fraction to the
 * optional listener; setStepProgress sets the value without notifying anyone.
 */
package io.bhex.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ie.exchange.R;

import app.clicks.ProgressChangeListener;
import app.clicks.StepTouchCallback;

public class StepView extends View {
    public final Paint paint;
    /**
     * Number of step circles, default 2; the spacing divides the track by stepCount - 1, so the
     * first and last circles sit exactly on the track ends.
     */
    public int stepCount;
    /**
     * Progress fraction in 0..1 along the track; progressX is derived from it in updateLayout.
     */
    public float stepProgress;

    /**
     * The track ends are inset by the thumb radius so the thumb circle stays fully inside the view
     * at both extremes.
     */
    public float startX;
    public float endX;
    public float trackLength;

    public int viewWidth;
    public int viewHeight;
    public int centerY;
    public float stepSpacing;

    public final float stepRadius;
    public final float progressRadius;
    public final float thumbRadius;
    public final float lineWidth;
    public final float progressLineWidth;

    public int lineColor;
    public int stepColor;
    public final int progressLineColor;
    public final int reachedStepColor;
    public final int thumbColor;

    public float progressX;
    public ProgressChangeListener progressListener;

    public StepView(Context context) {
        this(context, null);
    }

    public StepView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Attributes are read by index from the StepView styleable, each with a fallback default,
        // and the typed array is recycled once all of them are read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, io.bhex.app.R.styleable.StepView);
        stepCount = typedArray.getInteger(11, 2);
        stepProgress = typedArray.getFloat(10, 0);

        stepRadius = typedArray.getDimension(3, 20F);
        progressRadius = typedArray.getDimension(9, 20F);
        thumbRadius = typedArray.getDimension(5, 20F);
        thumbColor = typedArray.getColor(4, getResources().getColor(R.color.divider_line_color));

        lineWidth = typedArray.getDimension(1, 2F);
        progressLineWidth = typedArray.getDimension(7, 2F);

        lineColor = typedArray.getColor(0, getResources().getColor(R.color.divider_line_color));
        progressLineColor = typedArray.getColor(6, getResources().getColor(R.color.divider_line_color));

        stepColor = typedArray.getColor(2, getResources().getColor(R.color.divider_line_color));
        reachedStepColor = typedArray.getColor(8, getResources().getColor(R.color.divider_line_color));

        typedArray.recycle();

        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        paint = new Paint();
        // Before layout the size is still 0, so these values are provisional; onSizeChanged and
        // onDraw recompute them with the real size.
        viewHeight = getHeight();
        viewWidth = getWidth();
        startX = thumbRadius;
        endX = viewWidth - thumbRadius;
        trackLength = endX - startX;
        centerY = viewHeight / 2;
        stepSpacing = trackLength / (stepCount - 1);
    }

    // Recomputes the track geometry from the current size and progress
    public final void updateLayout() {
        startX = thumbRadius;
        endX = viewWidth - thumbRadius;
        trackLength = endX - startX;
        centerY = viewHeight / 2;
        stepSpacing = trackLength / (stepCount - 1);
        // Example: width 440 and thumbRadius 20 give startX 20, endX 420 and trackLength 400; with
        // 5 steps the spacing is 100, and progress 0.25 puts progressX at 120.
        progressX = startX + (endX - startX) * stepProgress;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Recomputing here picks up changes made by setStepCount and setStepProgress, which only
        // invalidate.
        updateLayout();

        paint.setStrokeWidth(lineWidth);
        paint.setAntiAlias(true);
        paint.setColor(lineColor);
        canvas.drawLine(startX, centerY, endX, centerY, paint);

        paint.setAntiAlias(true);
        paint.setColor(stepColor);

        // Unreached step circles are painted first, so the progress line and the reached circles
        // drawn afterwards cover them.
        for (int i = 0; i < stepCount; i++) {
            float stepX = startX + i * stepSpacing;
            canvas.drawCircle(stepX, centerY, stepRadius, paint);
        }
        // The progress line is skipped at zero progress, where it would have no length.
        if (stepProgress > 0) {
            paint.setStrokeWidth(progressLineWidth);
            paint.setAntiAlias(true);
            paint.setColor(progressLineColor);
            canvas.drawLine(startX, centerY, progressX, centerY, paint);
        }

        paint.setAntiAlias(true);
        paint.setColor(reachedStepColor);
        for (int i = 0; i < stepCount; i++) {
            float stepX = startX + i * stepSpacing;
            // A step counts as reached when its centre is at or left of the thumb; in the example
            // above, progress 0.25 reaches the steps at 20 and 120.
            if (stepX <= progressX) {
                canvas.drawCircle(stepX, centerY, progressRadius, paint);
            }
        }
        // The thumb is drawn last so it sits above the track, and the final draw puts a
        // progressRadius disc of reachedStepColor at its centre.
        paint.setColor(stepColor);
        canvas.drawCircle(progressX, centerY, thumbRadius, paint);

        paint.setColor(thumbColor);
        canvas.drawCircle(progressX, centerY, thumbRadius, paint);

        paint.setColor(reachedStepColor);
        canvas.drawCircle(progressX, centerY, progressRadius, paint);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        updateLayout();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // On press, the parent is asked not to intercept, so a scrolling container cannot
                // take over the horizontal drag; the request is released on up.
                getParent().requestDisallowInterceptTouchEvent(true);
                setProgressFromX(event.getX());
                break;
            case MotionEvent.ACTION_MOVE:
                setProgressFromX(event.getX());
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // Returning true for every event keeps the move and up events of the gesture coming to
        // this view.
        return true;
    }

    /**
     * Clamps x to [startX, endX] and converts it to a fraction: with startX 20 and trackLength
     * 400, a touch at 320 gives 0.75 and a touch at 500 gives 1.
     */
    public final void setProgressFromX(float x) {
        if (x <= startX) {
            x = startX;
        } else if (x >= endX) {
            x = endX;
        }

        progressX = x;
        stepProgress = (x - startX) / trackLength;
        // The redraw is posted before the listener runs, and the listener receives the already
        // updated stepProgress.
        postInvalidate();

        if (progressListener != null) {
            progressListener.onProgress(stepProgress);
        }
    }

    public void setBgSmallCircleColor(int lc, int stc) {
        lineColor = lc;
        stepColor = stc;
        invalidate();
    }

    public void setOnProgressListener(ProgressChangeListener listener) {
        this.progressListener = listener;
    }

    /**
     * Only stores the count; the step spacing is recomputed on the next onDraw.
     */
    public void setStepCount(int count) {
        stepCount = count;
        invalidate();
    }

    public float getStepProgress() {
        return stepProgress;
    }

    /**
     * Clamps to 0..1 and redraws without calling the progress listener, unlike a touch.
     */
    public void setStepProgress(float progress) {
        if (progress > 1) {
            progress = 1;
        }
        if (progress < 0) {
            progress = 0;
        }

        stepProgress = progress;

        invalidate();
    }

    public void setStepTouchListener(StepTouchCallback touchListener) {

    }
}
