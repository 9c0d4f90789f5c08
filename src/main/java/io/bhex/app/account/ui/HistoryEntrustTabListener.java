/*
 * Switches the history order list between its two tabs. Tab 0 shows general orders and tab 1 shows
 * plan orders. Each switch sets the fragment's orderType, puts the matching adapter on the
 * recycler view, and reloads that kind of order through the presenter. orderType is always set
 * before the load call, and any other tab position is ignored.
 */
package io.bhex.app.account.ui;

import io.bhex.app.account.presenter.OpenOrderListPresenter;
import io.bhex.app.utils.TabPositionListener;
import io.bhex.sdk.enums.ORDER_TYPE;

public final class HistoryEntrustTabListener implements TabPositionListener {
    public final HistoryEntrustOrderFragment fragment;

    public HistoryEntrustTabListener(HistoryEntrustOrderFragment historyEntrustOrderFragment) {
        this.fragment = historyEntrustOrderFragment;
    }

    @Override
    public final void onPositionSelected(int i) {
        HistoryEntrustOrderFragment historyEntrustOrderFragment = this.fragment;
        if (i == 0) {
            historyEntrustOrderFragment.orderType = ORDER_TYPE.ORDER_TYPE_HISTOREY_GENERAL_ENTRUSTMENT.getOrderType();
            historyEntrustOrderFragment.recyclerView.setAdapter(historyEntrustOrderFragment.adapter);
            historyEntrustOrderFragment.presenter.loadOpenOrders(false);
        } else if (i == 1) {
            historyEntrustOrderFragment.orderType = ORDER_TYPE.ORDER_TYPE_HISTOREY_PLANNING_ENTRUSTMENT.getOrderType();
            historyEntrustOrderFragment.recyclerView.setAdapter(historyEntrustOrderFragment.planAdapter);
            historyEntrustOrderFragment.presenter.loadPlanOrders(false);
        }
    }
}
