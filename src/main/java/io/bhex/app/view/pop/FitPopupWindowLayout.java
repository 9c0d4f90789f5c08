/*
 * Draws a white popup background: a rounded rectangle over all but the bottom 50 px, with a curved
 * arrow below it starting arrowOffset px from the left. The shape is always drawn pointing down.
 * The layout is then mirrored horizontally and/or vertically according to the position pair. Each
 * direct child gets the same mirroring, which cancels the parent's flip, so the child content
 * reads normally while its position is mirrored. setOrientation stores the pair and the offset,
 * then redraws.
 */
package io.bhex.app.view.pop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class FitPopupWindowLayout extends RelativeLayout {
    public final Paint paint;
    public final Path roundRectPath = new Path();
    public final Path arrowPath = new Path();
    /**
     * With 3 the x axis is kept and with 2 it is flipped. With vertical 1 the y axis is kept and
     * with 4 it is flipped. Any other combination leaves the scales from the previous draw in
     * place.
     */
    public int horizontalPosition = 3;
    public int verticalPosition = 4;
    /**
     * Left end of the arrow in pixels. The arrow spans 50 px to the right of it.
     */
    public int arrowOffset = 20;

    public FitPopupWindowLayout(Context context) {
        this(context, null);
    }

    public FitPopupWindowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FitPopupWindowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Setting a background, even a transparent one, makes this ViewGroup run onDraw. The
        // transparent color keeps everything outside the painted path clear.
        setBackgroundColor(Color.TRANSPARENT);
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
    }

    /**
     * Only direct children are scaled. Deeper descendants inherit the result through their parent.
     */
    public final void scaleChildren(float x, float y) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setScaleX(x);
            getChildAt(i).setScaleY(y);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Both paths are rebuilt on every draw because the size and arrowOffset can change between
        // draws.
        roundRectPath.reset();
        arrowPath.reset();
        //上部的圆角矩阵
        roundRectPath.addRoundRect(new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight() - 50), 20, 20, Path.Direction.CW);
        //下部的三角箭头
        arrowPath.moveTo(arrowOffset, getMeasuredHeight() - 50);
        // The curve runs from (offset, h - 50) toward the bottom edge and back up to (offset + 50,
        // h - 50). For example, with offset 20 and h 300 it starts at (20, 250) and ends at (70,
        // 250).
        arrowPath.cubicTo(arrowOffset, getMeasuredHeight(), arrowOffset, getMeasuredHeight() - 50, arrowOffset + 50, getMeasuredHeight() - 50);
        roundRectPath.addPath(arrowPath);
        canvas.drawPath(roundRectPath, paint);

        //按方位翻转布局及子视图
        if (horizontalPosition == 3 && verticalPosition == 1) {
            setScaleX(1);
            setScaleY(1);
            scaleChildren(1, 1);
            return;
        }

        if (horizontalPosition == 3 && verticalPosition == 4) {
            setScaleX(1);
            setScaleY(-1);
            scaleChildren(1, -1);
            return;
        }

        if (horizontalPosition == 2 && verticalPosition == 1) {
            setScaleX(-1);
            setScaleY(1);
            scaleChildren(-1, 1);
            return;
        }

        if (horizontalPosition == 2 && verticalPosition == 4) {
            setScaleX(-1);
            setScaleY(-1);
            scaleChildren(-1, -1);
        }
    }

    /**
     * The offset is in pixels and becomes the arrow's left end on the next draw.
     */
    public void setOrientation(int horizontalPosition, int verticalPosition, int offset) {
        this.horizontalPosition = horizontalPosition;
        this.verticalPosition = verticalPosition;
        this.arrowOffset = offset;
        invalidate();
    }


}
