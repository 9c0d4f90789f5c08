/*
 * Draws an image span so that its vertical middle lines up with the middle of the surrounding
 * text, rather than with the baseline or line bottom. The vertical alignment passed to the
 * constructor is handed to ImageSpan, but draw ignores it.
 */
package io.bhex.app.trade.ui.zalmevik;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public final class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }

    @Override
    public final void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        // The text's middle sits at y plus half of ascent plus descent, and ascent is negative.
        // With y=100, ascent=-40, descent=10 and a 20px drawable: 100 + (-30)/2 - 10 = 75, so the
        // image spans 75 to 95 around a middle of 85. Integer division truncates toward zero.
        int transY = y + (fontMetrics.descent + fontMetrics.ascent) / 2
                - drawable.getBounds().height() / 2;
        // Save and restore wrap the translate so later spans on the same canvas are not shifted.
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
