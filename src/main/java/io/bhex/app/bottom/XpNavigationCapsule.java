/*
 * Draws a filled rounded capsule whose width is set from outside and whose height is a fixed 54dp,
 * not the view's own height. The fill colour is read once in the constructor, and setCapsuleWidth
 * stores the width, moves the pivot and asks for a redraw.
 */
package io.bhex.app.bottom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ie.exchange.R;

import androidx.core.content.ContextCompat;

public final class XpNavigationCapsule extends View {
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float capsuleWidth;

    public XpNavigationCapsule(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        fillPaint.setColor(ContextCompat.getColor(getContext(), R.color.xp_navigation_capsule));
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        // Corner radius is half the height, so both ends are full semicircles; at density 2 the
        // capsule is 108px tall with 54px corners.
        float capsuleHeight = density * 54f;
        float cornerRadius = capsuleHeight / 2f;
        canvas.drawRoundRect(
                0f,
                0f,
                capsuleWidth,
                capsuleHeight,
                cornerRadius,
                cornerRadius,
                fillPaint
        );
    }

    /**
     * Equal widths return early with no redraw; the pivot sits at the horizontal middle, so
     * scaling the view grows or shrinks it about its centre.
     */
    public void setCapsuleWidth(float capsuleWidth) {
        if (this.capsuleWidth == capsuleWidth) {
            return;
        }
        this.capsuleWidth = capsuleWidth;
        setPivotX(capsuleWidth / 2f);
        invalidate();
    }
}
