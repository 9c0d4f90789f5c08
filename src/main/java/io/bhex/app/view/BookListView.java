/*
 * Stacks a column of order-book rows around a latest-price row and passes a row selection on to
 * the trade screen. The constructor adds bidSize BookViews, the inflated price row, then askSize
 * BookViews, and keeps every BookView in bookViews. onMeasure splits the height left after the
 * price row evenly among bidSize + askSize rows and hands each row its width and height through
 * setViewWH. setBidAskSize moves the price row and changes the counts that division uses, without
 * adding or removing rows.
 */
package io.bhex.app.view;

import android.content.Context;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ie.exchange.R;

import app.clicks.BookItemListener;
import app.clicks.SelectionListener;

import io.bhex.app.trade.ui.BaseTradeFragment;

import java.util.ArrayList;

import book.BookEntry;

public class BookListView extends LinearLayout implements SelectionListener {

    /**
     * The constructor creates this many rows; after that the counts only drive the height division
     * and the price row's position.
     */
    public int bidSize = 16;
    public int askSize = 16;

    public final ArrayList<BookView> bookViews = new ArrayList<>();

    public BookItemListener itemListener;

    public final int defaultWidth;
    public final int defaultHeight;

    public final View latestPriceView;
    public final TextView averagePriceView;

    public BookListView(Context context) {
        this(context, null);
    }

    public BookListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BookListView(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        //默认宽
        this.defaultWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250, dm);
        //默认高
        this.defaultHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 21, dm);

        getHeight();
        latestPriceView = LayoutInflater.from(context).inflate(R.layout.merge_trade_latest_price_layout, null);

        averagePriceView = latestPriceView.findViewById(R.id.averagePrice);

        TextView markPrice = latestPriceView.findViewById(R.id.price2);

        averagePriceView.setOnClickListener(new androidx.appcompat.app.ScreenClickListener(12, this));

        for (int i = 0; i < bidSize; i++) {
            BookView bookView = new BookView(context);
            bookView.setPaddingTop(2);
            bookView.setPaddingBottom(2);
            // Provisional size; onMeasure replaces it with the computed row size.
            bookView.setViewWH(300, 75);
            bookView.setOnClickLintener(BookListView.this);
            this.addView(bookView);
            bookViews.add(bookView);
        }
        this.addView(latestPriceView);
        for (int i = 0; i < askSize; i++) {
            BookView bookView = new BookView(context);
            bookView.setPaddingTop(2);
            bookView.setPaddingBottom(2);
            bookView.setViewWH(300, 75);
            bookView.setOnClickLintener(BookListView.this);
            this.addView(bookView);
            bookViews.add(bookView);
        }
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
            heightSize = Math.min(defaultHeight, heightSize);
        } else {
            heightSize = defaultHeight;
        }

        // 700 px tall with a 60-px price row and 16 + 16 rows gives 640 / 32 = 20 px per row.
        // super.onMeasure has already measured the rows, so the new size applies when they are
        // next measured.
        int bookViewHeight = (heightSize - latestPriceView.getMeasuredHeight()) / (bidSize + askSize);
        for (BookView bookView : bookViews) {
            bookView.setViewWH(widthSize, bookViewHeight);
        }
        setMeasuredDimension(widthSize, heightSize);
    }

    /**
     * The price row moves to child index askSize, or to the top when askSize is 0; askSize 10
     * makes it the eleventh child. The counts are stored after the move for the next onMeasure.
     */
    public void setBidAskSize(int bidSize, int askSize) {
        if (bidSize == 0) {
            this.removeView(latestPriceView);
            this.addView(latestPriceView, askSize);
        } else if (askSize == 0) {
            this.removeView(latestPriceView);
            this.addView(latestPriceView, 0);
        } else {
            this.removeView(latestPriceView);
            this.addView(latestPriceView, askSize);
        }

        this.bidSize = bidSize;
        this.askSize = askSize;
    }

    @Override
    public void onSelectionChanged(BookEntry book, boolean isCancel) {
        if (itemListener != null) {
            // itemListener must be a BaseTradeFragment attached to an activity, since it is cast
            // and its activity's vibrator is used; each selection vibrates for 200 ms, and a
            // non-null book also copies its price into the fragment's price text.
            Vibrator vibrator = (Vibrator) ((BaseTradeFragment)itemListener).getActivity().getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(200);

            if (book != null) {
                ((BaseTradeFragment)itemListener).setPriceText(book.getPrice());
            }
        }
    }

    public void setOnItemLintener(BookItemListener linstener) {

        itemListener = linstener;
    }

    public int getBidSize() {
        return bidSize;
    }

    public int getAskSize() {
        return askSize;
    }
}
