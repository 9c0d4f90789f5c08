// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): a footer of three pulsing balls.
// The animation writes each ball's scale into mScales and redraws.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class BallPulseFooter extends View {

    /**
     * Nothing in this stub changes mScales or redraws, so the balls stay full size; the library's
     * footer animates them while loading.
     */
    public final float[] mScales = {1f, 1f, 1f};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BallPulseFooter(Context context) {
        this(context, null);
    }

    public BallPulseFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xffeeeeee);
        setMinimumHeight((int) (60 * context.getResources().getDisplayMetrics().density));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float spacing = getWidth() / 20f;
        float radius = Math.min(getWidth(), getHeight()) / 20f;
        float x = getWidth() / 2f - (2 * radius + spacing);
        float y = getHeight() / 2f;
        for (int i = 0; i < mScales.length; i++) {
            canvas.save();
            canvas.translate(x + i * (2 * radius + spacing), y);
            canvas.scale(mScales[i], mScales[i]);
            canvas.drawCircle(0, 0, radius, paint);
            canvas.restore();
        }
    }
}
