/*
 * Draws a filled arrow pointing down across the full bounds: the tip sits at the bottom center,
 * the head spans the full width at mid-height, and a vertical shaft runs up to the top edge. The
 * outline is rebuilt only when the bounds size changes, and it is filled with the paint inherited
 * from TintedDrawable.
 */
package app.drawable;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import androidx.annotation.NonNull;

public final class ArrowDrawable extends TintedDrawable {

    public final Path path;
    /**
     * Size the cached path was built for; starting at 0 forces a build on the first draw unless
     * the bounds are 0 by 0.
     */
    public int lastWidth = 0, lastHeight = 0;

    public ArrowDrawable() {
        path = new Path();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        final int width = bounds.width();
        final int height = bounds.height();
        if (lastWidth != width || lastHeight != height) {
            // Shaft width, about 13% of the width in integer math: a 225 px wide arrow gets a 30
            // px shaft spanning x 97 to 127.
            int w = width * 30 / 225;
            path.reset();
            // For w of 30, d45 is about 21.2 (the wing's inset at 45 degrees) and d225 about 42.4
            // (how far above the tip the shaft meets the wing).
            float d45 = (float)(Math.sin(Math.PI / 4.0) * w);
            float d225 = (float)(w / Math.sin(Math.PI / 4.0));
            path.moveTo(width / 2, height);
            path.lineTo(0, height / 2);
            path.lineTo(d45, height / 2 - d45);
            path.lineTo(width / 2 - w / 2, height - d225 - w / 2);
            path.lineTo(width / 2 - w / 2, 0);
            path.lineTo(width / 2 + w / 2, 0);
            path.lineTo(width / 2 + w / 2, height - d225 - w / 2);
            path.lineTo(width - d45, height / 2 - d45);
            path.lineTo(width, height / 2);
            path.close();
            lastWidth = width;
            lastHeight = height;
        }

        canvas.drawPath(path,paint);
    }
}
