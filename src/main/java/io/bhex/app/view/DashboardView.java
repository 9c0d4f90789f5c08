/*
 * Draws a half-circle gauge of three 60-degree bands, green, yellow and red, running from the left
 * over the top to the right, with a needle from the bottom centre. setVelocity clamps the value
 * and asks for a redraw. onDraw sizes the dial to the view on every pass.
 */
package io.bhex.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ie.exchange.R;

/**
 * Half-dial risk gauge: 0 to 60 is the safe band, 60 to 120 the warning band and 120 to 180 the
 * high-risk band; the needle points at the value given to setVelocity.
 */
public class DashboardView extends View {

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint needlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int velocity;

    public DashboardView(Context context) {
        this(context, null);
    }

    public DashboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        arcPaint.setStyle(Paint.Style.STROKE);
        // Stroke widths are given in dp and scaled by the screen density.
        arcPaint.setStrokeWidth(6 * density);
        needlePaint.setStrokeWidth(2 * density);
        needlePaint.setColor(getResources().getColor(R.color.xp_ds_text_primary));
    }

    /** Needle position, 0 to 180; values outside are held at the ends. */
    public void setVelocity(int velocity) {
        this.velocity = Math.max(0, Math.min(180, velocity));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = arcPaint.getStrokeWidth();
        // The dial must fit both half the width and the full height: width 200, height 120 and
        // stroke 6 give radius 94. A view too small for any radius draws nothing.
        float radius = Math.min(getWidth() / 2f, getHeight()) - stroke;
        if (radius <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() - stroke / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        int[] colors = {R.color.xp_ds_green, R.color.xp_ds_yellow, R.color.xp_ds_red};
        for (int i = 0; i < 3; i++) {
            arcPaint.setColor(getResources().getColor(colors[i]));
            canvas.drawArc(oval, 180 + i * 60, 60, false, arcPaint);
        }
        // Canvas angles run clockwise from the right, so velocity 0 points left, 90 straight up
        // and 180 right, with the needle at 80% of the radius.
        double angle = Math.toRadians(180 + velocity);
        float length = radius * 0.8f;
        canvas.drawLine(cx, cy, cx + (float) (length * Math.cos(angle)), cy + (float) (length * Math.sin(angle)), needlePaint);
    }
}
