/*
 * Interactive return chart. setData turns a price series into percentage returns against its first
 * positive value, picks rounded Y bounds through computeStep and clears any selection. onDraw lays
 * out a plot area inside fixed dp margins and draws the Y labels, an optional zero line, the
 * filled line with an end dot, the first and last dates, and the selected point's crosshair and
 * tooltip. onTouchEvent maps the finger's X to the nearest index, stores it in selectedIndex and
 * clears it on release. onDraw and onTouchEvent both use getPlotLeft and getPlotRight, so touch
 * positions and drawing agree.
 */
package io.bhex.app.trade.view;

import util.StringUtils;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ie.exchange.R;

import io.bhex.app.utils.AppUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.chars.AppHelper;

import androidx.core.content.ContextCompat;

import androidx.core.content.res.ResourcesCompat;

/**
 * 跟单收益率走势图。
 *
 * 将价格序列换算为相对第一个正值的收益率（%），绘制：
 *   - 折线与向下渐变的面积填充，线色随涨跌符号变化，末点画实心圆点
 *   - Y 轴 6 档百分比标签（小数位随刻度间距），上下界对齐到整齐刻度
 *   - 数据跨越 0 时画零轴虚线
 *   - 有时间时 X 轴画首尾两个日期
 *   - 按住时画光标线、选中点和日期 + 收益率提示框
 */
public class ZalmeVikReturnChartView extends View {

    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint endDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint crosshairPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint selectedDotFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint selectedDotStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint tooltipBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint tooltipTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final Path linePath = new Path();
    public final Path fillPath = new Path();
    public final Paint fillGradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF tooltipRect = new RectF();

    /**
     * The left margin leaves room for the Y labels, which are right-aligned 8dp left of the plot
     * area.
     */
    private static final float PADDING_LEFT_DP = 42f;
    private static final float PADDING_RIGHT_DP = 4f;

    /**
     * Display density cached once and used for every dp-to-pixel conversion in drawing and touch
     * handling.
     */
    public final float density;

    /**
     * After setData finds a positive base, this holds the converted return percentages rather than
     * the caller's prices; otherwise it is the caller's list unchanged.
     */
    public List<Float> data;
    public long startTime;
    /**
     * Y range in percent: the bottom of the plot maps to minValue and the top to maxValue; both
     * are 0 for an empty series.
     */
    public float minValue;
    public float maxValue;
    /** 线色模式：价格按两位小数向下取整后的符号（-1/0/1），无价格时为 2 */
    public int colorMode;

    /** 按住时选中的数据点下标，-1 表示无选中 */
    public int selectedIndex = -1;

    public ZalmeVikReturnChartView(Context context) {
        this(context, null);
    }

    public ZalmeVikReturnChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZalmeVikReturnChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;

        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2f * density);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);

        fillGradientPaint.setStyle(Paint.Style.FILL);

        endDotPaint.setStyle(Paint.Style.FILL);

        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(0.5f * density);
        // Dashes 3dp long with 3dp gaps; gridPaint draws the zero line.
        gridPaint.setPathEffect(new DashPathEffect(new float[]{3 * density, 3 * density}, 0));

        // COLD_FILL_LABEL_SP is declared further down, but static constants are initialized before
        // any constructor runs, so its value 10 is already set here.
        labelPaint.setTextSize(COLD_FILL_LABEL_SP * getResources().getDisplayMetrics().scaledDensity);
        labelPaint.setTypeface(ResourcesCompat.getFont(getContext(), R.font.inter_regular));
        labelPaint.setLetterSpacing(-0.02f);
        // Tabular lining figures give digits equal width, so the stacked Y labels line up.
        labelPaint.setFontFeatureSettings("tnum,lnum");

        crosshairPaint.setStyle(Paint.Style.STROKE);
        crosshairPaint.setStrokeWidth(0.5f * density);
        crosshairPaint.setPathEffect(new DashPathEffect(new float[]{3 * density, 3 * density}, 0));

        selectedDotFillPaint.setStyle(Paint.Style.FILL);
        selectedDotFillPaint.setColor(0xFFFFFFFF);

        selectedDotStrokePaint.setStyle(Paint.Style.STROKE);
        selectedDotStrokePaint.setStrokeWidth(1.5f * density);

        tooltipBgPaint.setStyle(Paint.Style.FILL);

        tooltipTextPaint.setTextSize(10f * getResources().getDisplayMetrics().scaledDensity);
        tooltipTextPaint.setColor(0xFFFFFFFF);
    }

    /** 设置价格序列；时间不大于 0 时不画 X 轴日期。*/
    public void setData(List<Float> points, long startTimeMillis) {
        setData(points, startTimeMillis, null);
    }

    /**
     * @param points 价格序列，会换算为相对第一个正值的收益率（%）
     * @param startMillis 最后一个点对应的时间，其余点的日期按天向前推算
     * @param price 决定线色的数值，null 时使用模式 2
     */
    public void setData(List<Float> points, long startMillis, BigDecimal price) {
        this.data = points;
        this.colorMode = price != null ? final_price_sign(price) : 2;
        this.startTime = startMillis;
        // An old index could point at an unrelated point of the new series, so any selection is
        // dropped.
        this.selectedIndex = -1; // 新数据清除选中
        if (data == null || data.isEmpty()) {
            minValue = 0f;
            maxValue = 0f;
        } else {
            // 以第一个正值作为收益率基准
            float base = 0f;
            // The first value above zero becomes the base; nulls, zeros and negatives before it
            // are passed over.
            for (Float v : data) {
                if (v != null && v > 0f) {
                    base = v;
                    break;
                }
            }

            if (base <= 0f) {
                // 没有正值时不换算，使用 [0, 1] 区间
                minValue = 0f;
                maxValue = 1f;
            } else {
                // 收益率（%）= (价格 / 基准 - 1) × 100；第一个正值之前的点记为 0，之后的 null 也记为 0
                ArrayList<Float> converted = new ArrayList<>(data.size());
                float min = 0f;
                float max = 0f;
                boolean seenPositive = false;
                for (Float v : data) {
                    float r;
                    // Worked example: [null, 0, 100, 110, null, 90] with base 100 gives [0, 0, 0,
                    // 10, 0, -10]; after conversion the list holds no nulls.
                    if (!seenPositive && (v == null || v <= 0f)) {
                        r = 0f;
                    } else {
                        seenPositive = true;
                        r = (v == null ? 0f : ((v / base - 1f) * 100f));
                    }
                    converted.add(r);
                    // min and max start at 0, so the range includes 0 even when every return is
                    // positive or every return is negative.
                    if (r < min) min = r;
                    if (r > max) max = r;
                }
                data = converted;
                // 保证 0 在区间内
                if (min > 0f) min = 0f;
                // 全部相等时撑开 1 个百分点
                if (Math.abs(max - min) < 1e-7f) {
                    max = min + 1f;
                }
                // 上下界对齐到整齐刻度，下界不高于 0
                float step = computeStep(min, max);
                // Continuing the example, the range is 20, the raw step 4 snaps to 5, and the
                // bounds stay at -10 and 10; for min -3 and max 12 the step is 5 and the bounds
                // become -5 and 15.
                minValue = (float) (Math.floor(min / step) * step);
                maxValue = (float) (Math.ceil(max / step) * step);
                if (minValue > 0f) minValue = 0f;
            }
        }
        invalidate();
    }

    /**
     * 取 (max - min) / 5 的整齐刻度步长（1、2、2.5、5、10 乘以 10 的整数次幂）。
     * 步长不为正时返回 1f。
     */
    private float computeStep(float min, float max) {
        float parts = 5f;
        // Example: a range of 15 gives 3, magnitude 1, and base 3 snaps up to 5; a range of 0.7
        // gives 0.14, magnitude 0.1, and base 1.4 snaps to 2, for a step of 0.2.
        float step = (max - min) / parts;
        if (step <= 0f) return 1f;
        // Dividing by the power of ten puts base in the range 1 to 10, so it can be snapped up to
        // the next listed value.
        double magnitude = Math.pow(10, Math.floor(Math.log10(step)));
        double base = step / magnitude;
        if (base <= 1) { base = 1; }
        else if (base <= 2) { base = 2; }
        else if (base <= 2.5) { base = 2.5; }
        else if (base <= 5) { base = 5; }
        else { base = 10; }
        return (float) (base * magnitude);
    }

    private static int final_price_sign(BigDecimal v) {
        return v.setScale(2, RoundingMode.DOWN).signum();
    }

    private static final int COLD_FILL_LABEL_SP = 10;

    /**
     * 格式化 data index 对应的日期。
     *
     * @param format 日期格式（如 "MM-dd" / "yyyy/MM/dd"）
     */
    public final String formatDateLabel(int index, int total, String format) {
        if (startTime <= 0) return "";
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(startTime);
        // The last index maps to startTime itself and earlier indices step back one day each; with
        // 30 points, index 0 is 29 days earlier. Calendar carries the change across month and year
        // boundaries.
        cal.add(Calendar.DAY_OF_YEAR, -(total - 1 - index));
        CharSequence reformat = DateFormat.format(format, cal);
        return !TextUtils.isEmpty(reformat) ? reformat.toString() : "";
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.size() < 2) return;

        // Colors are read on every draw, so a theme change shows on the next redraw without
        // resetting the paints.
        gridPaint.setColor(AppUtils.getPrimaryColor(getContext()));
        labelPaint.setColor(ContextCompat.getColor(getContext(), R.color.xp_ds_text_tertiary));
        crosshairPaint.setColor(AppUtils.getPrimaryColor(getContext()));
        tooltipBgPaint.setColor(ContextCompat.getColor(getContext(), R.color.ui_button_bg_xp));
        tooltipTextPaint.setColor(AppUtils.getNeutralColor(getContext()));

        // 绘图区：左侧留 Y 轴标签，底部留 32dp 给 X 轴日期
        float density = this.density;
        float left = getPlotLeft();
        float top = PADDING_TOP_DP * density + getPaddingTop();
        float right = getPlotRight();
        // The bottom 32dp below the plot hold the X dates, whose baseline sits 20dp under the
        // plot's bottom edge.
        float bottom = getHeight() - getPaddingBottom() - 32f * density;
        float chartWidth = right - left;
        float chartHeight = bottom - top;
        if (chartWidth <= 0 || chartHeight <= 0) return;

        // Y 轴 6 档标签，从上到下由 maxValue 到 minValue，右对齐到绘图区左侧
        Paint.FontMetrics yFm = labelPaint.getFontMetrics();
        // This value is the full text height; adding half of it and subtracting the descent
        // centers each label vertically on its tick line.
        float descent = yFm.descent - yFm.ascent;
        int yTicks = 6;
        float tickStep = (maxValue - minValue) / (yTicks - 1);
        // Decimal places grow as ticks shrink: a step of 4 gives 1 place and 0.25 gives 2.
        // Trailing zeros are stripped afterwards, so 15.0 prints as 15%.
        int labelScale = tickStep > 0f ? Math.max(0, (int) Math.ceil(-Math.log10(tickStep)) + 1) : 0;
        for (int i = 0; i < yTicks; i++) {
            float fraction = i / (float) (yTicks - 1);
            float value = maxValue - (maxValue - minValue) * fraction;
            // Built from the float's exact binary value, then rounded half-up to labelScale places
            // before trimming.
            String yLabel = new BigDecimal(value).setScale(labelScale, RoundingMode.HALF_UP)
                    .stripTrailingZeros().toPlainString() + "%";
            float tw = labelPaint.measureText(yLabel);
            float baselineY = top + chartHeight * fraction + descent / 2f - yFm.descent;
            canvas.drawText(yLabel, left - 8f * density - tw, baselineY, labelPaint);
        }

        // 区间跨越 0 时画零轴虚线
        if (minValue < 0f && maxValue > 0f) {
            // Same linear mapping as the data points, so the dashed line passes exactly through
            // the line's zero crossings.
            float zeroY = bottom - (0f - minValue) / (maxValue - minValue) * chartHeight;
            Path zeroPath = new Path();
            zeroPath.moveTo(left, zeroY);
            zeroPath.lineTo(right, zeroY);
            canvas.drawPath(zeroPath, gridPaint);
        }

        // 查找首尾非 null 的位置
        int startIdx = 0;
        while (startIdx < data.size() && data.get(startIdx) == null) startIdx++;
        int endIdx = data.size() - 1;
        while (endIdx >= 0 && data.get(endIdx) == null) endIdx--;

        int stroke = AppHelper.getPriceColor(getContext(), colorMode);
        linePaint.setColor(stroke);
        endDotPaint.setColor(stroke);

        linePath.reset();
        fillPath.reset();
        int n = data.size();
        // X positions use the full list size, the same stepX as onTouchEvent, so a touched index
        // lines up with its drawn point.
        float stepX = chartWidth / (float) (n - 1);
        float firstX = 0f, lastX = 0f, lastY = 0f;
        boolean hasValid = false;

        // 折线与填充路径：null 点跳过，填充从底边起、到底边止
        for (int i = 0; i < n; i++) {
            Float v = data.get(i);
            if (v == null) continue;
            lastX = left + i * stepX;
            float ratio = (v - minValue) / (maxValue - minValue);
            lastY = bottom - ratio * chartHeight;
            if (!hasValid) {
                linePath.moveTo(lastX, lastY);
                // The fill starts on the bottom edge under the first point, so the closed shape
                // covers the area under the line.
                fillPath.moveTo(lastX, bottom);
                fillPath.lineTo(lastX, lastY);
                firstX = lastX;
                hasValid = true;
            } else {
                linePath.lineTo(lastX, lastY);
                fillPath.lineTo(lastX, lastY);
            }
        }

        // Drops back to the bottom under the last valid point and returns under the first before
        // closing.
        fillPath.lineTo(lastX, bottom);
        fillPath.lineTo(firstX, bottom);
        fillPath.close();

        // 填充为线色的纵向渐变：顶部 alpha 0x38，底部 alpha 0x05
        int baseColor = stroke & 0x00FFFFFF;
        // Rebuilt on every draw over the whole plot height using the current line color, so no
        // size or color caching is needed.
        fillGradientPaint.setShader(new LinearGradient(
                0f, top, 0f, bottom,
                baseColor | 0x38 << 24, baseColor | 0x05 << 24,
                Shader.TileMode.CLAMP));
        canvas.drawPath(fillPath, fillGradientPaint);

        canvas.drawPath(linePath, linePaint);

        // 最后一个有效点画实心圆点
        canvas.drawCircle(lastX, lastY, 3f * density, endDotPaint);

        // X 轴首尾日期：首个左对齐，末个右对齐
        if (startTime > 0) {
            float xTextY = bottom + 20f * density - labelPaint.getFontMetrics().descent;
            for (int i = 0; i < 2; i++) {
                float tt = i / (float) (2 - 1);
                // For i = 0 the index is 0 and for i = 1 it is n - 1, so only the first and last
                // dates are drawn. The first is left-aligned and the last right-aligned, so
                // neither spills past the plot.
                int idx = (int) (tt * (n - 1));
                float x = left + (idx * chartWidth / (n - 1));
                String label = formatDateLabel(idx, n, "MM-dd");
                float tw = labelPaint.measureText(label);
                float drawX = i == 0 ? x : (i == 1 ? x - tw : x - tw / 2f);
                canvas.drawText(label, drawX, xTextY, labelPaint);
            }
        }

        // 选中点：光标线、空心圆点和提示框
        if (selectedIndex >= 0 && selectedIndex < n) {
            // A null can only remain here when no value was positive and the series was not
            // converted; such a point shows no selection.
            Float sv = data.get(selectedIndex);
            if (sv != null) {
                float sx = left + selectedIndex * stepX;
                float ratio = (sv - minValue) / (maxValue - minValue);
                float sy = bottom - ratio * chartHeight;
                canvas.drawLine(sx, top, sx, bottom, crosshairPaint);
                // The ring takes the line color, so the selected point matches the series.
                selectedDotStrokePaint.setColor(endDotPaint.getColor());
                canvas.drawCircle(sx, sy, 4f * density, selectedDotFillPaint);
                canvas.drawCircle(sx, sy, 4f * density, selectedDotStrokePaint);
                // 提示框两行：日期；收益率标签 + 带符号的数值
                String dateText = formatDateLabel(selectedIndex, data.size(), "yyyy/MM/dd");
                String retLabel = getContext().getString(R.string.copy_trade_project_detail_metric_return_label) + " ";
                // Negative values already carry a minus from the format and zero gets no sign;
                // Locale.US with grouping gives, for example, +1,234.50%.
                String sign = sv > 0 ? "+" : "";
                String retValue = StringUtils.newBuilder(sign)
                        .append(String.format(Locale.US, "%,.2f", sv)).append("%").toString();
                String row = StringUtils.concat(retLabel, retValue);

                float padding = 6f * density;
                float labelW = tooltipTextPaint.measureText(dateText);
                float rowLabelW = tooltipTextPaint.measureText(row);
                float contentW = Math.max(labelW, rowLabelW);
                Paint.FontMetrics fm = tooltipTextPaint.getFontMetrics();
                float lineH = fm.descent - fm.ascent;
                float tooltipW = padding * 2 + contentW;
                float tooltipH = padding * 2 + lineH * 2;
                // 默认放在选中点右侧，放不下时放左侧，并限制在绘图区内
                float tooltipOffset = 8f * density;
                // The tooltip goes right of the point and flips left when it would cross the right
                // edge; if the flipped box would pass the left edge, it is pinned there.
                // Vertically it centers on the point, then is kept between top and bottom.
                float tx = sx + tooltipOffset;
                if (tx + tooltipW > right) tx = sx - tooltipOffset - tooltipW;
                if (tx < left) tx = left;
                float ty = Math.max(top, sy - tooltipH / 2f);
                if (ty + tooltipH > bottom) ty = bottom - tooltipH;
                tooltipRect.set(tx, ty, tx + tooltipW, ty + tooltipH);
                canvas.drawRoundRect(tooltipRect, 4f * density, 4f * density, tooltipBgPaint);

                float textX = tx + padding;
                // Ascent is negative, so subtracting it puts the first baseline one ascent below
                // the padded top of the box.
                float dateY = ty + padding - fm.ascent;
                canvas.drawText(dateText, textX, dateY, tooltipTextPaint);
                float rowY = dateY + lineH;
                canvas.drawText(retLabel, textX, rowY, tooltipTextPaint);
                // 数值按正负着色，画完恢复原字色
                int valueColor = sv > 0f ? AppUtils.getPositiveColor(getContext())
                        : sv < 0f ? AppUtils.getNegativeColor(getContext()) : AppUtils.getNeutralColor(getContext());
                int textColor = tooltipTextPaint.getColor();
                tooltipTextPaint.setColor(valueColor);
                // The value is drawn on its own, right after the measured label, so only the
                // number takes the sign color.
                canvas.drawText(retValue, textX + tooltipTextPaint.measureText(retLabel), rowY, tooltipTextPaint);
                // Restores the neutral color; otherwise the date would be drawn in the sign color
                // on the next frame.
                tooltipTextPaint.setColor(textColor);
            }
        }
    }

    /** 绘图区上缘与顶部 padding 之间的距离 */
    private static final float PADDING_TOP_DP = 4f;

    private float getPlotLeft() {
        return getPaddingLeft() + PADDING_LEFT_DP * density;
    }

    private float getPlotRight() {
        return getWidth() - getPaddingRight() - PADDING_RIGHT_DP * density;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // With fewer than two points there is nothing to select, so the gesture is left to other
        // views.
        if (data == null || data.size() < 2) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE: {
                // Stops scrolling parents from taking the gesture while the user scrubs along the
                // chart.
                getParent().requestDisallowInterceptTouchEvent(true);
                float left = getPlotLeft();
                float right = getPlotRight();
                float chartWidth = right - left;
                if (chartWidth <= 0) return true;
                int n = data.size();
                float stepX = chartWidth / (float) (n - 1);
                // 触点限制在绘图区内，取最近的数据点
                float x = event.getX();
                float clamped = Math.max(left, Math.min(right, x));
                // Example: a 300px plot with 31 points gives a stepX of 10, so a touch 24px into
                // the plot rounds to index 2.
                int idx = Math.round((clamped - left) / stepX);
                if (idx < 0) idx = 0;
                if (idx >= n) idx = n - 1;
                // Redraws only when the index changes, so small moves over the same point trigger
                // nothing.
                if (idx != selectedIndex) {
                    selectedIndex = idx;
                    invalidate();
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Hands interception back to the parent and hides the crosshair and tooltip.
                getParent().requestDisallowInterceptTouchEvent(false);
                if (selectedIndex != -1) {
                    selectedIndex = -1;
                    invalidate();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
