/*
 * Shows web content clipped to a rounded rectangle with a 16dp corner radius by default. init
 * turns on software layering and sets a transparent background. onSizeChanged and
 * setCornerRadiusDp build the clip path from the view's size, and both draw and onDraw clip the
 * canvas to it.
 */
package io.bhex.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.webkit.WebView;

public class RoundWebView extends WebView {
    public float cornerRadius;
    public Path clipPath;
    /**
     * Holds the last size passed to onSizeChanged. setCornerRadiusDp rebuilds the path from this
     * rect.
     */
    public RectF clipRect;

    public RoundWebView(Context context) {
        super(context);
        init();
    }

    public RoundWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    public RoundWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    public final void init() {
        float density = getContext().getResources().getDisplayMetrics().density;
        // For example, at density 3 this gives 48px.
        cornerRadius = 16 * density; // 默认16dp

        clipPath = new Path();
        clipRect = new RectF();
        setLayerType(LAYER_TYPE_SOFTWARE, null);  // 禁用GPU加速
        setBackgroundColor(Color.TRANSPARENT);    // 设置透明背景
    }

    @Override
    public final void draw(Canvas canvas) {
        // 绘制前设置裁剪
        if (getBackground() != null) {
            // The clip is applied only while a background is set. init sets a transparent colour,
            // so this branch is used unless the background is later removed.
            canvas.save();
            canvas.clipPath(clipPath);
            super.draw(canvas);
            canvas.restore();
        } else {
            super.draw(canvas);
        }

    }


    /**
     * The clip path is built here, from the size and the radius at that moment, and rebuilt when the radius changes.
     */
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clipRect.set(0, 0, w, h);
        clipPath.reset();
        clipPath.addRoundRect(clipRect, cornerRadius, cornerRadius, Path.Direction.CW);
        clipPath.close();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // 裁剪Canvas
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }

    /**
     * Zero or negative values give square corners. The path is rebuilt from clipRect right away,
     * so the change appears without waiting for a resize.
     */
    public void setCornerRadiusDp(float dpValue) {
        if (dpValue <= 0) {
            cornerRadius = 0;
        } else {
            cornerRadius = dpValue * getContext().getResources().getDisplayMetrics().density;
        }
        clipPath.reset();
        clipPath.addRoundRect(clipRect, cornerRadius, cornerRadius, Path.Direction.CW);
        clipPath.close();
        invalidate();
    }
}
