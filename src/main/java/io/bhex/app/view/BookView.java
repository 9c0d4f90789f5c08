/*
 * Draws one order-book row straight onto a canvas: a horizontal depth bar, the price at the left,
 * the volume or cumulative volume at the right, and a dot after the price when the entry has an
 * order marked. Colours, text sizes and bar settings come from XML attributes in the constructor,
 * and setBook can replace them per entry before it triggers the redraw. onMeasure sizes the row
 * from defaults that a parent can set through setViewWH, and onSizeChanged records the final size
 * that onDraw works against. Touches go to a GestureDetector.
 */
package io.bhex.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import app.depth.ViewGestureListener;

import com.ie.exchange.R;

import app.clicks.SelectionListener;

import android.view.GestureDetector;

import io.bhex.app.utils.AppUtils;

import book.BookEntry;

import app.di.DensityUtils;

import androidx.core.content.res.ResourcesCompat;

public class BookView extends View {
    public Paint paint;

    /**
     * Fraction of the row width the depth bar covers; 0.4 on a 300-px row gives a 120-px bar.
     */
    public float progress = 0;
    public int progressColor;

    public final float priceTextSize;
    public final float volumeTextSize;
    /**
     * 0 grows the bar from the left edge; any other value grows it from the right.
     */
    public int progressMode = 0;
    public BookEntry book;

    /**
     * onMeasure falls back on these when the spec is not EXACTLY; setViewWH overwrites them.
     */
    public int defaultWidth;
    public int defaultHeight;
    /**
     * Size that onDraw lays out against; 0 until onSizeChanged runs, because initData reads them
     * in the constructor before any layout.
     */
    public int viewWidth;
    public int viewHeight;
    public int bidColor;
    public int askColor;
    public final int volumeColor;
    public final float dotSize;
    public final float dotGap;

    public float paddingLeft;
    public float paddingTop;
    public float paddingRight;
    public float paddingBottom;

    public SelectionListener clickListener;
    public final GestureDetector gestureDetector;

    public BookView(Context context) {
        this(context, null);
    }

    public BookView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BookView(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        //默认宽
        this.defaultWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250, dm);
        //默认高
        this.defaultHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, dm);
        dotSize = DensityUtils.dp2px(2);
        dotGap = DensityUtils.dp2px(8);

        //获取自定义属性
        TypedArray at = context.obtainStyledAttributes(attrs, io.bhex.app.R.styleable.BookView);
        paddingLeft = at.getDimension(1, 0);
        paddingTop = at.getDimension(3, 0);
        paddingRight = at.getDimension(2, 0);
        paddingBottom = at.getDimension(0, 0);

        priceTextSize = at.getDimension(6, getResources().getDimension(R.dimen.font_12));
        volumeTextSize = at.getDimension(11, getResources().getDimension(R.dimen.font_12));

        bidColor = at.getColor(4, AppUtils.getDefaultPriceColor(getContext()));
        askColor = at.getColor(5, AppUtils.getDefaultPriceColor(getContext()));
        volumeColor = at.getColor(10, (AppUtils.isNightMode())
                ? getResources().getColor(R.color.ui_text_primary_xp_night) : getResources().getColor(R.color.ui_text_primary_xp));

        progressColor = at.getColor(7, AppUtils.getDefaultProgressColor(context));
        progress = at.getFloat(9, 0);
        progressMode = at.getInt(8, 0);
        at.recycle();

        // All content is painted in onDraw, so drawing is kept enabled for this view.
        setWillNotDraw(false);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        gestureDetector = new GestureDetector(context, new ViewGestureListener(1, this));

        // Overrides the left and right attribute values read above, so only setPaddingLeft and
        // setPaddingRight can change the horizontal insets.
        paddingRight = DensityUtils.dp2px(0f);
        paddingLeft = 0f;

        //初始化数据
        initData(context);
    }

    public BookEntry getBook() {
        return book;
    }

    public void setPaddingLeft(float paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    public void setPaddingTop(float paddingTop) {
        this.paddingTop = paddingTop;
    }

    public void setPaddingRight(float paddingRight) {
        this.paddingRight = paddingRight;
    }

    public void setPaddingBottom(float paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    private void initData(Context context) {
        paint = new Paint();
        Typeface typeface = ResourcesCompat.getFont(context, R.font.inter_regular);
        if (typeface != null) {
            paint.setTypeface(typeface);
        }

        // Lining, tabular figures give every digit the same advance, so numbers in neighbouring
        // rows line up column by column.
        paint.setFontFeatureSettings("lnum,tnum");
        paint.setLetterSpacing(-0.02f);
        viewHeight = getHeight();
        viewWidth = getWidth();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        //宽
        if (widthSpecMode == MeasureSpec.EXACTLY || widthSpecMode == MeasureSpec.AT_MOST) {
            widthSize = widthSize;
        } else {
            widthSize = defaultWidth;
        }
        //高
        if (heightSpecMode == MeasureSpec.EXACTLY) {
            heightSize = heightSize;
        } else if (heightSpecMode == MeasureSpec.AT_MOST) {
            // Under AT_MOST the row takes the smaller of its default and the offered height: a
            // default of 20 with 40 offered gives 20.
            heightSize = Math.min(defaultHeight, heightSize);
        } else {
            heightSize = defaultHeight;
        }
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;

    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Every event reaches the gesture detector first; the return value still comes from View's
        // own handling.
        gestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    /**
     * Only changes the defaults onMeasure falls back on; it requests no new layout.
     */
    public void setViewWH(int viewWidth, int viewHeight) {
        this.defaultWidth = viewWidth;
        this.defaultHeight = viewHeight;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setAntiAlias(true);
        //绘制进度条背景
        paint.setColor(progressColor);

        float progressRight = 0;
        float progressLeft = 0;
        // Mode 0 spans 0..width*progress, any other mode width*(1-progress)..width: width 300 and
        // progress 0.4 give 0..120 or 180..300. The bar leaves paddingTop and paddingBottom clear.
        if (progressMode == 0) {
            progressRight = viewWidth * progress;
        } else {
            progressRight = viewWidth;
            progressLeft = viewWidth * (1 - progress);
        }
        canvas.drawRect(progressLeft, paddingTop, progressRight, viewHeight - paddingBottom, paint);

        //绘制价格
        if (book != null) {

            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(priceTextSize);
            paint.setFakeBoldText(false);
            // A non-zero price colour on the entry wins; otherwise the bid or ask colour is chosen
            // by side.
            paint.setColor(book.getPriceColor() == 0 ? (book.isBid() ? this.bidColor : this.askColor) : book.getPriceColor());
            if (!TextUtils.isEmpty(book.getPrice())) {
                String price = AppUtils.formatNumber(book.getPrice());
                // The baseline sits at half the height plus half the text size, which roughly
                // centres the digits; viewHeight / 2 is integer division.
                canvas.drawText(price, paddingLeft, viewHeight / 2 + priceTextSize / 2, paint);
            }
        }

        if (book != null) {
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(volumeTextSize);
            paint.setFakeBoldText(false);

            paint.setColor(volumeColor);

            if (book.isShowCumulativeVolume()) {
                if (!TextUtils.isEmpty(book.getCumulativeVolume())) {
                    String price = AppUtils.formatNumber(book.getCumulativeVolume());
                    float textWidth = paint.measureText(price);
                    // Right-aligned: the measured text width plus paddingRight is subtracted from
                    // the row width.
                    canvas.drawText(price, viewWidth - textWidth - paddingRight, viewHeight / 2 + volumeTextSize / 2, paint);
                }
            } else {
                if (!TextUtils.isEmpty(book.getVolume())) {
                    String price = AppUtils.formatNumber(book.getVolume());
                    float textWidth = paint.measureText(price);
                    canvas.drawText(price, viewWidth - textWidth - paddingRight, viewHeight / 2 + volumeTextSize / 2, paint);
                }
            }
        }

//        绘制指定订单标记
        if (book != null && book.isHasOrderMarked()) {
            paint.setAntiAlias(true);
            paint.setColor(book.getPriceColor() == 0 ? (book.isBid() ? this.bidColor : this.askColor) : book.getPriceColor());
            String price = AppUtils.formatNumber(book.getPrice());
            // The paint still holds volumeTextSize here, so the dot's offset follows the price
            // width at that size.
            float textWidth = paint.measureText(price);

            if (!TextUtils.isEmpty(book.getPrice())) {
                // A circle of radius dotSize placed dotGap past the end of the price, its centre
                // half a dot below mid-height.
                canvas.drawCircle(paddingLeft + textWidth + dotGap, viewHeight / 2 + dotSize / 2, dotSize, paint);
            }
        }
    }

    /**
     * book must be non-null. A non-zero price or progress colour from the entry is stored in the
     * field, so it stays in use for later entries that carry 0.
     */
    public void setBook(BookEntry book) {
        this.book = book;
        if (book.getPriceColor() != 0) {
            if (book.isBid()) {
                this.bidColor = book.getPriceColor();
            } else {
                this.askColor = book.getPriceColor();
            }
        }
        if (book.getProgressColor() != 0) {
            this.progressColor = book.getProgressColor();
        }
        progress = book.getProgress();
        this.progressMode = book.getProgressMode();
        this.invalidate();
    }

    public void setOnClickLintener(SelectionListener clickListener) {
        this.clickListener = clickListener;
    }

}
