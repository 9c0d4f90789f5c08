/*
 * Drawable that paints one filled bar of fixed size, centred horizontally and resting on the
 * bottom edge of its bounds, such as a tab indicator. Colour and size are set once in the
 * constructor; alpha and colour filter are applied to the shared paint and trigger a redraw.
 */
package app.clicks;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public final class IndicatorDrawable extends Drawable {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final int barWidth;
    public final int barHeight;
    public IndicatorDrawable(int color, int barWidth, int barHeight) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        this.barWidth = barWidth;
        this.barHeight = barHeight;
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect bounds = this.getBounds();
        // barWidth / 2 is integer division, so an odd width loses a pixel: with barWidth 5 and
        // centre 50 the bar spans 48 to 52, a drawn width of 4.
        RectF rect = new RectF(
                (float) (bounds.centerX() - barWidth / 2),
                (float) (bounds.bottom - barHeight),
                (float) (bounds.centerX() + barWidth / 2),
                (float) bounds.bottom);
        canvas.drawRect(rect, paint);
    }

    @Override
    public final void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        this.invalidateSelf();
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        this.invalidateSelf();
    }

    /**
     * Reported as translucent because the paint colour and alpha can be partly transparent.
     */
    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
