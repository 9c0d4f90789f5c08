/*
 * Handles taps on child views of a futures entrust order row. The revoke button opens a
 * cancel-order dialog. The edit-price icon opens a modify-price dialog prefilled with the order's
 * trigger price and its symbol's price digits. Each dialog receives a handler object that holds
 * this listener and the tapped order.
 */
package io.bhex.app.account.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ie.exchange.R;

import io.bhex.app.utils.AppUtils;
import io.bhex.app.utils.DialogHelper;
import io.bhex.sdk.trade.futures.bean.FuturesOrderResponse;

import app.handler.CallbackDispatcher;
import app.util4.MultiTypeHelper;

public final class EntrustOrderChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final FuturesEntrustOrderFragment fragment;
    /**
     * Is 0 when the fragment had no projectId argument; only then can the price be edited.
     */
    public final long projectId;

    public EntrustOrderChildClickListener(FuturesEntrustOrderFragment fragment, long projectId) {
        this.fragment = fragment;
        this.projectId = projectId;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        FuturesOrderResponse futuresOrderResponse =
                (FuturesOrderResponse) adapter.getData().get(position);
        int id = view.getId();
        androidx.fragment.app.Fragment futuresEntrustOrderFragment = this.fragment;
        if (id == R.id.revoke_order) {
            DialogHelper.showCancelOrderDialog(futuresEntrustOrderFragment.getActivity(), new CallbackDispatcher(
                    this, futuresOrderResponse, 12, false));
        } else if (view.getId() == R.id.ivEditPrice && this.projectId == 0) {
            DialogHelper.showModifyPriceDialog(futuresEntrustOrderFragment.getActivity(),
                    futuresOrderResponse.getTriggerPrice(), AppUtils.getSymbolPriceDigits(futuresOrderResponse.getSymbolId()),
                    futuresOrderResponse.getSymbolId(), new MultiTypeHelper(
                            12, this, futuresOrderResponse));
        }
    }
}
