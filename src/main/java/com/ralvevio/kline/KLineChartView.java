/*
 * Draws a price chart from the adapter's KLineEntry list in up to three strips, all sharing one
 * horizontal mapping. The main strip holds candles, or a close-price line with a shaded area, with
 * MA or BOLL overlays; below it are a volume strip and an optional indicator strip. xOf and
 * indexAt map indices to x from the view width, rightSpace, pointWidth and scrollOffset. Gestures
 * change scrollOffset, chartScale or the selection and then invalidate. onDraw recomputes the
 * visible index range and the vertical ranges on each frame and passes them to the helper draw
 * methods. The helpers share one set of Paint, Path and RectF objects, so each sets the colour,
 * shader, style or path effect it needs, and several reset them afterwards.
 */
package com.ralvevio.kline;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.ie.exchange.R;
import com.ralvevio.enums.INDEX_TYPE;
import com.ralvevio.kline.draw.ChartDraw;
import com.ralvevio.kline.draw.Status;
import com.ralvevio.kline.formatter.IDateTimeFormatter;
import q2.ValueFormatter;
import com.ralvevio.kline.indicator.IndicatorParameter;

import app.kline.model.KLineCallback;
import app.kline.model.KLineEntry;
import app.util4.MultiTypeHelper;
import indicators.IndicatorSettings;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * K线图：主图（蜡烛或分时线，MA/BOLL），成交量，副图（MACD/KDJ/RSI/WR）。
 * Dragging scrolls into history, pinching scales, a long press shows the crosshair and the
 * candle's values until the finger lifts.
 */
public class KLineChartView extends View {
    /**
     * The last index of dataList is drawn at the right edge and lower indices further left.
     */
    public MultiTypeHelper adapter;
    public KLineCallback refreshListener;
    public ValueFormatter valueFormatter;
    public IDateTimeFormatter dateTimeFormatter;
    public Drawable watermarkDrawable;
    public Status mainStatus = Status.MA;
    public boolean mainDrawLine;
    /**
     * NaN means no current price; drawCurrentPrice then draws nothing.
     */
    public float currentPrice = Float.NaN;
    /** 副图序号：0 MACD，1 KDJ，2 RSI，3 WR，-1 不显示 */
    public int n = -1;
    /** 是否显示副图 */
    public boolean i0 = false;
    /** 当前副图 */
    public Object p0;
    /** Set when the user scrolled to the oldest candle while more history may exist. */
    public boolean loadPending;
    /** Set by finishLoadingAll(): all history is shown. */
    public boolean loadEnd;
    /**
     * One ChartDraw per indicator, each holding a name and a parameter list read from
     * IndicatorSettings at construction; only bollDraw's list is reread later, in recalculate.
     */
    public final ChartDraw mainDraw;
    public final ChartDraw bollDraw;
    public final ChartDraw macdDraw;
    public final ChartDraw kdjDraw;
    public final ChartDraw rsiDraw;
    public final ChartDraw wrDraw;
    /**
     * Rows of the main grid and its price scale; gridColumns sets the inner vertical lines and the
     * number of date labels.
     */
    public int gridRows = 4;
    public int gridColumns = 4;
    public int childPadding;
    public int bottomPadding;
    public int topPadding;
    /**
     * Pixels kept free to the right of the newest candle.
     */
    public int rightSpace;
    public float density;
    /**
     * Multiplies the candle slot width; the pinch listener keeps it between 0.5 and 3.
     */
    public float chartScale = 1f;
    /**
     * Pixels the chart is moved into history: 0 puts the newest candle at its rightmost place, and
     * scrollBy and recalculate keep the value within 0 to maxScroll().
     */
    public float scrollOffset;
    /**
     * True from a long press until the finger lifts; while set, moves update the crosshair instead
     * of scrolling.
     */
    public boolean selecting;
    public int selectedIndex = -1;
    /**
     * Raw touch y of the crosshair's horizontal line, clamped only when drawn.
     */
    public float selectedY;

    public int gridLineColor = Color.parseColor("#1AFFFFFF");
    public int textColor = Color.GRAY;
    public int selectTextColor = Color.WHITE;
    public int indicatorTextColor = Color.WHITE;
    public int mTextColor = Color.GRAY;
    public int priceTextColor = Color.WHITE;
    public int selectPointColor = Color.BLACK;
    public int selectorBackgroundColor = Color.BLACK;
    public int annotationLineColor = Color.GRAY;
    public int selectorFrameColor = Color.GRAY;
    public int selectedXLineColor = Color.GRAY;
    public int selectedYLineColor = Color.GRAY;
    public int crosshairTextColor = Color.WHITE;
    public int crosshairBackgroundColor = Color.DKGRAY;
    public int minuteLineColor = Color.parseColor("#4FA3F7");
    public int minuteFillStartColor = Color.parseColor("#404FA3F7");
    public int minuteFillEndColor = Color.TRANSPARENT;
    public int candleUpColor = Color.parseColor("#26A69A");
    public int candleDownColor = Color.parseColor("#EF5350");

    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint crosshairTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();
    public final RectF rect = new RectF();
    public final GestureDetector gestureDetector;
    public final ScaleGestureDetector scaleDetector;
    /**
     * Registered on the adapter's observable by setAdapter; any data change clamps the scroll and
     * redraws.
     */
    public final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            recalculate();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            recalculate();
            invalidate();
        }
    };

    public KLineChartView(Context context) {
        this(context, null);
    }

    public KLineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        // Pixel sizes come from dp() at the display density and stay fixed unless a setter changes
        // them.
        childPadding = dp(14);
        bottomPadding = dp(20);
        topPadding = dp(18);
        rightSpace = dp(60);
        textPaint.setTextSize(dp(10));
        crosshairTextPaint.setTextSize(dp(10));
        // At least one pixel wide, even below density 1.
        linePaint.setStrokeWidth(Math.max(1f, density));
        IndicatorSettings settings = IndicatorSettings.getInstance();
        mainDraw = new ChartDraw(INDEX_TYPE.INDEX_MA.mName, settings.getParameters(INDEX_TYPE.INDEX_MA.mName));
        bollDraw = new ChartDraw(INDEX_TYPE.INDEX_BOLL.mName, settings.getParameters(INDEX_TYPE.INDEX_BOLL.mName));
        macdDraw = new ChartDraw(INDEX_TYPE.INDEX_MACD.mName, settings.getParameters(INDEX_TYPE.INDEX_MACD.mName));
        kdjDraw = new ChartDraw(INDEX_TYPE.INDEX_KDJ.mName, settings.getParameters(INDEX_TYPE.INDEX_KDJ.mName));
        rsiDraw = new ChartDraw(INDEX_TYPE.INDEX_RSI.mName, settings.getParameters(INDEX_TYPE.INDEX_RSI.mName));
        wrDraw = new ChartDraw(INDEX_TYPE.INDEX_WR.mName, settings.getParameters(INDEX_TYPE.INDEX_WR.mName));
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is positive when the finger moves left, so dragging right adds to
                // scrollOffset and reveals older candles. Drags during a selection or with two
                // fingers are left to the crosshair and the pinch.
                if (!selecting && e2.getPointerCount() == 1) {
                    scrollBy(-distanceX);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // The flag is set before select, so onTouchEvent's later ACTION_MOVE events keep
                // moving the crosshair.
                selecting = true;
                select(e.getX(), e.getY());
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // For example, 2.9 with a factor of 1.1 gives 3.19, which is kept at 3.
                // recalculate follows because maxScroll depends on the new point width.
                chartScale = Math.max(0.5f, Math.min(3f, chartScale * detector.getScaleFactor()));
                recalculate();
                invalidate();
                return true;
            }
        });
    }

    public int dp(float value) {
        // Rounds to the nearest pixel for positive values: 7 dp at density 2.75 is 19.25 + 0.5,
        // which truncates to 19.
        return (int) (value * density + 0.5f);
    }

    // ------------------------------------------------------------------ setters

    public void setGridLineColor(int color) {
        gridLineColor = color;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setSelectTextColor(int color) {
        selectTextColor = color;
    }

    public void setIndicatorTextColor(int color) {
        indicatorTextColor = color;
    }

    public void setMTextColor(int color) {
        mTextColor = color;
    }

    public void setPriceTextColor(int color) {
        priceTextColor = color;
    }

    public void setSelectPointColor(int color) {
        selectPointColor = color;
    }

    public void setSelectorBackgroundColor(int color) {
        selectorBackgroundColor = color;
    }

    public void setAnnotationLineColor(int color) {
        annotationLineColor = color;
    }

    public void setSelectorFrameColor(int color) {
        selectorFrameColor = color;
    }

    public void setSelectedXLineColor(int color) {
        selectedXLineColor = color;
    }

    public void setSelectedYLineColor(int color) {
        selectedYLineColor = color;
    }

    /** Text colour, background colour and font of the price and time labels on the crosshair. */
    public void setCrosshairLabelStyle(int textColor, int backgroundColor, Typeface typeface) {
        crosshairTextColor = textColor;
        crosshairBackgroundColor = backgroundColor;
        if (typeface != null) {
            crosshairTextPaint.setTypeface(typeface);
        }
    }

    /** The minute line's colour and the top and bottom colours of the fill under it. */
    public void setMinuteLineColors(int lineColor, int fillStartColor, int fillEndColor) {
        minuteLineColor = lineColor;
        minuteFillStartColor = fillStartColor;
        minuteFillEndColor = fillEndColor;
    }

    public void setCandleUpColor(int color) {
        candleUpColor = color;
    }

    public void setCandleDownColor(int color) {
        candleDownColor = color;
    }

    public void setDateTimeFormatter(IDateTimeFormatter formatter) {
        dateTimeFormatter = formatter;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public void setAdapter(MultiTypeHelper adapter) {
        // The old adapter is detached first, so its changes no longer redraw this view.
        if (this.adapter != null) {
            this.adapter.observable.unregisterObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.observable.registerObserver(dataObserver);
        }
        recalculate();
        invalidate();
    }

    public void setGridRows(int rows) {
        // At least one row, because the grid and price-scale loops divide by gridRows.
        gridRows = Math.max(1, rows);
        invalidate();
    }

    public void setRefreshListener(KLineCallback listener) {
        refreshListener = listener;
    }

    public void setWatermarkDrawable(Drawable drawable) {
        watermarkDrawable = drawable;
        invalidate();
    }

    /** Space above the volume and sub charts, where their titles go. */
    public void setChildPadding(int padding) {
        childPadding = padding;
        invalidate();
    }

    /** Space under the charts, where the dates go. */
    public void setBottomPadding(int padding) {
        bottomPadding = padding;
        invalidate();
    }

    public void setMainDrawLine(boolean line) {
        mainDrawLine = line;
        invalidate();
    }

    public void setCurrentPrice(float price) {
        currentPrice = price;
        invalidate();
    }

    /** 切换副图：0 MACD，1 KDJ，2 RSI，3 WR */
    public void setChildDraw(int index) {
        // Any other index, such as -1, hides the sub chart; 2 selects rsiDraw with n = 2.
        // recalculate also rereads the BOLL parameters.
        ChartDraw[] draws = {macdDraw, kdjDraw, rsiDraw, wrDraw};
        if (index < 0 || index >= draws.length) {
            n = -1;
            i0 = false;
            p0 = null;
        } else {
            n = index;
            i0 = true;
            p0 = draws[index];
        }
        recalculate();
        invalidate();
    }

    /** 切换主图指标 */
    public void changeMainStatus(Status status) {
        mainStatus = status;
        invalidate();
    }

    /** Hides the crosshair. */
    public void hideCrosshair() {
        selecting = false;
        selectedIndex = -1;
        invalidate();
    }

    /** Loading done and all history shown. */
    public void finishLoadingAll() {
        loadEnd = true;
        loadPending = false;
        invalidate();
    }

    /** Loading done. */
    public void finishLoading() {
        loadPending = false;
        invalidate();
    }

    /** 重新计算：keeps the scroll inside the data and rereads the BOLL parameters. */
    public void recalculate() {
        // Needed after the data or the point width changes: with fewer entries, the old offset
        // could point past the oldest candle.
        scrollOffset = Math.max(0f, Math.min(scrollOffset, maxScroll()));
        bollDraw.parameters = IndicatorSettings.getInstance().getParameters(INDEX_TYPE.INDEX_BOLL.mName);
    }

    /** Before another period loads: back to the newest end with no candles. */
    public void reset() {
        selecting = false;
        selectedIndex = -1;
        scrollOffset = 0f;
        // Clearing loadEnd lets a scroll to the oldest candle mark history as wanted again.
        loadEnd = false;
        loadPending = false;
        currentPrice = Float.NaN;
        if (adapter != null) {
            adapter.dataList.clear();
            // When the adapter was set through setAdapter, this reaches dataObserver, which clamps
            // the scroll and redraws.
            adapter.observable.notifyInvalidated();
        }
        invalidate();
    }

    // ------------------------------------------------------------------ geometry

    public List entries() {
        // Returns a new empty list when no adapter is set, so callers can size and loop without
        // null checks.
        return adapter == null ? new ArrayList() : adapter.dataList;
    }

    public float pointWidth() {
        // Width of one candle slot: at density 2 and scale 1.5 it is 14 × 1.5 = 21 pixels.
        return dp(7) * chartScale;
    }

    public float maxScroll() {
        float contentWidth = entries().size() * pointWidth();
        // How far the content extends past the usable width. 100 entries of 14 px against a 1080
        // px view with a 120 px rightSpace give 1400 − 960 = 440.
        return Math.max(0f, contentWidth - (getWidth() - rightSpace));
    }

    public float xOf(int index) {
        int count = entries().size();
        // The newest entry sits half a slot left of rightSpace, each older entry one slot further
        // left, and scrollOffset shifts them all right. With the numbers above and an offset of 0,
        // index 99 is at 953 and index 98 at 939.
        return getWidth() - rightSpace - pointWidth() / 2f - (count - 1 - index) * pointWidth() + scrollOffset;
    }

    public int indexAt(float x) {
        int count = entries().size();
        // Inverse of xOf, rounded to the nearest slot. x = 953 is 0 slots from the end, giving
        // index 99; x = 0 is 68.07 slots, rounded to 68, giving index 31. Results can fall below 0
        // or above count − 1, so callers clamp them.
        float fromEnd = (getWidth() - rightSpace - pointWidth() / 2f + scrollOffset - x) / pointWidth();
        return count - 1 - Math.round(fromEnd);
    }

    public void scrollBy(float dx) {
        scrollOffset += dx;
        float max = maxScroll();
        // Reaching the oldest candle marks more history as wanted, unless finishLoadingAll has
        // been called or there is no data.
        if (scrollOffset >= max) {
            scrollOffset = max;
            if (!loadEnd && entries().size() > 0) {
                loadPending = true;
            }
        }
        if (scrollOffset < 0f) {
            scrollOffset = 0f;
        }
        invalidate();
    }

    public void select(float x, float y) {
        int count = entries().size();
        if (count == 0) {
            return;
        }
        // Clamped, so a long press past either end selects the first or last entry.
        selectedIndex = Math.max(0, Math.min(count - 1, indexAt(x)));
        selectedY = y;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event, including the moves and lifts that drive the crosshair
        // below.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (selecting && action == MotionEvent.ACTION_MOVE) {
            select(event.getX(), event.getY());
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (selecting) {
                hideCrosshair();
            }
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // With EXACTLY, the given height is used. Otherwise the height is 400 dp, capped by an
        // AT_MOST limit, and used as is when the mode is UNSPECIFIED.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : dp(400);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }

    // ------------------------------------------------------------------ drawing

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        float contentBottom = getHeight() - bottomPadding;
        // The area above the dates is split 60 % main, 15 % volume and 25 % sub chart, or 75 %
        // main and 25 % volume without a sub chart. For example, height 1000 and bottomPadding 40
        // give contentBottom 960; with a sub chart, the main strip ends at 576 and volume at 720.
        float mainBottom = contentBottom * (i0 ? 0.6f : 0.75f);
        float volTop = mainBottom + childPadding;
        float volBottom = contentBottom * (i0 ? 0.75f : 1f);
        float childTop = volBottom + childPadding;
        float mainTop = topPadding;

        drawGrid(canvas, width, mainTop, mainBottom, volTop, volBottom, childTop, contentBottom);
        if (watermarkDrawable != null) {
            // The watermark is drawn at its intrinsic size, centred in the main strip, and skipped
            // when it reports no size.
            int w = watermarkDrawable.getIntrinsicWidth();
            int h = watermarkDrawable.getIntrinsicHeight();
            if (w > 0 && h > 0) {
                int left = (width - w) / 2;
                int top = (int) ((mainTop + mainBottom - h) / 2);
                watermarkDrawable.setBounds(left, top, left + w, top + h);
                watermarkDrawable.draw(canvas);
            }
        }
        List list = entries();
        if (list.isEmpty()) {
            return;
        }
        // The visible index range comes from the slots under x = 0 and x = width, clamped to the
        // data; start > end when every candle is scrolled out.
        int start = Math.max(0, indexAt(0));
        int end = Math.min(list.size() - 1, indexAt(width));
        if (start > end) {
            return;
        }
        // The entry whose values fill the titles: the selected one during a long press, otherwise
        // the newest visible one.
        int shown = selecting && selectedIndex >= 0 ? selectedIndex : end;

        // 主图范围
        float max = -Float.MAX_VALUE;
        float min = Float.MAX_VALUE;
        int maxIndex = start;
        int minIndex = start;
        // In line mode only closes set the range. In candle mode highs, lows and non-zero MA or
        // BOLL values set it, but maxIndex and minIndex follow the candles alone, so the
        // annotations mark candle highs and lows.
        for (int i = start; i <= end; i++) {
            KLineEntry e = (KLineEntry) list.get(i);
            float high = mainDrawLine ? e.closePrice : e.highPrice;
            float low = mainDrawLine ? e.closePrice : e.lowPrice;
            if (high > max) {
                max = high;
                maxIndex = i;
            }
            if (low < min) {
                min = low;
                minIndex = i;
            }
            if (!mainDrawLine) {
                for (float v : mainValues(e)) {
                    if (v != 0f) {
                        max = Math.max(max, v);
                        min = Math.min(min, v);
                    }
                }
            }
        }
        // A flat range would make yOf divide by zero. 100 to 100 is widened to 101 and 99, and a
        // range of zero is widened by 1e-8.
        if (max == min) {
            max += Math.max(Math.abs(max) * 0.01f, 1e-8f);
            min -= Math.max(Math.abs(min) * 0.01f, 1e-8f);
        }
        float mainH = mainBottom - mainTop;
        // Bodies fill 70 % of a slot, leaving a gap between neighbours.
        float bodyWidth = pointWidth() * 0.7f;

        if (mainDrawLine) {
            drawMinuteLine(canvas, list, start, end, max, min, mainTop, mainH, mainBottom);
        } else {
            for (int i = start; i <= end; i++) {
                KLineEntry e = (KLineEntry) list.get(i);
                float x = xOf(i);
                boolean up = e.closePrice >= e.openPrice;
                fillPaint.setShader(null);
                fillPaint.setColor(up ? candleUpColor : candleDownColor);
                linePaint.setColor(up ? candleUpColor : candleDownColor);
                canvas.drawLine(x, yOf(e.highPrice, max, min, mainTop, mainH), x, yOf(e.lowPrice, max, min, mainTop, mainH), linePaint);
                float top = yOf(Math.max(e.openPrice, e.closePrice), max, min, mainTop, mainH);
                float bottom = yOf(Math.min(e.openPrice, e.closePrice), max, min, mainTop, mainH);
                // Bodies are at least one pixel tall, so an open equal to the close still shows.
                canvas.drawRect(x - bodyWidth / 2f, top, x + bodyWidth / 2f, Math.max(bottom, top + 1f), fillPaint);
            }
            if (mainStatus == Status.MA) {
                List params = mainDraw.parameters;
                // At most six MA lines, matching the six MA fields that mainValues returns.
                for (int p = 0; p < params.size() && p < 6; p++) {
                    IndicatorParameter param = (IndicatorParameter) params.get(p);
                    if (param.isChecked) {
                        drawSeries(canvas, list, start, end, 0, p, max, min, mainTop, mainH, param.borderColor);
                    }
                }
            } else if (mainStatus == Status.BOLL) {
                int[] colors = lineColors(bollDraw.parameters, 3);
                drawSeries(canvas, list, start, end, 1, 0, max, min, mainTop, mainH, colors[0]);
                drawSeries(canvas, list, start, end, 1, 1, max, min, mainTop, mainH, colors[1]);
                drawSeries(canvas, list, start, end, 1, 2, max, min, mainTop, mainH, colors[2]);
            }
            // 最高最低价标注
            drawAnnotation(canvas, xOf(maxIndex), yOf(((KLineEntry) list.get(maxIndex)).highPrice, max, min, mainTop, mainH),
                    ((KLineEntry) list.get(maxIndex)).highPrice, width);
            drawAnnotation(canvas, xOf(minIndex), yOf(((KLineEntry) list.get(minIndex)).lowPrice, max, min, mainTop, mainH),
                    ((KLineEntry) list.get(minIndex)).lowPrice, width);
        }

        // 右侧价格刻度
        textPaint.setColor(textColor);
        for (int r = 0; r <= gridRows; r++) {
            float y = mainTop + mainH * r / gridRows;
            float value = max - (max - min) * r / gridRows;
            String text = formatValue(value);
            // Draws gridRows + 1 labels from max down to min; with 4 rows and a range of 90 to 110
            // they read 110, 105, 100, 95 and 90. The top label sits below its line to stay inside
            // the view, and the rest sit just above theirs.
            float textY = r == 0 ? y + textPaint.getTextSize() : y - dp(2);
            canvas.drawText(text, width - textPaint.measureText(text) - dp(4), textY, textPaint);
        }

        drawCurrentPrice(canvas, width, max, min, mainTop, mainH, mainBottom);
        drawMainTitle(canvas, (KLineEntry) list.get(shown), mainTop);

        // 成交量
        float volMax = 0f;
        for (int i = start; i <= end; i++) {
            KLineEntry e = (KLineEntry) list.get(i);
            // MA5 and MA10 volume are included so their lines fit the strip; an all-zero maximum
            // becomes 1 to keep the division defined.
            volMax = Math.max(volMax, Math.max(e.volume, Math.max(e.MA5Volume, e.MA10Volume)));
        }
        if (volMax <= 0f) {
            volMax = 1f;
        }
        float volH = volBottom - volTop;
        for (int i = start; i <= end; i++) {
            KLineEntry e = (KLineEntry) list.get(i);
            float x = xOf(i);
            fillPaint.setShader(null);
            fillPaint.setColor(e.closePrice >= e.openPrice ? candleUpColor : candleDownColor);
            canvas.drawRect(x - bodyWidth / 2f, volBottom - volH * e.volume / volMax, x + bodyWidth / 2f, volBottom, fillPaint);
        }
        // Volume MA colours come from the first two main MA parameters, with fixed colours as a
        // fallback.
        int[] volColors = lineColors(mainDraw.parameters, 2);
        // The volume lines use 0 as the bottom of their scale.
        drawSeries(canvas, list, start, end, 2, 0, volMax, 0f, volTop, volH, volColors[0]);
        drawSeries(canvas, list, start, end, 2, 1, volMax, 0f, volTop, volH, volColors[1]);
        KLineEntry shownEntry = (KLineEntry) list.get(shown);
        float titleX = dp(4);
        titleX = drawTitlePart(canvas, getContext().getString(R.string.chart_volume) + ":" + formatVolume(shownEntry.volume) + "  ", titleX, volTop - dp(3), indicatorTextColor);
        titleX = drawTitlePart(canvas, "MA5:" + formatVolume(shownEntry.MA5Volume) + "  ", titleX, volTop - dp(3), volColors[0]);
        drawTitlePart(canvas, "MA10:" + formatVolume(shownEntry.MA10Volume), titleX, volTop - dp(3), volColors[1]);

        if (i0 && n >= 0) {
            drawChild(canvas, list, start, end, shown, childTop, contentBottom, bodyWidth);
        }

        // 底部时间
        textPaint.setColor(textColor);
        for (int c = 0; c <= gridColumns; c++) {
            float x = width * c / (float) gridColumns;
            // Draws gridColumns + 1 dates, each read from the slot under its column line and
            // clamped to the visible range. Each text is centred on its line but kept inside the
            // view.
            int index = Math.max(start, Math.min(end, indexAt(x)));
            String text = formatDate(((KLineEntry) list.get(index)).time);
            float textX = Math.max(0f, Math.min(width - textPaint.measureText(text), x - textPaint.measureText(text) / 2f));
            // The baseline roughly centres the text within the bottom padding.
            canvas.drawText(text, textX, getHeight() - (bottomPadding - textPaint.getTextSize()) / 2f, textPaint);
        }

        if (selecting && selectedIndex >= 0) {
            drawSelection(canvas, list, width, max, min, mainTop, mainH, contentBottom);
        }
    }

    public void drawGrid(Canvas canvas, int width, float mainTop, float mainBottom, float volTop, float volBottom, float childTop, float childBottom) {
        linePaint.setColor(gridLineColor);
        linePaint.setPathEffect(null);
        float mainH = mainBottom - mainTop;
        // Horizontal lines divide only the main strip; the volume and sub strips get just a bottom
        // line.
        for (int r = 0; r <= gridRows; r++) {
            float y = mainTop + mainH * r / gridRows;
            canvas.drawLine(0, y, width, y, linePaint);
        }
        canvas.drawLine(0, volBottom, width, volBottom, linePaint);
        if (i0) {
            canvas.drawLine(0, childBottom, width, childBottom, linePaint);
        }
        // Draws only the inner vertical lines, from the main top down to the bottom of the lowest
        // strip shown.
        for (int c = 1; c < gridColumns; c++) {
            float x = width * c / (float) gridColumns;
            canvas.drawLine(x, mainTop, x, i0 ? childBottom : volBottom, linePaint);
        }
    }

    public void drawMinuteLine(Canvas canvas, List list, int start, int end, float max, float min, float top, float height, float bottom) {
        // path is a shared field and must be reset. fill traces the same points and is closed down
        // to the bottom edge to form the shaded area.
        path.reset();
        Path fill = new Path();
        for (int i = start; i <= end; i++) {
            float x = xOf(i);
            float y = yOf(((KLineEntry) list.get(i)).closePrice, max, min, top, height);
            if (i == start) {
                path.moveTo(x, y);
                fill.moveTo(x, bottom);
                fill.lineTo(x, y);
            } else {
                path.lineTo(x, y);
                fill.lineTo(x, y);
            }
        }
        fill.lineTo(xOf(end), bottom);
        fill.close();
        // The gradient runs from the start colour at the main top to the end colour at its bottom;
        // the shader is cleared afterwards because fillPaint is shared.
        fillPaint.setShader(new LinearGradient(0, top, 0, bottom, minuteFillStartColor, minuteFillEndColor, Shader.TileMode.CLAMP));
        canvas.drawPath(fill, fillPaint);
        fillPaint.setShader(null);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(minuteLineColor);
        canvas.drawPath(path, linePaint);
        // Restores FILL after the STROKE used for the path.
        linePaint.setStyle(Paint.Style.FILL);
    }

    /**
     * group 0: MA line p; 1: BOLL up, mb, dn; 2: volume MA5, MA10; 3: MACD dif, dea; 4: K, D, J;
     * 5: RSI lines; 6: WR lines. Zero values (not enough candles yet) are skipped.
     */
    public float valueOf(KLineEntry e, int group, int p) {
        switch (group) {
            case 0:
                return mainValues(e)[p];
            case 1:
                return p == 0 ? e.up : p == 1 ? e.mb : e.dn;
            case 2:
                return p == 0 ? e.MA5Volume : e.MA10Volume;
            case 3:
                return p == 0 ? e.dif : e.dea;
            case 4:
                return p == 0 ? e.k : p == 1 ? e.d : e.j;
            case 5:
                return p == 0 ? e.rsi : p == 1 ? e.rsi2 : e.rsi3;
            // Group 6 and any higher group read the WR fields.
            default:
                return p == 0 ? e.r : p == 1 ? e.r2 : e.r3;
        }
    }

    public float[] mainValues(KLineEntry e) {
        if (mainStatus == Status.MA) {
            // A new array on each call, indexed in the order of mainDraw's parameters.
            return new float[]{e.MA1Price, e.MA2Price, e.MA3Price, e.MA4Price, e.MA5Price, e.MA6Price};
        }
        if (mainStatus == Status.BOLL) {
            return new float[]{e.up, e.mb, e.dn};
        }
        // Empty for any other status, so the range loop then adds no indicator values.
        return new float[0];
    }

    public void drawSeries(Canvas canvas, List list, int start, int end, int group, int p, float max, float min, float top, float height, int color) {
        linePaint.setColor(color);
        // In MACD and WR a zero is drawn as a point; in the other groups it is a gap.
        boolean skipZero = group != 3 && group != 6;
        Float lastX = null;
        float lastY = 0f;
        for (int i = start; i <= end; i++) {
            float v = valueOf((KLineEntry) list.get(i), group, p);
            if ((skipZero && v == 0f) || Float.isNaN(v) || Float.isInfinite(v)) {
                // Dropping the previous point breaks the line, so no segment bridges a gap.
                lastX = null;
                continue;
            }
            float x = xOf(i);
            float y = yOf(v, max, min, top, height);
            if (lastX != null) {
                canvas.drawLine(lastX, lastY, x, y, linePaint);
            }
            lastX = x;
            lastY = y;
        }
    }

    public void drawChild(Canvas canvas, List list, int start, int end, int shown, float top, float bottom, float bodyWidth) {
        // n values 0 to 3 map to groups 3 to 6; MACD has two lines and the others have three.
        int group = n == 0 ? 3 : n == 1 ? 4 : n == 2 ? 5 : 6;
        ChartDraw draw = (ChartDraw) p0;
        int lines = group == 3 ? 2 : 3;
        float max = -Float.MAX_VALUE;
        float min = Float.MAX_VALUE;
        for (int i = start; i <= end; i++) {
            KLineEntry e = (KLineEntry) list.get(i);
            for (int p = 0; p < lines; p++) {
                // Hidden RSI and WR lines do not widen the range.
                if (childLineShown(draw, group, p)) {
                    float v = valueOf(e, group, p);
                    max = Math.max(max, v);
                    min = Math.min(min, v);
                }
            }
            if (group == 3) {
                max = Math.max(max, e.macd);
                min = Math.min(min, e.macd);
            }
        }
        // With every RSI or WR line unchecked there is no range, and nothing is drawn, not even
        // the title.
        if (max == -Float.MAX_VALUE) {
            return;
        }
        // Flat data is widened by one unit each way to keep yOf defined.
        if (max == min) {
            max += 1f;
            min -= 1f;
        }
        float height = bottom - top;
        if (group == 3) {
            // Histogram bars grow up or down from the zero line and are coloured by the sign of
            // macd.
            float zero = yOf(0f, max, min, top, height);
            for (int i = start; i <= end; i++) {
                KLineEntry e = (KLineEntry) list.get(i);
                float x = xOf(i);
                fillPaint.setShader(null);
                fillPaint.setColor(e.macd >= 0f ? candleUpColor : candleDownColor);
                float y = yOf(e.macd, max, min, top, height);
                canvas.drawRect(x - bodyWidth / 2f, Math.min(y, zero), x + bodyWidth / 2f, Math.max(y, zero), fillPaint);
            }
        }
        int[] colors = lineColors(draw.parameters, 3);
        for (int p = 0; p < lines; p++) {
            if (childLineShown(draw, group, p)) {
                drawSeries(canvas, list, start, end, group, p, max, min, top, height, colors[p]);
            }
        }
        textPaint.setColor(textColor);
        String maxText = formatNumber(max, 4);
        // Only the top of the sub chart's range is labelled.
        canvas.drawText(maxText, getWidth() - textPaint.measureText(maxText) - dp(4), top + textPaint.getTextSize(), textPaint);
        // 副图标题
        KLineEntry e = (KLineEntry) list.get(shown);
        float x = dp(4);
        float y = top - dp(3);
        x = drawTitlePart(canvas, childTitle(draw) + "  ", x, y, indicatorTextColor);
        String[] labels = group == 3 ? new String[]{"DIF", "DEA"} : group == 4 ? new String[]{"K", "D", "J"} : null;
        for (int p = 0; p < lines; p++) {
            if (!childLineShown(draw, group, p)) {
                continue;
            }
            // RSI and WR lines are labelled with the draw's name followed by that line's parameter
            // value.
            String label = labels != null ? labels[p] : draw.name + ((IndicatorParameter) draw.parameters.get(p)).curValue;
            x = drawTitlePart(canvas, label + ":" + formatNumber(valueOf(e, group, p), 4) + "  ", x, y, colors[p]);
        }
        if (group == 3) {
            drawTitlePart(canvas, "MACD:" + formatNumber(e.macd, 4), x, y, e.macd >= 0f ? candleUpColor : candleDownColor);
        }
    }

    public boolean childLineShown(ChartDraw draw, int group, int p) {
        // RSI and WR lines follow their parameters' isChecked and exist only where a parameter
        // exists; MACD and KDJ lines are always shown.
        if (group == 5 || group == 6) {
            return p < draw.parameters.size() && ((IndicatorParameter) draw.parameters.get(p)).isChecked;
        }
        return true;
    }

    /** The draw's own title, else its name with the parameter values: MACD(12,26,9). */
    public String childTitle(ChartDraw draw) {
        if (draw.title != null && draw.title.trim().length() > 0) {
            return draw.title.trim();
        }
        // RSI and WR show the bare name because each line's label carries its own parameter.
        if (draw == rsiDraw || draw == wrDraw) {
            return draw.name;
        }
        StringBuilder builder = new StringBuilder(draw.name).append("(");
        for (int p = 0; p < draw.parameters.size(); p++) {
            if (p > 0) {
                builder.append(",");
            }
            builder.append(((IndicatorParameter) draw.parameters.get(p)).curValue);
        }
        return builder.append(")").toString();
    }

    public int[] lineColors(List params, int count) {
        int[] colors = new int[count];
        int[] fallback = {Color.parseColor("#F6C343"), Color.parseColor("#D66CE6"), Color.parseColor("#4FA3F7")};
        for (int i = 0; i < count; i++) {
            // Colours come from the parameters' borderColor; a missing list or entry takes one of
            // three fixed colours by i % 3.
            colors[i] = params != null && i < params.size() ? ((IndicatorParameter) params.get(i)).borderColor : fallback[i % 3];
        }
        return colors;
    }

    public void drawMainTitle(Canvas canvas, KLineEntry e, float mainTop) {
        float x = dp(4);
        float y = mainTop - dp(5);
        // Line mode has no indicator title.
        if (mainDrawLine) {
            return;
        }
        if (mainStatus == Status.MA) {
            List params = mainDraw.parameters;
            float[] values = mainValues(e);
            for (int p = 0; p < params.size() && p < 6; p++) {
                IndicatorParameter param = (IndicatorParameter) params.get(p);
                if (param.isChecked) {
                    // Each checked MA is labelled MA plus its parameter value, then the entry's
                    // value, in its own line colour.
                    x = drawTitlePart(canvas, "MA" + param.curValue + ":" + formatValue(values[p]) + "  ", x, y, param.borderColor);
                }
            }
        } else if (mainStatus == Status.BOLL) {
            int[] colors = lineColors(bollDraw.parameters, 3);
            x = drawTitlePart(canvas, childTitle(bollDraw) + "  ", x, y, indicatorTextColor);
            x = drawTitlePart(canvas, "UP:" + formatValue(e.up) + "  ", x, y, colors[0]);
            x = drawTitlePart(canvas, "MB:" + formatValue(e.mb) + "  ", x, y, colors[1]);
            drawTitlePart(canvas, "DN:" + formatValue(e.dn), x, y, colors[2]);
        }
    }

    public float drawTitlePart(Canvas canvas, String text, float x, float y, int color) {
        textPaint.setColor(color);
        canvas.drawText(text, x, y, textPaint);
        // Returns the x just after the text, so title parts chain from left to right.
        return x + textPaint.measureText(text);
    }

    public void drawAnnotation(Canvas canvas, float x, float y, float value, int width) {
        String text = formatValue(value);
        float lineLength = dp(12);
        // Right of centre the marker points left, otherwise right, so the label stays on screen.
        boolean toLeft = x > width / 2f;
        linePaint.setColor(annotationLineColor);
        float endX = toLeft ? x - lineLength : x + lineLength;
        canvas.drawLine(x, y, endX, y, linePaint);
        textPaint.setColor(mTextColor);
        float textWidth = textPaint.measureText(text);
        // Adding a third of the text size to y places the baseline so the text looks centred on
        // the marker.
        canvas.drawText(text, toLeft ? endX - textWidth - dp(2) : endX + dp(2), y + textPaint.getTextSize() / 3f, textPaint);
    }

    public void drawCurrentPrice(Canvas canvas, int width, float max, float min, float top, float height, float bottom) {
        if (Float.isNaN(currentPrice) || entries().isEmpty()) {
            return;
        }
        // Clamped to the main strip, so a price outside the visible range sits on its top or
        // bottom edge.
        float y = Math.max(top, Math.min(bottom, yOf(currentPrice, max, min, top, height)));
        linePaint.setColor(priceTextColor);
        linePaint.setPathEffect(new DashPathEffect(new float[]{dp(3), dp(3)}, 0));
        canvas.drawLine(0, y, width, y, linePaint);
        // The dash effect is removed because linePaint is shared.
        linePaint.setPathEffect(null);
        String text = formatValue(currentPrice);
        float textWidth = textPaint.measureText(text);
        float padding = dp(3);
        // The label box is pinned one padding from the right edge, with padding on each side of
        // the text.
        rect.set(width - textWidth - padding * 3, y - textPaint.getTextSize() / 2f - padding, width - padding, y + textPaint.getTextSize() / 2f + padding);
        fillPaint.setShader(null);
        fillPaint.setColor(selectorBackgroundColor);
        canvas.drawRoundRect(rect, padding, padding, fillPaint);
        textPaint.setColor(priceTextColor);
        canvas.drawText(text, rect.left + padding, y + textPaint.getTextSize() / 3f, textPaint);
    }

    public void drawSelection(Canvas canvas, List list, int width, float max, float min, float top, float height, float contentBottom) {
        KLineEntry e = (KLineEntry) list.get(selectedIndex);
        float x = xOf(selectedIndex);
        linePaint.setColor(selectedXLineColor);
        linePaint.setPathEffect(new DashPathEffect(new float[]{dp(3), dp(3)}, 0));
        canvas.drawLine(x, top, x, contentBottom, linePaint);
        // The horizontal line follows the finger, kept between the main top and the content
        // bottom.
        float y = Math.max(top, Math.min(contentBottom, selectedY));
        linePaint.setColor(selectedYLineColor);
        canvas.drawLine(0, y, width, y, linePaint);
        linePaint.setPathEffect(null);
        float closeY = yOf(e.closePrice, max, min, top, height);
        fillPaint.setShader(null);
        fillPaint.setColor(selectedXLineColor);
        canvas.drawCircle(x, closeY, dp(4), fillPaint);
        fillPaint.setColor(selectPointColor);
        canvas.drawCircle(x, closeY, dp(2), fillPaint);

        // 十字线标签：价格（主图内）与时间
        crosshairTextPaint.setColor(crosshairTextColor);
        float padding = dp(3);
        // Draws a price label only while the finger is inside the main strip. The value inverts
        // yOf, so the middle of a 90 to 110 range reads 100.
        if (y <= top + height) {
            String price = formatValue(max - (y - top) / height * (max - min));
            drawLabel(canvas, price, width - crosshairTextPaint.measureText(price) - padding * 3, y, padding);
        }
        String date = formatDate(e.time);
        float dateWidth = crosshairTextPaint.measureText(date);
        // The time label is centred on the crosshair but kept inside the view.
        float dateX = Math.max(0f, Math.min(width - dateWidth - padding * 2, x - dateWidth / 2f - padding));
        drawLabel(canvas, date, dateX, getHeight() - bottomPadding / 2f, padding);

        // 选中K线的数据框
        String[] labels = {
                "", getContext().getString(R.string.chart_open), getContext().getString(R.string.chart_high),
                getContext().getString(R.string.chart_low), getContext().getString(R.string.chart_close),
                getContext().getString(R.string.chart_change), getContext().getString(R.string.chart_change_rate),
                getContext().getString(R.string.chart_volume)};
        float change = e.closePrice - e.openPrice;
        // Open 100 and close 105 give a change of 5 and a rate of "5%"; a zero open gives "--"
        // instead of dividing by zero.
        String rate = e.openPrice == 0f ? "--" : formatNumber(change * 100f / e.openPrice, 2) + "%";
        // The first row has an empty label and the date as its value, so labels and values keep
        // the same length.
        String[] values = {date, formatValue(e.openPrice), formatValue(e.highPrice), formatValue(e.lowPrice),
                formatValue(e.closePrice), formatValue(change), rate, formatVolume(e.volume)};
        float textSize = textPaint.getTextSize();
        float lineHeight = textSize + dp(4);
        float boxWidth = 0f;
        for (int i = 0; i < labels.length; i++) {
            boxWidth = Math.max(boxWidth, textPaint.measureText(labels[i]) + textPaint.measureText(values[i]) + dp(12));
        }
        float boxHeight = lineHeight * labels.length + dp(6);
        // The box goes on the side away from the crosshair.
        float left = x > width / 2f ? dp(4) : width - boxWidth - dp(4);
        rect.set(left, top, left + boxWidth, top + boxHeight);
        fillPaint.setColor(selectorBackgroundColor);
        canvas.drawRoundRect(rect, dp(2), dp(2), fillPaint);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(selectorFrameColor);
        canvas.drawRoundRect(rect, dp(2), dp(2), linePaint);
        linePaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(selectTextColor);
        for (int i = 0; i < labels.length; i++) {
            // The dp(3) terms cancel, so row i's baseline is top + lineHeight × (i + 1).
            float rowY = top + dp(3) + lineHeight * (i + 1) - dp(3);
            canvas.drawText(labels[i], left + dp(5), rowY, textPaint);
            canvas.drawText(values[i], left + boxWidth - textPaint.measureText(values[i]) - dp(5), rowY, textPaint);
        }
    }

    public void drawLabel(Canvas canvas, String text, float left, float centerY, float padding) {
        float textSize = crosshairTextPaint.getTextSize();
        // The box is sized from crosshairTextPaint with padding on every side and centred on
        // centerY.
        rect.set(left, centerY - textSize / 2f - padding, left + crosshairTextPaint.measureText(text) + padding * 2, centerY + textSize / 2f + padding);
        fillPaint.setShader(null);
        fillPaint.setColor(crosshairBackgroundColor);
        canvas.drawRoundRect(rect, padding, padding, fillPaint);
        canvas.drawText(text, left + padding, centerY + textSize / 3f, crosshairTextPaint);
    }

    public float yOf(float value, float max, float min, float top, float height) {
        // A linear map that puts max at top and min at top + height: for 90 to 110 over 200 px
        // starting at 0, 105 maps to 50. Callers make max and min differ first.
        return top + (max - value) / (max - min) * height;
    }

    public String formatValue(float value) {
        if (Float.isNaN(value) || Float.isInfinite(value)) {
            return "--";
        }
        if (valueFormatter != null) {
            return valueFormatter.format(value);
        }
        return formatNumber(value, 2);
    }

    public String formatNumber(float value, int digits) {
        if (Float.isNaN(value) || Float.isInfinite(value)) {
            return "--";
        }
        // new BigDecimal(float) takes the float's exact binary value before rounding.
        // stripTrailingZeros turns 1.50 into 1.5, and toPlainString keeps 100 from printing as
        // 1E+2.
        return new BigDecimal(value).setScale(digits, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /** 成交量缩写：K，M，B */
    public String formatVolume(float volume) {
        // 1,234,567 gives 1.23M; values below 1000 keep up to four decimals. Negative volumes fall
        // through to the last case.
        if (volume >= 1e9f) {
            return formatNumber(volume / 1e9f, 2) + "B";
        }
        if (volume >= 1e6f) {
            return formatNumber(volume / 1e6f, 2) + "M";
        }
        if (volume >= 1e3f) {
            return formatNumber(volume / 1e3f, 2) + "K";
        }
        return formatNumber(volume, 4);
    }

    public String formatDate(long time) {
        // time is read as milliseconds since the epoch.
        Date date = new Date(time);
        if (dateTimeFormatter != null) {
            return dateTimeFormatter.format(date);
        }
        // Without a formatter, the default is month-day and 24-hour time in the default locale,
        // using a new formatter per call.
        return new java.text.SimpleDateFormat("MM-dd HH:mm", java.util.Locale.getDefault()).format(date);
    }
}
