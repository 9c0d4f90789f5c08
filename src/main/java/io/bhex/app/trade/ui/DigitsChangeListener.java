/*
 * Reacts when the order-book page or price-precision selection changes on a BaseTradeFragment. It
 * stores both indices, rebuilds and redraws the book, scrolls the list, and then refreshes prices
 * at the new precision.
 */
package io.bhex.app.trade.ui;

import io.bhex.app.kline.bean.PriceDigits;
import io.bhex.app.trade.presenter.EtfPricePresenter;
import app.callback3.ProgressCallback;

public final class DigitsChangeListener implements ProgressCallback {

    public final BaseTradeFragment fragment;

    public DigitsChangeListener(BaseTradeFragment baseTradeFragment) {
        this.fragment = baseTradeFragment;
    }

    /**
     * i is the page index and i2 is the digit index into digitsItems. When digitsItems is not
     * empty, i2 must be inside its range or get throws IndexOutOfBoundsException.
     */
    @Override
    public final void onProgress(int i, int i2) {
        this.fragment.pageIndex = i;
        this.fragment.digitIndex = i2;
        // The rows are rebuilt and redrawn before scrolling, so the scroll target exists in the
        // new list.
        this.fragment.initBookRows();
        this.fragment.refreshBookList();
        // Page 1 scrolls to row 12, and pages 0 and 2 scroll to row 0. Any other page index leaves
        // the scroll position unchanged.
        if (i == 0) {
            BaseTradeFragment baseTradeFragment = this.fragment;
            baseTradeFragment.moveToPosition(baseTradeFragment.bookList, 0);
        } else if (i == 1) {
            BaseTradeFragment baseTradeFragment2 = this.fragment;
            baseTradeFragment2.moveToPosition(baseTradeFragment2.bookList, 12);
        } else if (i == 2) {
            BaseTradeFragment baseTradeFragment3 = this.fragment;
            baseTradeFragment3.moveToPosition(baseTradeFragment3.bookList, 0);
        }
        // The presenter must be an EtfPricePresenter, or the cast throws ClassCastException.
        // refreshPrice runs only after minDigitText holds the chosen precision.
        if (!this.fragment.digitsItems.isEmpty()) {
            this.fragment.minDigitText = ((PriceDigits.DigitsItem) this.fragment.digitsItems.get(i2)).getDigits();
            ((EtfPricePresenter) this.fragment.presenter).refreshPrice();
        }
    }
}
