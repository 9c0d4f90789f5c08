/*
 * Replaces a run of text with a vertically stretched copy of its glyphs, sized by a '|' character.
 * The constructor measures '|' once with the given paint to fix the advance width, a vertical
 * scale and the ink center. draw uses these to scale and center the text, and getSize reports only
 * the width, leaving font metrics unchanged.
 */
package app.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

public final class VerticalBarSpan extends ReplacementSpan {

    public final int barWidth;
    public final float scale;
    public final float baseline;

    public VerticalBarSpan(TextPaint paint, float textSize) {
        Rect charRect = new Rect();
        paint.getTextBounds("|", 0, 1, charRect);
        barWidth = Math.round(paint.measureText("|"));
        // Scale that stretches the glyph's ink height to textSize: an ink height of 20 px with
        // textSize 30 gives 1.5. Empty bounds fall back to 1.
        scale = charRect.height() > 0 ? textSize / charRect.height() : 1f;
        // Ink midpoint relative to the baseline, usually negative because the glyph sits above it.
        baseline = (charRect.top + charRect.bottom) / 2f;
    }

    @Override
    public final void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        // Saving and restoring keeps the translate and scale from leaking into later drawing on
        // this canvas.
        int save = canvas.save();
        // Center the stretched glyph vertically within the line
        canvas.translate(x, (top + bottom) / 2f - baseline * scale);
        canvas.scale(1f, scale);
        canvas.drawText(text, start, end, 0, 0, paint);
        canvas.restoreToCount(save);
    }

    @Override
    public final int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        return barWidth;
    }
}
