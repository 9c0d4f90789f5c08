/*
 * Renders an order-book depth chart as a custom Android view, with bid points drawn as a stepped,
 * gradient-filled area on the left of the plot and ask points to their right. Price labels go
 * under the plot, volume labels sit on the right edge, and a buy/sell legend sits on top. Data
 * enters through setData, setLeftData or setRightData into a DepthData holder. refreshData copies
 * its zoom into scale, computeScale derives a pixels-per-price ratio, and layoutItems writes each
 * point's horizontal pixel span into its total and cumulative fields, which onDraw and findItemAt
 * then read as x coordinates. onDraw repeats the scale and layout steps with the current size
 * before drawing. A press held for 300 ms and then moved activates a crosshair that snaps to the
 * step under the finger and shows its price and volume until the finger lifts.
 */
package com.ralvevio.depth;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import app.depth.DepthPoint;
import app.depth.DepthData;
import app.depth.ViewGestureListener;
import app.clicks.SelectionListener;

import com.ralvevio.kline.R;

import android.view.GestureDetector;

import app.connectivity.AppHelper;

import java.util.List;

/**
 * Nearly all state is public and mutable. Layout sizes are recomputed in onDraw, while the
 * price-to-pixel mapping depends on plotWidth from that same pass.
 */
public class DepthView extends View {
    /**
     * Holds the bid and ask lists plus zoom, maxVolume and the decimal scales. setData replaces
     * this object, so anything stored on the old one, such as the digits from setDecimalDigits,
     * goes with it.
     */
    public DepthData data;
    /**
     * Plot area is the view minus the four margins. It is set only in onDraw, so layout done
     * before the first draw sees 0.
     */
    public float plotHeight;
    public float plotWidth;
    public Canvas canvas;
    /**
     * marginMiddle is the width of the dead zone around the horizontal centre where the crosshair
     * is not drawn.
     */
    public float marginLeft, marginTop, marginRight, marginBottom, marginMiddle;
    public float fontSize;
    public int fontColor;
    public int fingerFontColor;

    public int gridLineColor;
    public int lineColor;
    public int gradientStartColor;
    public int gradientEndColor;
    public int line2Color;
    public int crossLineColor;
    public int gradient2StartColor;
    public int gradient2EndColor;

    /**
     * These are overwritten from data.priceScale and data.volumeScale on every draw, so the styled
     * attribute values only last until the first onDraw.
     */
    public int decimalDigitsX;
    public int decimalDigitsY;

    /**
     * Row and column counts of the background grid. The row count also sets how many volume labels
     * appear, and the column count sets how many price labels appear.
     */
    public int bgGridRowNum = 2;
    public int bgGridColumnNum = 2;

    public float rowHeight;
    public float columnWidth;
    /**
     * showMiddleXText controls whether the two price labels meeting at the centre of the axis are
     * drawn.
     */
    public boolean isNeedGrid;
    public boolean isNeedCrossLine;
    public boolean showMiddleXText;


    public static final int DEFAULT_FLAG = 0;

    /**
     * Price extremes of the bids (left) and asks (right), reset and refilled by computeScale.
     * layoutItems uses minLeft and minRight as the origins of each side.
     */
    public float maxLeft = 0f;
    public float minLeft = Float.MAX_VALUE;
    public float maxRight = 0f;
    public float minRight = Float.MAX_VALUE;

    /**
     * Reused fill outlines for the two sides, reset at the start of every draw.
     */
    public Path leftPath;
    public Path rightPath;
    /**
     * Vertical zoom applied to step heights. It is a copy of data.zoom, taken in refreshData and
     * onDraw.
     */
    public float scale;

    //横坐标每个价格单位占多少像素
    public float pixelRatio;

    /**
     * Set both in onSizeChanged and from getWidth/getHeight in onDraw.
     */
    public float viewWidth;
    public float viewHeight;
    /**
     * 手势识别
     */
    public GestureDetector gestureHelper;
    /**
     * True only between a qualifying long-press move and the next ACTION_UP. onDraw draws the
     * crosshair only while this is set.
     */
    public boolean crossLineActive = false;
    //十字线触点横坐标
    public float touchX;

    /**
     * All three constructors funnel into onWakeAttr. The no-attribute one passes null attrs, so
     * every value falls back to its default.
     */
    public DepthView(Context context) {
        super(context);
        System.currentTimeMillis();
        onWakeAttr(context, null);
    }

    public DepthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        System.currentTimeMillis();
        onWakeAttr(context, attrs);
    }

    public DepthView(Context context, AttributeSet attrs,
                     int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        System.currentTimeMillis();
        onWakeAttr(context, attrs);
    }

    /**
     * 自定义属性
     *
     * @param context 上下文
     * @param attrs   属性
     */
    public final void onWakeAttr(Context context, AttributeSet attrs) {
        // Reads the DepthView styleable set. Each getter supplies a fallback, so missing
        // attributes give 10 px margins and font size, a zoom of 1 and a 2×2 grid.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DepthView);
        marginLeft = typedArray.getDimension(R.styleable.DepthView_marginLeft, 10);
        marginTop = typedArray.getDimension(R.styleable.DepthView_marginTop, 10);
        marginRight = typedArray.getDimension(R.styleable.DepthView_marginRight, 10);
        marginBottom = typedArray.getDimension(R.styleable.DepthView_marginBottom, 10);
        marginMiddle = typedArray.getDimension(R.styleable.DepthView_marginMiddle, 10);
        fontSize = typedArray.getDimension(R.styleable.DepthView_fontSize, 10);
        fontColor = typedArray.getColor(R.styleable.DepthView_fontColor, context.getResources().getColor(R.color.white));
        fingerFontColor = typedArray.getColor(R.styleable.DepthView_fontColorOfFinger, context.getResources().getColor(R.color.white));
        scale = typedArray.getFloat(R.styleable.DepthView_scale, 1);
        gridLineColor = typedArray.getColor(R.styleable.DepthView_bgGridLineColor, context.getResources().getColor(R.color.color_2c2c34));
        lineColor = typedArray.getColor(R.styleable.DepthView_lineColor, context.getResources().getColor(R.color.color_528bf4));
        gradientStartColor = typedArray.getColor(R.styleable.DepthView_gradientStartColor, context.getResources().getColor(R.color.color_000000));
        gradientEndColor = typedArray.getColor(R.styleable.DepthView_gradientEndColor, context.getResources().getColor(R.color.color_568eff));
        crossLineColor = typedArray.getColor(R.styleable.DepthView_crossLineColor, context.getResources().getColor(R.color.color_568eff));
        line2Color = typedArray.getColor(R.styleable.DepthView_line2Color, context.getResources().getColor(R.color.color_528bf4));
        gradient2StartColor = typedArray.getColor(R.styleable.DepthView_gradient2StartColor, context.getResources().getColor(R.color.color_000000));
        gradient2EndColor = typedArray.getColor(R.styleable.DepthView_gradient2EndColor, context.getResources().getColor(R.color.color_568eff));
        //是否需要背景表格
        isNeedGrid = typedArray.getBoolean(R.styleable.DepthView_isNeedGrid, false);
        //是否需要十字线
        isNeedCrossLine = typedArray.getBoolean(R.styleable.DepthView_isNeedCrossLine, false);
        //表格行数
        bgGridRowNum = typedArray.getInteger(R.styleable.DepthView_bgGridRowNum, 2);
        bgGridColumnNum = typedArray.getInteger(R.styleable.DepthView_bgGridColumnNum, 2);
        showMiddleXText = typedArray.getBoolean(R.styleable.DepthView_isShowXMiddleTxt, true);

        decimalDigitsX = typedArray.getInteger(R.styleable.DepthView_decimalDigitsX, 2);
        decimalDigitsY = typedArray.getInteger(R.styleable.DepthView_decimalDigitsY, 2);
        // The TypedArray must be released after reading. All values above are copied into fields
        // first, so nothing reads it afterwards.
        typedArray.recycle();

        //保证此view 执行 onDraw()方法
        setWillNotDraw(false);
        //关闭硬件加速
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // A fresh holder starts with the styled zoom, so the first refresh keeps the configured
        // scale.
        data = new DepthData();
        data.zoom = scale;
        leftPath = new Path();
        rightPath = new Path();

        // Every touch event is also forwarded to this detector in onTouchEvent. The listener
        // receives this view.
        gestureHelper = new GestureDetector(getContext(), new ViewGestureListener(0, this));
    }

    /**
     * dp 转 px
     */
    public final float dp(float size) {
        // Converts density-independent pixels to pixels by multiplying by the display density,
        // e.g. 6 dp on a 3.0 density screen gives 18 px.
        return size * getResources().getDisplayMetrics().density;
    }

    /**
     * 刷新
     */
    public final void refreshData() {
        // Recomputes the price ratio and item spans, then schedules a redraw. postInvalidate lets
        // this run from any thread.
        long s = System.currentTimeMillis();
        scale = data.zoom;
        int size = data.bids.size();
        computeScale();
        layoutItems();
        postInvalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The canvas is stored so that onTouchEvent can hand it to drawCrossLine.
        this.canvas = canvas;
        leftPath.reset();
        rightPath.reset();

        // Sizes are re-read here rather than trusted from onSizeChanged. The later
        // computeScale/layoutItems calls therefore always use this frame's plotWidth.
        viewHeight = getHeight();
        viewWidth = getWidth();
        plotHeight = viewHeight - marginTop - marginBottom;
        plotWidth = viewWidth - marginLeft - marginRight;
        rowHeight = plotHeight / bgGridRowNum;
        columnWidth = plotWidth / bgGridColumnNum;
        // The decimal settings written by setDecimalDigits take effect here.
        decimalDigitsX = data.priceScale;
        decimalDigitsY = data.volumeScale;

        if (!data.bids.isEmpty()) {
            int size = data.bids.size();
        }
        if (!data.asks.isEmpty()) {
            int size = data.asks.size();
        }
        // Layout is redone each frame. Spans computed earlier, in refreshData with a stale or zero
        // plotWidth, are replaced before anything reads them.
        scale = data.zoom;
        computeScale(); //计算
        layoutItems();//布局数据

        // Draws bgGridColumnNum + 1 vertical and bgGridRowNum + 1 horizontal lines, so the grid
        // includes both outer borders of the plot.
        if (isNeedGrid) {
            //画竖着的线
            Paint paintV = new Paint();
            paintV.setColor(gridLineColor);
            paintV.setAntiAlias(true);
            paintV.setStrokeWidth(dp(0.5f));
            for (int i = 0; i < bgGridColumnNum + 1; i++) {
                float startX = marginLeft + columnWidth * i;
                canvas.drawLine(startX, marginTop, startX, viewHeight - marginBottom, paintV);
            }

            //画横着的线
            Paint paintH = new Paint();
            paintH.setColor(gridLineColor);
            paintH.setAntiAlias(true);
            paintH.setStrokeWidth(dp(0.5f));
            for (int i = 0; i < bgGridRowNum + 1; i++) {
                float startY = marginTop + rowHeight * i;
                canvas.drawLine(marginLeft, startY, viewWidth - marginRight, startY, paintH);
            }
        }

        //画左边买入交易数据 买入折线图
        Paint paintBuy = new Paint();
        paintBuy.setStrokeWidth(dp(1f));
        paintBuy.setAntiAlias(true);
        paintBuy.setColor(lineColor);
        // The buy fill starts at the bottom-left corner of the plot, so the closed outline
        // includes the baseline.
        leftPath.moveTo(marginLeft, viewHeight - marginBottom);
        float lastX = 0f;

        float maxBuyVolume = data.maxVolume;
        float buyValidHeight = viewHeight - marginTop - marginBottom;
        // Height of a step is volume / maxVolume × plotHeight × scale, measured up from the bottom
        // margin. For example, volume 250, maxVolume 1000, plotHeight 400 and scale 1 give 100 px.
        // The x positions come straight from the pixel spans that layoutItems stored in total and
        // cumulative.
        List<DepthPoint> onItems = data.bids;
        for (int i = 0, size = onItems.size(); i < size; i++) {
            DepthPoint item = onItems.get(i);
            if (item == null) {
                continue;
            }
            float startX = item.total;
            float x = item.cumulative;
            // The first point has no predecessor, so it only gets a horizontal segment across its
            // own span at its height.
            if (i == 0) {
                float height = item.volume / maxBuyVolume * buyValidHeight * scale;

                float y = viewHeight - marginBottom - height;
                canvas.drawLine(startX, y, x, y, paintBuy);
                leftPath.lineTo(startX, y);
                leftPath.lineTo(x, y);
            } else {
                // Later points draw a vertical riser at the previous point's right end, from the
                // old height to the new one, then a horizontal run across their own span.
                DepthPoint preItem = onItems.get(i - 1);
                float lastHeight = preItem.volume / maxBuyVolume * buyValidHeight;
                float curHeight = item.volume / maxBuyVolume * buyValidHeight;

                float startY = viewHeight - marginBottom - lastHeight * scale;
                float endY = viewHeight - marginBottom - curHeight * scale;
                float y2 = preItem.cumulative;
                canvas.drawLine(y2, startY, y2, endY, paintBuy);
                canvas.drawLine(startX, endY, x, endY, paintBuy);
                // The outline only adds the riser here. A point's horizontal run enters the path
                // through the next point's first lineTo, which reaches previous.cumulative at that
                // height.
                leftPath.lineTo(preItem.cumulative, startY);
                leftPath.lineTo(startX, endY);
                // The last point has no successor to extend its run, so its right end is added
                // explicitly.
                if (i == onItems.size() - 1) {
                    leftPath.lineTo(item.cumulative, endY);
                }
            }
            lastX = item.cumulative;
        }
        // Dropping to the baseline at the last right end and closing gives a region the default
        // fill style paints with the gradient.
        leftPath.lineTo(lastX, viewHeight - marginBottom); // 闭合折线，为最下面底边
        leftPath.close();
        // Vertical gradient from the top margin to the bottom margin. CLAMP keeps the end colours
        // beyond that range.
        Shader lineShader = new LinearGradient(marginLeft, marginTop, marginLeft,
                viewHeight - marginBottom, gradientStartColor, gradientEndColor,
                Shader.TileMode.CLAMP);
        paintBuy.setShader(lineShader);
        canvas.drawPath(leftPath, paintBuy);

        //画右边卖交易数据 卖折线图
        Paint paintSell = new Paint();
        paintSell.setStrokeWidth(dp(1f));
        paintSell.setAntiAlias(true);
        paintSell.setColor(line2Color);

        float maxSellVolume = data.maxVolume;
        float sellValidHeight = viewHeight - marginTop - marginBottom;
        List<DepthPoint> downItems = data.asks;
        lastX = 0f;
        // Same stepping as the buy side, except the outline starts at the first ask's left end
        // rather than at marginLeft.
        for (int i = 0, size = downItems.size(); i < size; i++) {
            DepthPoint item = downItems.get(i);
            if (item == null) {
                continue;
            }
            float startX = item.total;
            float x = item.cumulative;
            if (i == 0) {
                float height = item.volume / maxSellVolume * sellValidHeight * scale;
                float y = viewHeight - marginBottom - height;
                canvas.drawLine(startX, y, x, y, paintSell);

                // Starting the outline on the baseline under the first ask's left end keeps the
                // sell fill separate from the buy fill.
                rightPath.moveTo(startX, viewHeight - marginBottom);
                rightPath.lineTo(startX, y);
                rightPath.lineTo(x, y);
            } else {
                DepthPoint preItem = downItems.get(i - 1);

                float lastHeight = preItem.volume / maxSellVolume * sellValidHeight;
                float curHeight = item.volume / maxSellVolume * sellValidHeight;
                float startY = viewHeight - marginBottom - lastHeight * scale;
                float endY = viewHeight - marginBottom - curHeight * scale;
                float y2 = preItem.cumulative;
                canvas.drawLine(y2, startY, y2, endY, paintSell);
                canvas.drawLine(startX, endY, x, endY, paintSell);
                rightPath.lineTo(preItem.cumulative, startY);
                rightPath.lineTo(startX, endY);
                if (i == downItems.size() - 1) {
                    rightPath.lineTo(item.cumulative, endY);
                }
            }
            lastX = item.cumulative;
        }

        // The fill runs back down to the baseline at the last ask's right end.
        rightPath.lineTo(lastX, viewHeight - marginBottom); // 闭合折线，为最下面底边

        // The gradient is placed at the right plot edge, but it is vertical, so only the y range
        // matters.
        Shader lineShader2 = new LinearGradient(viewWidth - marginRight, marginTop, viewWidth - marginRight,
                viewHeight - marginBottom, gradient2StartColor, gradient2EndColor,
                Shader.TileMode.CLAMP);
        paintSell.setShader(lineShader2);
        canvas.drawPath(rightPath, paintSell);

        //画x轴
        Paint p = new Paint();
        p.setTextSize(fontSize);
        p.setStyle(Paint.Style.FILL);
        p.setAntiAlias(true);
        p.setColor(fontColor);
        List<DepthPoint> bidData = data.bids;
        float maxLeftX = 0;
        // Initial value for the minimum search comes from AppHelper, and an empty list resets it
        // to 0. The loop then tracks the real minimum and maximum bid price.
        float minLeftX = AppHelper.getMaxFloatScaled(decimalDigitsX);
        if(bidData == null || bidData.size() < 1) {     //如果为空，最小值为 0
            minLeftX = 0;
        }

        for(DepthPoint point : bidData) {
            float val = point.price;
            if(val > maxLeftX) {
                maxLeftX = val;
            }
            if(val < minLeftX) {
                minLeftX = val;
            }
        }
        List<DepthPoint>  askData = data.asks;
        float maxRightX = 0;
        float minRightX = AppHelper.getMaxFloatScaled(decimalDigitsX);
        if(askData == null || askData.size() < 1) {     //如果为空，最小值为 0
            minRightX = 0;
        }
        for(DepthPoint point : askData) {
            float val = point.price;
            if(val > maxRightX) {
                maxRightX = val;
            }
            if(val < minRightX) {
                minRightX = val;
            }
        }

        // The tick count is forced even so that each side gets half. Two columns give 4 (two
        // labels per side) and three columns give 6 (three per side).
        int bgXGridNum = 0;
        if(bgGridColumnNum % 2 == 0)
            bgXGridNum = bgGridColumnNum + 2;
        else
            bgXGridNum = bgGridColumnNum + 3;


        // Label values step evenly from the side's minimum to its maximum. With 3 labels and bids
        // from 9 to 10, the step is 0.5, giving 9, 9.5 and 10.
        float xLeftPerSize = (maxLeftX - minLeftX) / ((bgXGridNum/2) - 1);
        float xRightPerSize = (maxRightX - minRightX) / ((bgXGridNum/2) - 1);   //指定刻画的间距大小
        // Pixel spacing of labels. With 6 ticks and plotWidth 400, the spacing is 100 px, so a
        // side's last label index 2 lands at 200 px, the centre.
        float xPerPx = plotWidth / (bgXGridNum - 2); //根据刻画的像素点个数 指定显示内容的刻画间隔
        // Baseline one font size below the plot bottom, so labels sit in the bottom margin.
        float xTextY = plotHeight + marginTop + fontSize;   // 字体基线位置
        //左边字符串
        for(int i = 0; i < (bgXGridNum/2); i++) {
            float val = minLeftX + xLeftPerSize * i;
            String xString = AppHelper.formatFloatGrouped(val, decimalDigitsX);
            float txtWidth = p.measureText(xString);

            // The first label is nudged 8 px right of its anchor and the last is right-aligned 8
            // px before it, which keeps the edge labels inside their half. The rest are centred on
            // their tick.
            float xTxtX = 0;
            if( i == 0 ) {
                xTxtX = marginLeft + 8;
            } else if(i == (bgXGridNum / 2 - 1)){
                xTxtX = marginLeft + i* xPerPx - txtWidth - 8;
            } else {
                xTxtX = marginLeft + i* xPerPx - txtWidth/2;
            }
             /*
                不显示中间刻度时，左边最后一个刻度（中间位置）不画，
                只有一个刻度时照常显示
                */
            if (showMiddleXText || i != (bgXGridNum / 2 - 1) || bgXGridNum / 2 <= 1) {
                // The left side's last label sits at the centre. It is hidden when showMiddleXText
                // is false, unless it is the side's only label.
                canvas.drawText(xString, xTxtX, xTextY, p);
            }
        }
        //右边字符串
        for(int i = 0; i < bgXGridNum / 2; i++) {
            float val = minRightX + xRightPerSize * i;  //指定该刻虚要显示的内容
            String xString = AppHelper.formatFloatGrouped(val, decimalDigitsX);
            float txtWidth = p.measureText(xString);    //字符串占用单位的像素个数

            float xTxtX = 0;
            if( i == 0 ) {
                // Right-side labels start from the horizontal centre of the plot. Here the first
                // label, at the centre, is the one hidden when showMiddleXText is false.
                xTxtX = marginLeft + plotWidth/2 + 8;
            } else if(i == (bgXGridNum / 2 - 1)){
                xTxtX = marginLeft + plotWidth/2 + i* xPerPx - txtWidth - 8;
            } else {
                xTxtX = marginLeft + plotWidth/2 + i* xPerPx - txtWidth/2;
            }

            /*
            不显示中间刻度时，右边第一个刻度（中间位置）不画，
            只有一个刻度时照常显示
             */
            if (showMiddleXText || i != 0 || bgXGridNum / 2 <= 1) {
                canvas.drawText(xString, xTxtX, xTextY, p);
            }
        }

        // 画y轴
        Paint pa = new Paint();
        pa.setAntiAlias(true);
        pa.setStyle(Paint.Style.FILL);
        pa.setTextSize(fontSize);
        pa.setColor(fontColor);
        int bgYGridNum = bgGridRowNum + 1;
        // The top label equals maxVolume / scale, because heights are multiplied by scale. For
        // example, with maxVolume 1000 and scale 2, a volume of 500 reaches the top, and labels
        // read 0, 250 and 500 for two rows.
        float maxVol = data.maxVolume / scale;
        float yPerSize = maxVol / bgGridRowNum; //确定单位间隔的值
        float maxTxtX = viewWidth - marginRight;
        float txtY = plotHeight/bgGridRowNum;

        for(int i = 0; i < bgYGridNum; i++) {
            float val = yPerSize * i;
            String x = AppHelper.formatFloatGrouped(val, decimalDigitsY);

            float txtX = maxTxtX - pa.measureText(x);
            // Labels sit 6 px above their grid row. The topmost one is instead pushed below the
            // top margin so it stays inside the plot.
            float y = (i == bgGridRowNum ?
                    (marginTop + fontSize + 2) :
                    (plotHeight + marginTop - i * txtY - 6));
            canvas.drawText(x, txtX, y, pa);
        }
        // 顶部买卖图例

        Paint painter = new Paint(Paint.ANTI_ALIAS_FLAG);
        painter.setTextSize(fontSize);
        painter.setColor(fontColor);

        // Legend text comes from another package's string resources, drawn with a coloured square
        // before each label.
        String leftText = getResources().getString(com.ie.exchange.R.string.chart_depth_buy);
        String rightText = getResources().getString(com.ie.exchange.R.string.chart_depth_sell);
        float rectW = dp(6f);
        float centerMarginLR = dp(16f);
        float rectPadding = dp(4f);
        float offsetLeftText = rectW + rectPadding;

        float width1 = offsetLeftText + painter.measureText(leftText); // 文本左侧间距 + 文本宽度
        float width2 = offsetLeftText + painter.measureText(rightText);

        // Centres the pair of legend entries. The total width is both entries plus a 16 dp gap,
        // and half of the leftover view width goes on each side.
        float offsetLeftBuySell = (viewWidth - width1 - centerMarginLR - width2) / 2;
        float baseTitleY = marginTop + dp(8f);
        // Offsetting by half of ascent + descent puts the text's vertical centre on baseTitleY,
        // matching the squares' centre line.
        float mX = baseTitleY - (painter.descent() + painter.ascent()) / 2;
        painter.setColor(lineColor);
        canvas.drawRect(offsetLeftBuySell,   //左侧
                baseTitleY - rectW / 2,//顶部
                offsetLeftBuySell + rectW,  //右侧
                baseTitleY + rectW / 2,//底部
                painter);
        painter.setColor(fontColor);
        canvas.drawText(leftText, offsetLeftBuySell + rectW + rectPadding, mX, painter);    //在上方画 "买"
        float startRight = offsetLeftBuySell + width1 + centerMarginLR;
        painter.setColor(line2Color);
        canvas.drawRect(startRight,      //左侧
                baseTitleY - rectW / 2,//顶部
                startRight + rectW,  //右侧
                baseTitleY + rectW / 2,//底部
                painter);
        painter.setColor(fontColor);
        canvas.drawText(rightText, startRight + rectW + rectPadding, mX, painter);  //在上方画 "卖"

        if (isNeedCrossLine) {
            drawCrossLine(canvas);
        }
    }

    /**
     * 画十字线
     *
     * @param canvas 画板
     */
    public final void drawCrossLine(Canvas canvas) {
        // Both the runtime flag and the styled switch must be on, and the finger must be within
        // the plot horizontally.
        if (!crossLineActive || !isNeedCrossLine) return;//是否显示十字线

        if (touchX < marginLeft) return;
        if (touchX > viewWidth - marginRight) return;

        Paint crossPaint = new Paint();
        crossPaint.setStyle(Paint.Style.STROKE);
        crossPaint.setColor(crossLineColor);
        crossPaint.setStrokeWidth(2);
        crossPaint.setAntiAlias(true);
        crossPaint.setDither(false);
        crossPaint.setTextSize(fontSize);
        // Bounds of the centre dead zone, marginMiddle wide. A touch strictly inside it draws
        // nothing. Left of it searches the bids and right of it searches the asks.
        float leftX = plotWidth / 2 - marginMiddle / 2 + marginLeft;
        float rightX = plotWidth / 2 + marginMiddle / 2 + marginLeft;
        float x = touchX;
        if (x > leftX && x < rightX) return;
        int direct;
        DepthPoint curItem;
        if (x <= leftX) {
            direct = -1;
            curItem = findItemAt(x, true);
        } else if (x >= rightX) {
            direct = 1;
            curItem = findItemAt(x, false);
        } else {
            direct = 0;
            curItem = null;
        }
        // No step contains x. This happens in gaps between the sides or on zero-width spans, and
        // is logged with nothing drawn.
        if (curItem == null) {
            Log.e("DepthView", "x：" + x + "  marginLeft:" + marginLeft + " marginRight:" + marginRight);
            return;
        }
        // Uses the same height formula as the step lines, so the horizontal crosshair line meets
        // the step under the finger.
        float itemHeight = curItem.volume / data.maxVolume * plotHeight * scale;
        float hTop = viewHeight - marginBottom;
        float y = hTop - itemHeight;
        Path path = new Path();
        //绘制x轴线
        canvas.drawLine(x, marginTop, x, viewHeight - marginBottom, crossPaint);
        //绘制y轴线
        canvas.drawLine(marginLeft, y, viewWidth - marginRight, y, crossPaint);
        //绘制源点
        if (direct == -1) {
            // The marker takes the colour of the side it is on: lineColor for bids, line2Color for
            // asks.
            crossPaint.setColor(lineColor);
        } else {
            crossPaint.setColor(line2Color);
        }
        //外层圆环
        crossPaint.setStrokeWidth(3);
        // Ring of 20 px radius with a thicker 8 px point at the centre, both in raw pixels rather
        // than dp.
        canvas.drawCircle(x, y, 20, crossPaint);
        //内层圆点
        crossPaint.setStrokeWidth(8);
        canvas.drawPoint(x, y, crossPaint);
        //绘制x轴值
        String textX = AppHelper.formatFloatGrouped(curItem.price, decimalDigitsX);
        float textW = crossPaint.measureText(textX);
        Paint.Style style = Paint.Style.FILL;
        crossPaint.setStyle(style);
        // Price label below the plot, centred on x but clamped within the plot. For example, with
        // x at marginLeft + 5 and textW 60, the box spans marginLeft − 5 to marginLeft + 70 and
        // the text starts at marginLeft.
        float textSize = 2 + fontSize;
        crossPaint.setTextSize(textSize);
        crossPaint.setColor(Color.BLACK);
        float textRectLFixed = x - textW / 2 > marginLeft ? x - textW / 2 : marginLeft;
        float textRectRFixed = x + textW / 2 < marginLeft + textW
                ? marginLeft + textW
                : x + textW / 2 < viewWidth - marginRight ? x + textW / 2
                : viewWidth - marginRight;


        // Near the right edge, the box's left side is pulled in so the full text width fits before
        // viewWidth − marginRight.
        float textLFixed = x - textW / 2 > (viewWidth - marginRight - textW) ?
                (viewWidth - marginRight - textW) : textRectLFixed;
        float offsetLeft = 5;
        float read = textLFixed - offsetLeft;

        float bottomH = viewHeight - marginBottom;
        float offsetX = 10;

        float recWidth = textRectRFixed + offsetX;
        canvas.drawRect(read, bottomH, recWidth, bottomH + textSize + 5, crossPaint);
        float baseTextX;
        // The text start is clamped to the same range as the box: no further left than marginLeft
        // and no further right than the right plot edge minus the text width.
        baseTextX = x - textW / 2 < marginLeft ? marginLeft : x - textW / 2;
        baseTextX = baseTextX > (viewWidth - marginRight - textW) ?
                (viewWidth - marginRight - textW) : baseTextX;
        crossPaint.setColor(fingerFontColor);
        canvas.drawText(textX, baseTextX, bottomH + textSize, crossPaint);
        //绘制y轴值
        String textY = AppHelper.formatFloatGrouped(curItem.volume, decimalDigitsY);
        // Volume label goes on the side opposite the touch, so the finger does not cover it. Its
        // box is centred vertically on the crosshair line.
        textW = crossPaint.measureText(textY);
        crossPaint.setStyle(style);
        crossPaint.setTextSize(textSize);
        crossPaint.setColor(Color.BLACK);
        float textTop;
        float textBottom;
        float textX2;
        float textXr;
        if (touchX > (plotWidth / 2 + marginLeft)) {
            //触点在右半边，数值画在左侧
            textTop = y - textSize / 2;
            textX2 = marginLeft;
            textXr = textW + marginLeft;
            textBottom = y + textSize / 2;
        } else {
            //触点在左半边，数值画在右侧
            textTop = y - textSize / 2;
            textX2 = viewWidth - marginRight - textW;
            textXr = viewWidth - marginRight;
            textBottom = y + textSize / 2;
        }
        float baseY = textBottom;

        // Near the top, the box is pinned just under the top margin. Near the bottom, it is pinned
        // to end at the bottom margin.
        if (y < marginTop + textSize / 2) {
            textTop = marginTop;
            textBottom = marginTop + textSize;
        }
        if (textTop > viewHeight - marginBottom - textSize) {
            textTop = viewHeight - marginBottom - textSize;
            textBottom = viewHeight - marginBottom;
        }
        float offset = 5;
        canvas.drawRect(textX2 - offset, //起始位置 ， 文字左侧起始位置
                textTop,            //纵坐标
                textXr + offset,            // 终点 ，文字右侧结尾
                textBottom + offset,
                crossPaint);
        // The baseline is clamped to the same vertical band as the box.
        baseY = baseY < marginTop + textSize ? marginTop + textSize : baseY;
        baseY = baseY > viewHeight - marginBottom ? viewHeight - marginBottom : baseY;

        crossPaint.setColor(fingerFontColor);
        canvas.drawText(textY, textX2, baseY, crossPaint);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Stores the new size and refreshes. plotWidth is only updated in onDraw, so the layout is
        // correct only after the redraw this schedules.
        viewWidth = w;
        viewHeight = h;
        refreshData();
    }

    public float downX = 0f;
    public float downY = 0f;
    public long downTime = 0;

    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        // Crosshair handling: DOWN records position and time, MOVE activates the crosshair once
        // 300 ms have passed since DOWN, and UP deactivates it.
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                float x = ev.getX();
                float y = ev.getY();
                long curTime = System.currentTimeMillis();
                // Activation is checked only when a move event arrives, so a press that never
                // moves does not turn the crosshair on.
                if (!crossLineActive) {
                    //十字线没激活
                    float diff1 = Math.abs(x - downX);
                    float diff2 = Math.abs(y - downY);
                    if (curTime - downTime >= 300) {    //按下超过300ms 则激活十字线
                        crossLineActive = true;
                    }
                }
                // While inactive, touchX keeps its old value, so moves before activation do not
                // shift the crosshair position.
                if (!crossLineActive) {
                    x = touchX;
                }

                touchX = x;
                // A redraw is requested only while the touch lies within the plot's horizontal
                // range.
                if (!(touchX < marginLeft) && !(touchX > viewWidth - marginRight)) {   //感知区域控制
                    postInvalidate();
                }
                break;
            }

            case MotionEvent.ACTION_DOWN:   //记录落点位置
                downX = ev.getX();
                downY = ev.getY();
                downTime = System.currentTimeMillis();
                break;

            // Clearing the flag and redrawing removes the crosshair, since onDraw only draws it
            // while active.
            case MotionEvent.ACTION_UP: //复位
                crossLineActive = false;
                drawCrossLine(canvas);
                postInvalidate();
                break;
        }

        // Every event also goes to the gesture detector. Returning true keeps this view receiving
        // the rest of the gesture.
        gestureHelper.onTouchEvent(ev);
        return true;
    }

    /**
     * 更新数据
     * @param asks 卖数据
     * @param bids 买数据
     */
    public void setData(List<DepthPoint> bids, List<DepthPoint> asks) {
        Log.e("Depth-Data", "当前时间》》》 start");
        // A new holder replaces the old one, carrying over only the current zoom. Price/volume
        // scales and maxVolume start fresh from DepthData.
        data = new DepthData();
        data.zoom = scale;
        data.setBids(bids);
        data.setAsks(asks);

        refreshData();
        Log.e("Depth-Data", "当前时间》》》 end");
    }

    /**
     * 点击监听，暂未实现
     */
    public void setOnClickLintener(SelectionListener onClick)
    {

    }

    /**
     * 当前缩放倍率
     */
    public  float getScale() {
        // Returns the zoom last copied from data.zoom by refreshData or onDraw.
        return scale;
    }

    /**
     * 找到触点的数据项
     * @param x 触点横坐标
     * @param left 是否为左边买入数据
     * @return 数据项，没有则为 null
     */
    public final DepthPoint findItemAt(float x, boolean left) {
        // Linear search over the side's laid-out spans. It relies on layoutItems having already
        // filled total and cumulative.
        if (left) {
            List<DepthPoint> onItems = data.bids;
            for (int i = 0, size = onItems.size(); i < size; i++) {
                DepthPoint item = onItems.get(i);
                // The span is half-open, so a point at a shared boundary belongs to the later
                // item. Zero-width spans, such as a first item at the side's minimum price, never
                // match.
                if (item.total <= x && x < item.cumulative) {
                    return item;
                }
            }
        } else {
            List<DepthPoint> onItems = data.asks;
            for (int i = 0, size = onItems.size(); i < size; i++) {
                DepthPoint item = onItems.get(i);
                if (item.total <= x && x < item.cumulative) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * 计算每个价格单位占多少像素
     */
    public final void computeScale() {
        // Resetting before scanning keeps earlier data from widening the range. Empty lists leave
        // the minima at Float.MAX_VALUE.
        maxLeft = 0f;
        minLeft = Float.MAX_VALUE;
        maxRight = 0f;
        minRight = Float.MAX_VALUE;

        List<DepthPoint> onItems = data.bids;
        for (int i = 0, size = onItems.size(); i < size; i++) {
            DepthPoint item = onItems.get(i);
            maxLeft = item.price > maxLeft ? item.price : maxLeft;
            minLeft = item.price < minLeft ? item.price : minLeft;
        }
        List<DepthPoint> downItems = data.asks;
        for (int i = 0, size = downItems.size(); i < size; i++) {
            DepthPoint item = downItems.get(i);
            maxRight = item.price > maxRight ? item.price : maxRight;
            minRight = item.price < minRight ? item.price : minRight;
        }
        // The range spans both sides: the highest maximum minus the lowest minimum. With bids
        // 9–10, asks 10–12 and plotWidth 300, delta is 3 and pixelRatio is 100 px per price unit.
        float fixedLeft = maxLeft >= maxRight ? maxLeft : maxRight;
        float fixedRight = minLeft <= minRight ? minLeft : minRight;
        float delta = fixedLeft - fixedRight;
        // If either side has fewer than two points, only half the width is used per price unit. A
        // non-positive delta is treated as 1 to avoid dividing by zero or going negative.
        if (onItems.size() >= 2 && downItems.size() >= 2) {
            pixelRatio = plotWidth / (delta > 0 ? delta : 1);
        } else {
            pixelRatio = (plotWidth / 2) / (delta > 0 ? delta : 1);
        }
    }

    /**
     * 布局数据
     */
    public final void layoutItems() {
        // Gives each point a horizontal pixel span [total, cumulative), laid end to end. Spans are
        // positive only when each list is in ascending price order.
        List<DepthPoint> onItems = data.bids;
        float startPoint = marginLeft;
        DepthPoint item;
        for (int i = 0, size = onItems.size(); i < size; i++) {
            item = onItems.get(i);
            // The first bid spans from marginLeft by (price − minLeft) × pixelRatio. With bids 9,
            // 9.5, 10, ratio 100 and marginLeft 10, the spans are 10–10, 10–60 and 60–110.
            if (i == 0) {
                float x = startPoint;
                float y = startPoint + (item.price - minLeft) * pixelRatio;
                item.total = x;
                item.cumulative = y;
                startPoint = y;
            } else {
                DepthPoint preItem = onItems.get(i - 1);
                float x = startPoint;
                // Each later span covers the price gap from the previous point. The right end of
                // one span is always the left end of the next.
                float y = startPoint + (item.price - preItem.price) * pixelRatio;
                item.total = x;
                item.cumulative = y;
                startPoint = y;
            }
        }
        List<DepthPoint> downItems = data.asks;
        // Asks start where their lowest price falls relative to the bids' lowest, or at marginLeft
        // if there are no bids. Continuing the example, asks 10, 11, 12 begin at 110, giving spans
        // 110–110, 110–210 and 210–310.
        startPoint = marginLeft + (minRight - (onItems.isEmpty() ? minRight : minLeft)) * pixelRatio;
        for (int i = 0, size = downItems.size(); i < size; i++) {
            item = downItems.get(i);
            if (i == 0) {
                float x = startPoint;
                float y = startPoint + (item.price - minRight) * pixelRatio;
                item.total = x;
                item.cumulative = y;
                startPoint = y;
            } else {
                DepthPoint preItem = downItems.get(i - 1);
                float x = startPoint;
                float y = startPoint + (item.price - preItem.price) * pixelRatio;
                item.total = x;
                item.cumulative = y;
                startPoint = y;
            }
        }
    }

    /**
     * 设置深度表图形缩放倍率
     * @param scale 缩放倍率
     */
    public void setScale(float scale) {
        // Stored on the data holder, then copied into scale by refreshData.
        data.zoom = scale;
        refreshData();
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Raw screen coordinates are written into downX/downY on each move, the same fields
        // onTouchEvent sets from view-local coordinates on DOWN.
        int mX = (int) ev.getRawX();
        int mY = (int) ev.getRawY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Claims the gesture at first touch so a scrolling parent cannot take it before a
                // long press can activate the crosshair.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float x = Math.abs(mX - downX);
                float y = Math.abs(mY - downY);
                // Until the crosshair activates, the parent may intercept, for example to scroll.
                // Once active, the view keeps the gesture.
                if (crossLineActive) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                downX = mX;
                downY = mY;
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

	/* -------------------setters -------------------------*/

    public void setDecimalDigits(int x,int y) {
        // Writes the digit counts into the current data holder and clears its maxVolume. Nothing
        // is redrawn here, and the values are read by the next onDraw.
        data.maxVolume = 0;
        data.priceScale = x;
        data.volumeScale = y;
    }

    /**
     * Replaces one side in place, keeping zoom and decimal settings, then refreshes the layout.
     */
    public void setLeftData(List<DepthPoint> leftData) {
        data.setBids(leftData);
        refreshData();
    }

    public void setRightData(List<DepthPoint> rightData) {
        data.setAsks(rightData);
        refreshData();
    }

    /**
     * Colour setters only store values. They take effect on the next draw, since none of them
     * invalidates the view.
     */
    public void setCrossLineColor(int crossLineColor) {
        this.crossLineColor = crossLineColor;
    }

    /**
     * Same two fields as setBrokenLineColor: the buy and sell step-line and legend colours.
     */
    public void setBuySellLineColor(int color1, int color2) {
        lineColor = color1;
        line2Color = color2;
    }

    public void setBrokenLineColor(int color1, int color2) {
        lineColor = color1;
        line2Color = color2;
    }

    /**
     * Same four fields as setBuySellGradColor: the start and end colours of each side's fill
     * gradient.
     */
    public void setGradientColor(int buyGradientStartColor, int buyGradientEndColor,
                                 int sellGradientStartColor, int sellGradientEndColor) {
        gradientStartColor = buyGradientStartColor;
        gradientEndColor = buyGradientEndColor;
        gradient2StartColor = sellGradientStartColor;
        gradient2EndColor = sellGradientEndColor;
    }

    public void setGridLineColor(int gridLineColor) {
        this.gridLineColor = gridLineColor;
    }

    public void setBuySellGradColor(int buyStart, int buyEnd,
                                    int sellStart, int sellEnd) {
        gradientStartColor = buyStart;
        gradientEndColor = buyEnd;
        gradient2StartColor = sellStart;
        gradient2EndColor = sellEnd;
    }

    /**
     * 设置数字的颜色
     *
     * @param fontColor 数字颜色
     */
    public void setFontColor(int fontColor) {
        this.fontColor = fontColor;
    }

    public void setFingerFontColorLineColor(int fingerFontColor) {
        this.fingerFontColor = fingerFontColor;
    }
}
