/*
 * Switches the margin history order list between its two tabs. Tab 0 shows general orders with
 * historyEntrustAdapter, and tab 1 shows plan orders with planOrdersAdapter. Each switch sets
 * orderType, then swaps the adapter, then asks the presenter to reload. Any other position leaves
 * the list unchanged.
 */
package io.bhex.app.account.ui;

import io.bhex.app.account.presenter.MarginOrderPresenter;
import io.bhex.app.utils.TabPositionListener;
import io.bhex.sdk.enums.ORDER_TYPE;

public final class HistoryMarginTabListener implements TabPositionListener {
    public final HistoryMarginOrderFragment fragment;

    public HistoryMarginTabListener(HistoryMarginOrderFragment historyMarginOrderFragment) {
        this.fragment = historyMarginOrderFragment;
    }

    @Override
    public final void onPositionSelected(int i) {
        HistoryMarginOrderFragment historyMarginOrderFragment = this.fragment;
        if (i == 0) {
            historyMarginOrderFragment.orderType = ORDER_TYPE.ORDER_TYPE_HISTOREY_GENERAL_ENTRUSTMENT.getOrderType();
            historyMarginOrderFragment.recyclerView.setAdapter(historyMarginOrderFragment.historyEntrustAdapter);
            historyMarginOrderFragment.presenter.loadOpenOrders(false);
        } else if (i == 1) {
            historyMarginOrderFragment.orderType = ORDER_TYPE.ORDER_TYPE_HISTOREY_PLANNING_ENTRUSTMENT.getOrderType();
            historyMarginOrderFragment.recyclerView.setAdapter(historyMarginOrderFragment.planOrdersAdapter);
            historyMarginOrderFragment.presenter.loadPlanOrders(false);
        }
    }
}
