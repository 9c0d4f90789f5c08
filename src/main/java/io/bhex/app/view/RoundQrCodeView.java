/*
 * Draws a frame around a QR code: the whole view is filled with a background colour except a
 * rounded rectangle hole inset from each edge, and a thin outline is drawn around the hole. init
 * sets the sizes from dp values (15dp inset, 8dp radii, 1dp stroke) and the colours from
 * resources. onDraw rebuilds the path from the current size on every draw.
 */
package io.bhex.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ie.exchange.R;

import androidx.core.content.ContextCompat;

/**
 * 二维码外框：四周填充、中间圆角镂空并描边
 */
public class RoundQrCodeView extends View {
    public float strokeInset; // Distance from the outer edge of the canvas to the inner hole
    public float innerCornerRadius; // Radius of the inner rounded hole

    /**
     * Paints the band outside the hole.
     */
    public Paint fillPaint;

    public Path path;

    public float strokeWidth; // 线宽
    /**
     * Corner radius of the outline only. The hole's own corners use innerCornerRadius, so the two
     * can differ.
     */
    public float cornerRadius; // 圆角半径
    public Paint strokePaint;

    public RoundQrCodeView(Context context) {
        super(context);
        init();
    }

    public RoundQrCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundQrCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * For example, at density 2, 15dp gives 30px.
     */
    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public final void init() {
        strokeInset = dpToPx(getContext(), 15);
        innerCornerRadius = dpToPx(getContext(), 8);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(ContextCompat.getColor(getContext(), R.color.ui_app_home_bg_xp));
        fillPaint.setStrokeJoin(Paint.Join.MITER);
        fillPaint.setStrokeCap(Paint.Cap.BUTT);

        path = new Path();


        strokeWidth = dpToPx(getContext(), 1);
        cornerRadius = dpToPx(getContext(), 8);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(ContextCompat.getColor(getContext(), R.color.ui_app_divider_1_xp));
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
    }


    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn before the view has a size.
        if (getWidth() == 0 || getHeight() == 0) return;

        path.reset();

        // 外部区域大小 (整个View)
        RectF outerRect = new RectF(0, 0, getWidth(), getHeight());

        // 镂空区域大小 (缩小一定间距为透明区域)
        RectF innerRect = new RectF(
                outerRect.left + strokeInset,
                outerRect.top + strokeInset,
                outerRect.right - strokeInset,
                outerRect.bottom - strokeInset
        );

        // 构造 Path: 外部矩形 + 圆角矩形，配合奇偶填充形成镂空
        path.addRect(outerRect, Path.Direction.CW);
        // The hole is inset by strokeInset on every side. For example, a 200px view with a 30px
        // inset leaves a 140px hole.
        path.addRoundRect(innerRect, innerCornerRadius, innerCornerRadius, Path.Direction.CW);

        // 奇偶填充规则
        path.setFillType(Path.FillType.EVEN_ODD);

        // 绘制带镂空效果的 Path
        canvas.drawPath(path, fillPaint);

        // 绘制边框
        canvas.drawRoundRect(innerRect, cornerRadius, cornerRadius, strokePaint);

    }

    /**
     * Changes the inset, so the width of the filled band around the hole. The outline's 1dp stroke
     * width is not affected.
     */
    public void setStrokeWidthDp(float widthDp) {
        this.strokeInset = dpToPx(getContext(), widthDp);
        invalidate();
    }

    /**
     * Changes the colour of the filled band. The outline keeps its own colour.
     */
    public void setStrokeColor(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    /**
     * Changes only the hole's corners. The outline keeps cornerRadius.
     */
    public void setInnerCornerRadiusDp(float radiusDp) {
        this.innerCornerRadius = dpToPx(getContext(), radiusDp);
        invalidate();
    }
}
