/*
 * Ticker reply handler for the option order helper. It finds the ticker for the held order's
 * symbol and writes its formatted c value to the helper's price view.
 */
package io.bhex.app.trade.ui;

import android.text.TextUtils;

import io.bhex.app.utils.AppUtils;
import io.bhex.sdk.quote.bean.TickerBean;
import io.bhex.sdk.quote.bean.TickerListBean;

import request.JsonParseCallback;

import java.util.List;

public final class OptionTickerUpdateCallback extends JsonParseCallback {
    public final OptionOrderHelper owner;

    public OptionTickerUpdateCallback(OptionOrderHelper orderEntryForm) {
        owner = orderEntryForm;
    }

    @Override
    public void onSuccess(Object tickerListBean2) {
        TickerListBean tickerListBean = (TickerListBean)tickerListBean2;
        // A reply with null data changes nothing; the reply itself must be non-null.
        List<TickerBean> data = tickerListBean.getData();
        if (null != data) {
            for (TickerBean ticker : data) {
                String sid = ticker.getS();
                // Only an exact, case-sensitive id match is used, and with several matches the
                // last one is shown. holdOrder must be non-null.
                if (!TextUtils.isEmpty(sid) && sid.equals(owner.holdOrder.symbolId)) {
                    // The price is formatted with owner.precision through AppUtils.formatPrice.
                    owner.priceView.setText(AppUtils.formatPrice(owner.precision, ticker.getC()));
                }
            }
        }
    }
}
