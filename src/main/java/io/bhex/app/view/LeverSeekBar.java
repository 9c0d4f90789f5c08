/*
 * Draws a horizontal slider: a two-colour track, stepCount evenly spaced step icons, a thumb
 * bitmap at the current progress and, optionally, one text label under each step. onSizeChanged
 * derives all track geometry from the view size, padding and thumb size, and onDraw only reads it.
 * Touch events map an x position back to a progress in 0..1, which setProgress stores and turns
 * into thumbX before the listener is told. Bitmaps are rasterised from drawable resources,
 * recycled on detach and reloaded on attach, and onDraw skips any that are null.
 */
package io.bhex.app.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.ie.exchange.R;

import app.clicks.ValueChangeListener;

import java.util.ArrayList;
import java.util.List;

import util.StringUtils;
import app.di.DensityUtils;

import androidx.core.content.ContextCompat;

import androidx.core.content.res.ResourcesCompat;

/**
 * A lever seek bar with step icons and a draggable thumb icon.
 */
public class LeverSeekBar extends View {
    public final Paint paint;

    public final float trackStrokeWidth;
    public final float labelSpacing;
    public final float labelTextSize;
    /**
     * Extra distance from the label top to its baseline; it is non-zero only when a font resource
     * is configured.
     */
    public float labelBaselineOffset;
    @ColorInt public final int activeColor;
    @ColorInt public final int inactiveColor;
    @ColorInt public final int labelColor;

    /**
     * Track geometry in view pixels, set by onSizeChanged and read by onDraw and the touch code.
     */
    public float trackStartX;
    public float trackEndX;
    public float trackY;
    public float stepGap;

    /**
     * Fraction of the track in 0..1; setProgress clamps it, but the styled attribute value is used
     * unclamped until then.
     */
    public float progress;

    /**
     * Leftmost and rightmost thumb centres; they equal the track ends, so the thumb never reaches
     * past the padding.
     */
    public float minX;
    public float maxX;

    /**
     * Thumb centre x; step icons at or left of it are drawn as selected.
     */
    public float thumbX;

    /**
     * Taken from the bitmaps at construction, or 6 dp and 16 dp when a drawable can't be loaded;
     * reloading after attach does not change them.
     */
    public final int iconWidth;
    public final int iconHeight;
    public final int thumbWidth;
    public final int thumbHeight;

    public Bitmap normalIconBitmap;
    public Bitmap selectedIconBitmap;
    public Bitmap thumbBitmap;
    private final int normalIconResId;
    private final int selectedIconResId;
    private final int thumbIconResId;
    public ValueChangeListener progressListener;

    public int stepCount = 6;
    /**
     * Raw list holding Strings; onDraw casts each element and draws labels only when the count
     * equals stepCount.
     */
    public final ArrayList nodeLabels = new ArrayList<>();

    /**
     * True between ACTION_DOWN and ACTION_UP or ACTION_CANCEL, and passed to the listener with
     * each change.
     */
    public boolean dragging = false;
    public final Rect textBounds = new Rect();

    /**
     * Label line height from the styled attributes; it stays 0 without a font resource, which
     * makes measuring and layout use the text-size based fallbacks.
     */
    public float labelHeight;

    public LeverSeekBar(Context context) {
        this(context, null);
    }

    public LeverSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LeverSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final Resources resources = getResources();
        final @ColorInt int black = resources.getColor(R.color.black);
        final @ColorInt int gray = resources.getColor(R.color.ui_gray_deep_xp);
        TypedArray ta = context.obtainStyledAttributes(attrs, io.bhex.app.R.styleable.LeverSeekBar);
        // Attributes are read by styleable index, each with a fallback for when it is absent.
        stepCount = ta.getInt(9, 6);
        progress = ta.getFloat(7, 0);
        activeColor = ta.getColor(3, black);
        inactiveColor = ta.getColor(5, gray);
        labelColor = ta.getColor(11, gray);
        trackStrokeWidth = ta.getDimension(8, DensityUtils.dpToPx(1.0F));
        labelSpacing = ta.getDimension(12, DensityUtils.dpToPx(15.0F));
        labelTextSize = ta.getDimension(13, resources.getDimension(R.dimen.sp_10));
        normalIconResId = ta.getResourceId(6, R.mipmap.icon_step_view_normal);
        selectedIconResId = ta.getResourceId(4, R.mipmap.icon_step_view_select);
        thumbIconResId = ta.getResourceId(10, R.mipmap.icon_step_view);

        normalIconBitmap = loadBitmap(normalIconResId);
        selectedIconBitmap = loadBitmap(selectedIconResId);
        thumbBitmap = loadBitmap(thumbIconResId);

        if (normalIconBitmap != null) {
            iconWidth = normalIconBitmap.getWidth();
            iconHeight = normalIconBitmap.getHeight();
        } else {
            iconWidth = DensityUtils.dpToPx(6.0F);
            iconHeight = DensityUtils.dpToPx(6.0F);
        }
        if (thumbBitmap != null) {
            thumbWidth = thumbBitmap.getWidth();
            thumbHeight = thumbBitmap.getHeight();
        } else {
            thumbWidth = DensityUtils.dpToPx(16.0F);
            thumbHeight = DensityUtils.dpToPx(16.0F);
        }
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(labelTextSize);

        int fontResId = ta.getResourceId(0, 0);
        if (fontResId != 0) {
            Typeface labelTypeface = ResourcesCompat.getFont(context, fontResId);
            paint.setTypeface(labelTypeface);

            paint.setLetterSpacing(ta.getFloat(1, 0));

            labelHeight = ta.getDimension(2, 0);

            Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
            int fontHeight = fontMetrics.descent - fontMetrics.ascent;
            float offset = 0;
            // baseline position inside a line of the configured height
            if (labelHeight > 0 && fontHeight > 0) {
                // Example: labelHeight 30, ascent -15 and descent 5 give fontHeight 20 and an
                // offset of 30 - ceil(5 * 30 / 20) = 30 - 8 = 22.
                offset = labelHeight - (float) Math.ceil(fontMetrics.descent * labelHeight / fontHeight);
            }
            labelBaselineOffset = offset;
        } else {
            labelBaselineOffset = 0;
        }
        ta.recycle();
        // Clears the will-not-draw flag so onDraw is called.
        setWillNotDraw(false);
    }

    // returns null if the drawable can't be loaded
    @Nullable
    public final Bitmap loadBitmap(@DrawableRes int drawableResId) {
        // Rasterises the drawable at its intrinsic size into a new ARGB_8888 bitmap;
        // onDetachedFromWindow later recycles it.
        Drawable drawable = ContextCompat.getDrawable(getContext(), drawableResId);
        if (drawable == null) {
            return null;
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();

        // Drawables without an intrinsic size report -1, and createBitmap rejects sizes below 1,
        // so both sides are raised to at least 1.
        width = Math.max(1, width);
        height = Math.max(1, height);

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Bitmaps released on a previous detach are loaded again.
        if (normalIconBitmap == null) {
            normalIconBitmap = loadBitmap(normalIconResId);
        }
        if (selectedIconBitmap == null) {
            selectedIconBitmap = loadBitmap(selectedIconResId);
        }
        if (thumbBitmap == null) {
            thumbBitmap = loadBitmap(thumbIconResId);
        }
        invalidate();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The bitmaps are recycled and nulled on detach and are reloaded in onAttachedToWindow.
        if (normalIconBitmap != null && !normalIconBitmap.isRecycled()) {
            normalIconBitmap.recycle();
            normalIconBitmap = null;
        }
        if (selectedIconBitmap != null && !selectedIconBitmap.isRecycled()) {
            selectedIconBitmap.recycle();
            selectedIconBitmap = null;
        }
        if (thumbBitmap != null && !thumbBitmap.isRecycled()) {
            thumbBitmap.recycle();
            thumbBitmap = null;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = this.paint;
        paint.setStrokeWidth(trackStrokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        // The active segment runs from the track start to the thumb and the inactive one from the
        // thumb to the end; at 0 or 1 only one of them is drawn.
        if (progress > 0) {
            paint.setColor(activeColor);
            canvas.drawLine(trackStartX, trackY, thumbX, trackY, paint);
        }
        if (progress < 1) {
            paint.setColor(inactiveColor);
            canvas.drawLine(thumbX, trackY, trackEndX, trackY, paint);
        }

        for (int step = 0; step < stepCount; ++step) {
            float iconCenterX = trackStartX + step * stepGap;
            float iconLeft = iconCenterX - iconWidth / 2f;
            float iconTop = trackY - iconHeight / 2f;
            // Example: a track from 20 to 520 with 6 steps gives stepGap 100; with thumbX 270, the
            // steps at 20, 120 and 220 use the selected icon.
            if (iconCenterX <= thumbX) {
                if (selectedIconBitmap != null) {
                    canvas.drawBitmap(selectedIconBitmap, iconLeft, iconTop, paint);
                }
            } else {
                if (normalIconBitmap != null) {
                    canvas.drawBitmap(normalIconBitmap, iconLeft, iconTop, paint);
                }
            }
        }

        if (thumbBitmap != null) {
            // Keeps the drawn thumb inside minX..maxX whatever thumbX holds.
            float thumbCenterX = Math.max(minX, Math.min(thumbX, maxX));
            float thumbLeft = thumbCenterX - thumbWidth / 2f;
            float thumbTop = trackY - thumbHeight / 2f;
            canvas.drawBitmap(thumbBitmap, thumbLeft, thumbTop, paint);
        }

        if (!nodeLabels.isEmpty() && nodeLabels.size() == stepCount) {
            byte offset = 0;
            paint.setColor(labelColor);
            paint.setTextSize(labelTextSize);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setStyle(Paint.Style.FILL);
            // Labels start below the thumb's bottom edge by labelSpacing, plus the font-based
            // baseline offset when a label height is set.
            float baseline = trackY + thumbHeight / 2f + labelSpacing + (labelHeight > 0 ? labelBaselineOffset : offset);
            for (int step = 0; step < stepCount; ++step) {
                float labelCenterX = trackStartX + step * stepGap;
                String label = (String) nodeLabels.get(step);
                int labelLength = label.length();
                paint.getTextBounds(label, 0, labelLength, textBounds);
                int w = textBounds.width();
                // The first and last labels are pulled inward so their text stays inside the
                // padding; for example, a 40 px wide label at step 0 with no padding is centred no
                // further left than 20.
                if (step == 0) {
                    labelCenterX = Math.max(w / 2f + getPaddingLeft(), labelCenterX);
                } else if (step == stepCount - 1) {
                    labelCenterX = Math.min(getWidth() - getPaddingRight() - w / 2f, labelCenterX);
                }
                canvas.drawText(label, labelCenterX, baseline, paint);
            }
            // The paint is shared with the track and icon drawing, so the alignment is put back.
            paint.setTextAlign(Paint.Align.LEFT);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The preferred width is the pixel width of the sample text "150X" in the label paint,
        // plus the suggested minimum width.
        paint.getTextBounds("150X", 0, 4, textBounds);
        int preferredWidth = textBounds.width() + getSuggestedMinimumWidth();
        float labelHeight = this.labelHeight;
        if (!(labelHeight > 0)) {
            // Without a configured label height, one text line is taken as 1.2 times the text
            // size; for example, 30 px text gives 36 px.
            labelHeight = labelTextSize * 1.2f;
        }
        float desiredHeight = thumbHeight + labelSpacing + labelHeight + getPaddingTop() + getPaddingBottom();
        int measuredWidth = resolveSize(preferredWidth, widthMeasureSpec);
        int measuredHeight = resolveSize((int) desiredHeight, heightMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float halfThumbWidth = thumbWidth / 2f;
        minX = getPaddingLeft() + halfThumbWidth;
        maxX = w - getPaddingRight() - halfThumbWidth;
        trackStartX = minX;
        trackEndX = maxX;
        // With a label height, the track sits half a thumb below the top padding; otherwise it is
        // centred vertically and lifted by half the label spacing.
        trackY = labelHeight > 0f ? getPaddingTop() + thumbHeight / 2f : h / 2f - labelSpacing / 2;
        // stepCount must be at least 2 for the gap to be finite.
        stepGap = (trackEndX - trackStartX) / (stepCount - 1);
        // Places the thumb from the current progress, so a progress set before the first layout
        // takes effect here.
        thumbX = trackStartX + (trackEndX - trackStartX) * progress;
    }


    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                updateProgressFromTouch(event.getX());
                // Stops parent containers from intercepting moves while the thumb is dragged; this
                // is released again on up or cancel.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                updateProgressFromTouch(event.getX());
                return true;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                dragging = false;
                // The final update is reported with dragging false.
                updateProgressFromTouch(event.getX());
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
        }
        return super.onTouchEvent(event);
    }

    public final void updateProgressFromTouch(float touchX) {
        // Example: minX 20 and maxX 520 with a touch at 270 give 250 / 500 = 0.5; a touch at 600
        // is clamped to 520 and gives 1.
        float clampedX = Math.max(minX, Math.min(touchX, maxX));
        float newProgress = (clampedX - minX) / (maxX - minX);
        newProgress = Math.max(0f, Math.min(1f, newProgress));

        setProgress(newProgress);

        if (progressListener != null) {
            // Called on every touch update, including ACTION_MOVE events that leave the value
            // unchanged.
            progressListener.onValueChanged(newProgress, dragging);
        }
    }

    public void setProgress(float targetProgress) {
        progress = Math.max(0f, Math.min(1f, targetProgress));
        // thumbX comes from StringUtils.lerp over the track ends and progress; before layout the
        // track ends are 0, and onSizeChanged recomputes thumbX.
        thumbX = StringUtils.lerp(trackEndX, trackStartX, progress, trackStartX);
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    public void setNodeLabels(List<String> labels) {
        // A list that is null or whose size differs from stepCount is ignored, and the current
        // labels stay in place.
        if (labels == null || labels.size() != stepCount) {
            return;
        }
        nodeLabels.clear();
        nodeLabels.addAll(labels);
        invalidate();
    }

    public void setOnProgressListener(ValueChangeListener listener) {
        progressListener = listener;
    }
}
