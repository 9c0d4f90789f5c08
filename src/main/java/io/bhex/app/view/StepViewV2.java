/*
 * Draws a step slider whose step nodes and thumb are bitmaps on a drawn track line, and turns
 * horizontal drags into a progress fraction between 0 and 1. The track is inset by half the thumb
 * bitmap width and is recomputed by updateLayout from the view size on every draw and size change.
 * During a touch the view shows a percentage bubble above the thumb and asks every ancestor not to
 * intercept. It also reports the start and end of the touch to a StepTouchCallback.
 * setProgressFromX clamps the position, optionally ticks haptic feedback per whole percent and
 * calls the OffsetListener, while the notifyingProgress flag lets setStepProgress tell a listener
 * echo apart from an outside update.
 */
package io.bhex.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.ie.exchange.R;

import app.clicks.OffsetListener;
import app.clicks.StepTouchCallback;

import io.bhex.app.utils.AppUtils;

import app.di.DensityUtils;

import androidx.core.content.ContextCompat;

public class StepViewV2 extends View {

    public OffsetListener progressListener;
    public StepTouchCallback touchListener;
    public final Paint paint;
    public int stepCount;
    public float progress;

    public float startX;
    public float endX;
    public float trackLength;

    public int viewWidth;
    public int viewHeight;
    public int centerY;
    public float stepSpacing;
    /**
     * True only while onOffset runs, so a setStepProgress call made from inside the listener
     * leaves lastHapticPercent alone.
     */
    public boolean notifyingProgress;
    public boolean hapticFeedbackEnabled;
    /**
     * Last whole percent that produced a haptic tick; a new tick fires only when (int) (progress *
     * 100) differs from it.
     */
    public int lastHapticPercent;

    public final float lineWidth;
    public final float progressLineWidth;
    /**
     * Height of the percentage bubble in pixels; the text baseline is also placed relative to it.
     */
    public final int textPadding = DensityUtils.dpToPx(15F);
    /**
     * Set while a press or drag is active, and onDraw shows the percentage bubble only then.
     */
    public boolean touching = false;

    /**
     * Node and thumb images, replaced by setNodeDrawables; the thumb width sets the track inset.
     */
    public Bitmap normalBitmap;
    public Bitmap selectedBitmap;
    public Bitmap thumbBitmap;
    public final Rect textBounds;

    public int lineColor;
    public int stepColor;
    public final int progressLineColor;
    public final int reachedStepColor;
    public float progressX;

    public StepViewV2(Context context) {
        this(context, null);
    }

    public StepViewV2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepViewV2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Uses the same styleable indices as StepView, but the radii and thumb colour are read
        // into locals only, because this view draws bitmaps instead of circles.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, io.bhex.app.R.styleable.StepView);
        stepCount = typedArray.getInteger(11, 2);
        progress = typedArray.getFloat(10, 0);

        float stepRadius = typedArray.getDimension(3, 20F);
        float progressRadius = typedArray.getDimension(9, 20F);

        lineWidth = typedArray.getDimension(1, 2F);
        progressLineWidth = typedArray.getDimension(7, 2F);
        float thumbRadius = typedArray.getDimension(5, 20F);
        // The line and progress-line defaults pick the night or day palette from
        // AppUtils.isNightMode once, at construction.
        lineColor = typedArray.getColor(0, AppUtils.isNightMode() ? getResources().getColor(R.color.ui_gray_deep_xp_night) : getResources().getColor(R.color.ui_gray_deep_xp));
        progressLineColor = typedArray.getColor(6,
                AppUtils.isNightMode() ? getResources().getColor(R.color.ui_text_primary_xp_night) : getResources().getColor(R.color.ui_text_primary_xp));

        stepColor = typedArray.getColor(2, getResources().getColor(R.color.divider_line_color));
        reachedStepColor = typedArray.getColor(8, getResources().getColor(R.color.divider_line_color));
        int thumbColor = typedArray.getColor(4, getResources().getColor(R.color.divider_line_color));

        typedArray.recycle();

        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        normalBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_step_view_normal, null);
        selectedBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_step_view_select, null);
        thumbBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_step_view, null);
        textBounds = new Rect();

        paint = new Paint();
        viewHeight = getHeight();
        viewWidth = getWidth();
        // The size is 0 before layout, so these values stay provisional until onSizeChanged
        // supplies real dimensions.
        startX = thumbBitmap.getWidth() / 2f;
        endX = viewWidth - thumbBitmap.getWidth() / 2f;
        trackLength = endX - startX;
        centerY = viewHeight / 2;
        stepSpacing = trackLength / (stepCount - 1);
    }

    /**
     * Rasterises a drawable resource into an ARGB_8888 bitmap at its intrinsic size. A size below
     * 1, such as the -1 reported by a drawable without an intrinsic size, becomes 1 pixel so
     * createBitmap gets a valid size. A resource that resolves to null throws
     * IllegalArgumentException.
     */
    public final Bitmap createBitmapFromDrawable(int drawableResId) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), drawableResId);
        if (drawable == null) {
            throw new IllegalArgumentException("Drawable resource not found: " + drawableResId);
        }

        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    // Recomputes the track geometry from the current size, thumb bitmap and progress
    public final void updateLayout() {
        startX = thumbBitmap.getWidth() / 2f;
        endX = viewWidth - thumbBitmap.getWidth() / 2f;
        centerY = viewHeight / 2;
        trackLength = endX - startX;
        stepSpacing = trackLength / (stepCount - 1);
        // Example: width 440 and a 40 px thumb bitmap give startX 20, endX 420 and trackLength
        // 400; 3 steps are 200 apart, and progress 0.5 puts progressX at 220.
        progressX = startX + (endX - startX) * progress;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        updateLayout();

        paint.setStrokeWidth(lineWidth);
        paint.setAntiAlias(true);
        paint.setColor(lineColor);
        canvas.drawLine(startX, centerY, endX, centerY, paint);

        paint.setAntiAlias(true);
        paint.setColor(stepColor);

        // Bitmaps are positioned by their top-left corner, so each one is shifted by half its
        // width and height to centre it on its step point.
        float normalOffsetY = centerY - (normalBitmap.getHeight() / 2f);
        for (int i = 0; i < stepCount; i++) {
            float stepX = startX + i * stepSpacing;
            canvas.drawBitmap(normalBitmap, stepX - normalBitmap.getWidth() / 2f, normalOffsetY, paint);
        }
        if (progress > 0) {
            paint.setStrokeWidth(progressLineWidth);
            paint.setAntiAlias(true);
            paint.setColor(progressLineColor);
            canvas.drawLine(startX, centerY, progressX, centerY, paint);
        }

        paint.setAntiAlias(true);
        paint.setColor(reachedStepColor);
        float offsetY = centerY - (selectedBitmap.getHeight() / 2f);
        float thumbOffsetY = centerY - (thumbBitmap.getHeight() / 2f);
        for (int i = 0; i < stepCount; i++) {
            float stepX = startX + i * stepSpacing;
            // Steps at or left of progressX get the selected image; in the example, progress 0.5
            // selects the steps at 20 and 220.
            if (stepX <= progressX) {
                canvas.drawBitmap(selectedBitmap, stepX - selectedBitmap.getWidth() / 2f, offsetY, paint);
            }
        }

        // The thumb is drawn after the nodes so it covers the node beneath it.
        canvas.drawBitmap(thumbBitmap, progressX - thumbBitmap.getWidth() / 2f, thumbOffsetY, paint);

        if (touching) {
            // Percentage bubble at the top, centred on the thumb and kept inside the view
            String content = (int) (progress * 100) + "%";
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
            paint.getTextBounds(content, 0, content.length(), textBounds);
            float textWidth = (float) textBounds.width();
            float textHeight = (float) textBounds.height();
            // The bubble width is the text width plus 8 dp of padding, and the bubble is centred
            // on the thumb.
            float width = DensityUtils.dpToPx(8F) + textBounds.width();
            paint.setColor(getResources().getColor(R.color.ui_text_primary_xp));
            float left =  (progressX - width / 2);
            // Example: at progressX 10 with a 40 px bubble, left would be -10 and is moved to 0;
            // near the right end the bubble is pulled back so right equals viewWidth.
            if(left < 0) {
                left = 0f;
            }

            float top = 0f;
            float right = left + width;
            float bottom = top + textPadding;
            if (right > viewWidth) {
                left = viewWidth - width;
                right = left + width;
            }

            canvas.drawRoundRect(left, top, right, bottom, DensityUtils.dpToPx(3F), DensityUtils.dpToPx(3F), paint);
            paint.setColor(getResources().getColor(R.color.ui_inverse_white_black_xp));
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
            float xPos = left + (width - textWidth) / 2;
            // The baseline sits half the text height above the bubble's bottom edge at
            // textPadding.
            float yPos = top + textPadding - textHeight / 2;
            canvas.drawText(content, xPos, yPos, paint);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        updateLayout();
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        int action = ev.getAction();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A press turns on the bubble, stops ancestor interception, tells the touch
                // callback false and jumps the thumb to the finger.
                touching = true;
                requestParentsDisallowIntercept(true);
                float x = event.getX();
                int width = getWidth();
                int height = getHeight();
                float eventX = event.getX();
                if (touchListener != null) {
                    touchListener.onTouched(false);
                }
                setProgressFromX(eventX);
                break;

            case MotionEvent.ACTION_MOVE:
                touching = true;
                eventX = event.getX();
                requestParentsDisallowIntercept(true);
                setProgressFromX(eventX);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                // Up, cancel or outside hides the bubble, releases the ancestors and tells the
                // touch callback true.
                touching = false;
                postInvalidate();
                requestParentsDisallowIntercept(false);
                if (touchListener != null) {
                    touchListener.onTouched(true);
                }
                break;
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    /**
     * Walks the whole parent chain rather than only the direct parent, so every nested container
     * receives the request.
     */
    public final void requestParentsDisallowIntercept(boolean disallow) {
        ViewParent parent = getParent();
        while (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
            parent = parent.getParent();
        }
    }

    public final void setProgressFromX(float x) {
        if (x <= startX) {
            x = startX;
        } else if (x >= endX) {
            x = endX;
        }

        progressX = x;
        // As in the layout example, a touch at 320 with startX 20 and trackLength 400 gives 0.75.
        progress = (x - startX) / trackLength;
        postInvalidate();
        // Tick once for every whole percent crossed
        if (hapticFeedbackEnabled) {
            // Example: moving from 0.454 to 0.461 changes the percent from 45 to 46 and ticks
            // once; a jump across several percents still ticks only once.
            int currentPercent = (int) (progress * 100);
            if (currentPercent != lastHapticPercent) {
                lastHapticPercent = currentPercent;
                performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);
            }
        }

        if (progressListener != null) {
            // The finally block clears the flag even if the listener throws.
            notifyingProgress = true;
            try {
                progressListener.onOffset(progress);
            } finally {
                notifyingProgress = false;
            }
        }
    }

    public void setBgSmallCircleColor(int lineColor, int stepColor) {
        this.lineColor = lineColor;
        this.stepColor = stepColor;
        invalidate();
    }

    public void setOnProgressListener(OffsetListener listener) {
        this.progressListener = listener;
    }

    public void setProgressHapticFeedbackEnabled(boolean enabled) {
        hapticFeedbackEnabled = enabled;
        // Seeding with the current percent stops the first drag event from ticking unless that
        // event changes the percent.
        lastHapticPercent = (int) (progress * 100);
    }

    public void setNodeDrawables(int normalDrawableResId, int activeDrawableResId) {
        // The two-argument form reuses the normal image as the thumb.
        setNodeDrawables(normalDrawableResId, normalDrawableResId, activeDrawableResId);
    }

    public void setNodeDrawables(int normalDrawableResId, int activeDrawableResId, int thumbDrawableResId) {
        normalBitmap = createBitmapFromDrawable(normalDrawableResId);
        selectedBitmap = createBitmapFromDrawable(activeDrawableResId);
        thumbBitmap = createBitmapFromDrawable(thumbDrawableResId);
        // updateLayout runs because a thumb of a different width moves the track ends.
        updateLayout();
        invalidate();
    }

    /**
     * Only stores the count; the spacing is recomputed on the next draw.
     */
    public void setStepCount(int count) {
        stepCount = count;
        invalidate();
    }

    public float getStepProgress() {
        return progress;
    }

    public void setStepProgress(float progress) {
        if (progress > 1) {
            progress = 1;
        }
        if (progress < 0) {
            progress = 0;
        }
        // Only an outside change resets lastHapticPercent, so the next drag counts from the new
        // value; a value set from inside onOffset does not reset the haptic state.
        boolean changed = this.progress != progress;
        if (!notifyingProgress && changed) {
            lastHapticPercent = (int) (progress * 100);
        }
        this.progress = progress;
        invalidate();
    }

    public void setStepTouchListener(StepTouchCallback touchListener) {
        this.touchListener = touchListener;
    }
}
