/*
 * Span that draws its text shifted right by a fixed offset and reserves extra width after it. The
 * three-argument constructor also sets a colour, while the one-argument form keeps the paint
 * colour and uses no offset.
 */
package io.bhex.app.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public final class BadgeSpan extends ReplacementSpan {

    public final int leftOffset;
    public final int width;
    public final boolean highlighted;
    public final int highlightColor;

    public BadgeSpan(int leftOffset, int width, int highlightColor) {
        this.leftOffset = leftOffset;
        this.width = width;
        this.highlighted = true;
        this.highlightColor = highlightColor;
    }

    public BadgeSpan(int width) {
        this.leftOffset = 0;
        this.width = width;
        this.highlighted = false;
        this.highlightColor = 0;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float leftX, int top, int y, int bottom,
                     Paint paint) {
        // The paint is shared with the rest of the line, so its colour is saved here and restored
        // in finally, even if drawing throws.
        int originalColor = paint.getColor();

        if (highlighted) {
            paint.setColor(highlightColor);
        }
        try {
            canvas.drawText(text, start, end, leftX + leftOffset, y, paint);
        } finally {
            paint.setColor(originalColor);
        }
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fontMetricsInt) {
        // For example, text measuring 20.3 px with offset 4 and width 6 reports 21 + 4 + 6 = 31
        // px.
        return (int) Math.ceil(paint.measureText(text, start, end)) + leftOffset + width;
    }
}
