/*
 * Keeps the option positions that belong to the symbol on screen, stores them on the presenter and
 * passes them to the option trade screen. A response rejected by AppHelper.checkResponse leaves
 * the earlier positions in place.
 */
package io.bhex.app.trade.presenter;

import request.JsonParseCallback;
import io.bhex.app.trade.ui.BaseTradeFragment;
import io.bhex.app.trade.ui.OptionTradeFragment;
import io.bhex.sdk.trade.bean.OptionHoldOrderResponse;
import app.chars.AppHelper;

import java.util.ArrayList;
import java.util.List;

public final class OptionHoldOrderCallback extends JsonParseCallback {

    public final OptionTradePresenter presenter;


    // ===================== constructor =====================

    public OptionHoldOrderCallback(OptionTradePresenter presenter) {
        this.presenter = presenter;
    }


    // ===================== contract =====================

    @Override
    public final void onSuccess(Object obj) {
        OptionTradePresenter presenter = this.presenter;
        OptionHoldOrderResponse optionHoldOrderResponse = (OptionHoldOrderResponse)obj;
        // Any exception in this block is swallowed, including one from the casts of getUI. If it
        // occurs before the assignment below, presenter.positions keeps its old list.
        try {
            if (!AppHelper.checkResponse(optionHoldOrderResponse,true)) return;

            // 只保留当前交易对的持仓
            List<OptionHoldOrderResponse.OptionHoldOrderBean> arrayList = new ArrayList<>();
            // Entries are matched to the screen's symbolId ignoring case, and null entries are
            // skipped.
            for (int i = 0; i < optionHoldOrderResponse.array.size(); i++) {
                OptionHoldOrderResponse.OptionHoldOrderBean optionHoldOrderBean = optionHoldOrderResponse.array.get(i);
                if (optionHoldOrderBean != null && optionHoldOrderBean.symbolId.equalsIgnoreCase(
                        ((BaseTradeFragment)presenter.getUI()).symbolId)) {
                    arrayList.add(optionHoldOrderBean);
                }
            }
            // The filtered list replaces presenter.positions and is not merged with it, so an
            // empty result clears the earlier positions.
            presenter.positions = arrayList;
            ((OptionTradeFragment)presenter.getUI())
                    .updateHoldOrders(presenter.positions);
        } catch (Exception ignored) {
        }
    }
}
