/*
 * Switches the margin fragment's order list between general history orders (tab 0) and plan
 * history orders (tab 1). Each tab sets both historyOrderType and orderType, swaps in the matching
 * adapter, passes the type to the presenter and then loads that list. Any other tab index does
 * nothing.
 */
package io.bhex.app.trade.ui;

import io.bhex.app.trade.presenter.MarginTradePresenter;
import io.bhex.sdk.enums.ORDER_TYPE;
import com.flyco.tablayout.listener.OnTabSelectListener;

public final class HistoryOrderTypeTabListener implements OnTabSelectListener {


    public final MarginTradeFragment fragment;

    public HistoryOrderTypeTabListener(MarginTradeFragment marginTradeFragment) {
        this.fragment = marginTradeFragment;
    }

    /**
     * The presenter is given the new type before loading, so the load applies to the list that is
     * now selected.
     */
    @Override
    public final void onTabSelect(int i) {
        MarginTradeFragment marginTradeFragment = this.fragment;

        if (i == 0) {
            marginTradeFragment.historyOrderType = ORDER_TYPE.ORDER_TYPE_HISTOREY_GENERAL_ENTRUSTMENT.getOrderType();
            marginTradeFragment.orderType = marginTradeFragment.historyOrderType;
            marginTradeFragment.recyclerView.setAdapter(marginTradeFragment.historyEntrustAdapter);
            marginTradeFragment.presenter.dispatchOrdersByType(marginTradeFragment.historyOrderType);
            marginTradeFragment.presenter.loadHistoryOrders(false);
        } else if (i == 1) {
            marginTradeFragment.historyOrderType = ORDER_TYPE.ORDER_TYPE_HISTOREY_PLANNING_ENTRUSTMENT.getOrderType();
            marginTradeFragment.orderType = marginTradeFragment.historyOrderType;
            marginTradeFragment.recyclerView.setAdapter(marginTradeFragment.historyPlanOrdersAdapter);
            marginTradeFragment.presenter.dispatchOrdersByType(marginTradeFragment.historyOrderType);
            marginTradeFragment.presenter.loadPlanOrders(false);
        }
    }

    /**
     * Reselecting the current tab neither reloads nor swaps the list.
     */
    @Override
    public final void onTabReselect(int i) {
    }
}
