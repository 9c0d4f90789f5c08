/*
 * Draws a rounded rectangle filled with a background colour and, when the stroke width is above
 * zero, outlined with a stroke colour. The outline path is built in onSizeChanged and redrawn in
 * onDraw. The stroke and radius setters call onSizeChanged again with the current size to rebuild
 * it. Attribute values are read by index: 0 is the fill colour (white by default), 1 the corner
 * radius, 2 the stroke colour (transparent by default) and 3 the stroke width.
 */
package io.bhex.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;

import io.bhex.app.R;

public class RoundCornerView extends View {

    public float cornerRadius;
    public int bgColor;
    public int strokeColor;
    public float strokeWidth;
    public final Paint paint;
    public final Path path;
    /**
     * The bounds of the rounded path, inset by half the stroke width.
     */
    public final RectF rect;


    public RoundCornerView(Context context) {
        this(context, null);
    }

    public RoundCornerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public RoundCornerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerView);
        cornerRadius = typedArray.getDimension(1, 0);
        bgColor = typedArray.getColor(0, Color.WHITE);
        strokeColor = typedArray.getColor(2, Color.TRANSPARENT);
        strokeWidth = typedArray.getDimension(3, 0);
        typedArray.recycle();

        // One paint is shared by both passes in onDraw, which sets its style and colour before
        // each pass.
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
        path = new Path();
        rect = new RectF();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A stroke is drawn centred on the path, so insetting by half its width keeps the outline
        // inside the view. For example, width 100 with stroke 2 gives a rect from 1 to 99.
        float halfStroke = this.strokeWidth / 2;
        rect.set(halfStroke, halfStroke, w - halfStroke, h - halfStroke);
        path.reset();
        path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        path.close();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(bgColor);
        canvas.drawPath(path, paint);
        // The fill is always drawn. The outline is drawn only for a positive stroke width, so the
        // default of 0 draws no border.
        if (this.strokeWidth > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(strokeColor);
            paint.setStrokeWidth(strokeWidth);
            canvas.drawPath(path, paint);
        }
    }

    /**
     * Only invalidates, because the fill colour does not affect the path.
     */
    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
        invalidate();
    }

    public void setStroke(@ColorInt int color, float width) {
        this.strokeColor = color;
        this.strokeWidth = width;
        // Rebuilds the path at the current size, because the half-stroke inset depends on the new
        // width.
        onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        invalidate();
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        invalidate();
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    @ColorInt
    public int getBgColor() {
        return bgColor;
    }

    @ColorInt
    public int getStrokeColor() {
        return this.strokeColor;
    }

    public float getStrokeWidth() {
        return this.strokeWidth;
    }
}
