/*
 * Fills the futures close-order form from a ticker list response. It finds the ticker whose symbol
 * matches the helper's position and stores its last price. That price goes into the price input
 * and sets the closable quantity. The derived quantity is then shown in both the available and
 * total text views.
 */
package io.bhex.app.trade.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import request.JsonParseCallback;
import io.bhex.app.utils.AppUtils;
import io.bhex.sdk.quote.bean.TickerBean;
import io.bhex.sdk.quote.bean.TickerListBean;

import java.util.List;

public final class TickerUpdateCallback extends JsonParseCallback {

    public final FuturesCloseOrderHelper owner;

    public final EditText priceInput;

    public final View container;

    public final TextView availableText;

    public final TextView totalText;

    public TickerUpdateCallback(FuturesCloseOrderHelper futuresCloseOrderHelper, EditText editText, View view, TextView textView, TextView textView2) {
        this.owner = futuresCloseOrderHelper;
        this.priceInput = editText;
        this.container = view;
        this.availableText = textView;
        this.totalText = textView2;
    }

    @Override
    public final void onSuccess(Object o) {
        List<TickerBean> data = ((TickerListBean) o).getData();
        // A response with no data list changes nothing.
        if (data != null) {
            for (TickerBean tickerBean : data) {
                String s = tickerBean.getS();
                // Tickers with an empty symbol are skipped. If several tickers match, the last one
                // processed sets the final values.
                if (!TextUtils.isEmpty(s) && s.equals(this.owner.position.getSymbolId())) {
                    // lastPrice is set first because bindCanCloseQuantity and formatQuantity both read it.
                    this.owner.lastPrice = tickerBean.getC();
                    this.priceInput.setText(this.owner.lastPrice);
                    FuturesCloseOrderHelper.bindCanCloseQuantity(this.owner, this.container, this.owner.position.getAvailable(), this.owner.lastPrice);
                    // One computed value from the position's available amount at the last price is
                    // shown in both the available and total fields.
                    String calcValue = AppUtils.formatQuantity(this.owner.coinPair, this.owner.position.getAvailable(), this.owner.lastPrice);
                    this.availableText.setText(calcValue);
                    this.totalText.setText(calcValue);
                }
            }
        }
    }
}
