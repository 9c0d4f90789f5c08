/*
 * Draws a compact line chart of a float series. setData stores the points and a color mode taken
 * from the price's sign; onDraw then scales each non-null point into the padded content area,
 * strokes the line and fills the area beneath it with a fading gradient. updateShader builds that
 * gradient and needs a laid-out height. It is called from setData, from onSizeChanged after the
 * old shader is cleared, and from onDraw, and it only rebuilds when no shader exists or the line
 * color has changed. The line color comes from AppHelper.getPriceColor for the stored mode.
 */
package io.bhex.app.trade.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import app.chars.AppHelper;

/**
 * 迷你价格趋势图：一条折线加向下渐变的面积填充，线色随涨跌符号变化。
 * 不画网格、坐标轴和光标。
 */
public class ZalmeVikMiniTrendView extends View {

    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path linePath = new Path();
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path fillPath = new Path();

    /**
     * Sign of the price after rounding down to two decimals (-1, 0 or 1), or 2 when no price is
     * given; it picks the color for both the line and the gradient.
     */
    public int colorMode;

    public ZalmeVikMiniTrendView(Context context) {
        super(context);
        initPaint();
    }

    public ZalmeVikMiniTrendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public ZalmeVikMiniTrendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public final void initPaint() {
        float density = getResources().getDisplayMetrics().density;
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(2f * density);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    /**
     * 设置趋势点序列。
     * 可含 null（保留 X 间距，绘制时跳过）；不足 2 个点时不绘制。
     *
     * @param points 趋势点序列
     * @param price  决定线色的数值：按两位小数向下取整后的符号；null 时使用模式 2
     */
    public void setData(List<Float> points, BigDecimal price) {
        this.data = points;
        // Example: 0.009 becomes 0.00 with signum 0, and -0.019 becomes -0.01 with signum -1, so
        // moves smaller than a cent count as flat.
        colorMode = price != null ? price.setScale(2, RoundingMode.DOWN).signum() : 2;
        // Before the first layout getHeight is 0 and updateShader returns early; onSizeChanged or
        // onDraw builds the shader later.
        updateShader();
        invalidate();
    }

    /** @see #setData(List, BigDecimal) */
    public void setData(List<Float> points) {
        setData(points, null);
    }

    public List<Float> data;

    /** 当前 Shader 对应的线色，用于判定是否需要重建渐变 Shader */
    public int lastColor;

    public final void updateShader() {
        int stroke = AppHelper.getPriceColor(getContext(), colorMode);
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (contentHeight <= 0) return;
        // 已有 Shader 且线色未变时无需重建
        if (fillPaint.getShader() != null && lastColor == stroke) return;
        lastColor = stroke;
        // The gradient starts 18/68 of the content height below the top padding; for example,
        // 136px of content gives fillTop = paddingTop + 36. CLAMP keeps the top color above that
        // point.
        float fillHeight = contentHeight * 18f / 68f;
        float fillTop = getPaddingTop() + fillHeight;
        float fillBottom = getHeight() - getPaddingBottom();
        // Keeps the line's RGB at alpha 0x29 at the top and fades to fully transparent at the
        // bottom edge.
        int topColor = (stroke & 0x00FFFFFF) | 0x29000000;
        fillPaint.setShader(new LinearGradient(
                0f, fillTop, 0f, fillBottom,
                topColor, stroke & 0x00FFFFFF,
                Shader.TileMode.CLAMP));
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 尺寸变化时重建 Shader（顶端 Y 变化）
        fillPaint.setShader(null);
        updateShader();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.size() < 2) return;
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (contentWidth <= 0 || contentHeight <= 0) return;

        // Covers setData calls made before the view had a height, when no shader could be built
        // yet.
        updateShader();

        // Null entries are ignored for the range; if every entry is null, hasValid stays false and
        // no fill is drawn.
        float dataMin = Float.MAX_VALUE;
        float dataMax = -Float.MAX_VALUE;
        for (Float v : data) {
            if (v == null) continue;
            if (v < dataMin) dataMin = v;
            if (v > dataMax) dataMax = v;
        }
        boolean flat = dataMax == dataMin;

        // 查找首尾非 null 的位置
        int startIdx = 0;
        while (startIdx < data.size() && data.get(startIdx) == null) startIdx++;
        int endIdx = data.size() - 1;
        while (endIdx >= 0 && data.get(endIdx) == null) endIdx--;

        int stroke = AppHelper.getPriceColor(getContext(), colorMode);

        strokePaint.setColor(stroke);

        linePath.reset();
        int n = data.size();
        // Spacing counts every slot, nulls included, so gaps keep their width; for example, 5
        // points over 200px are placed 50px apart.
        float stepX = contentWidth / (float) (n - 1);

        float firstX = 0f;
        float lastX = 0f;
        boolean hasValid = false;

        // null 点跳过，其余点依次连线；全部相等时画在中线
        for (int i = 0; i < n; i++) {
            Float v = data.get(i);
            if (v == null) continue;
            float x = getPaddingLeft() + i * stepX;
            // A flat series sits at ratio 0.5, which avoids a division by zero; otherwise the
            // minimum maps to the bottom of the content area and the maximum to the top.
            float ratio = flat ? 0.5f : (v - dataMin) / (dataMax - dataMin);
            float y = getPaddingTop() + contentHeight - ratio * contentHeight;
            lastX = x;
            if (!hasValid) {
                linePath.moveTo(x, y);
                firstX = x;
                hasValid = true;
            } else {
                linePath.lineTo(x, y);
            }
        }

        // 先画渐变面积，再叠加折线
        if (hasValid) {
            fillPath.set(linePath);
            // Closing straight down under the last and first valid points makes the fill follow
            // the line exactly; null gaps are bridged by straight segments in both paths.
            fillPath.lineTo(lastX, getHeight() - getPaddingBottom());
            fillPath.lineTo(firstX, getHeight() - getPaddingBottom());
            fillPath.close();
            canvas.drawPath(fillPath, fillPaint);
        }

        canvas.drawPath(linePath, strokePaint);
    }
}
