/*
 * Handles the history sub-tabs: tab 0 is ordinary history and tab 1 plan history. Selecting one
 * stores its type in both historyOrderType and currentOrderType, so OrderTypePageListener reopens
 * it on page 2. The adapter is then swapped, the presenter refreshes, and history or plan orders
 * load with false.
 */
package io.bhex.app.trade.ui;

import io.bhex.sdk.enums.ORDER_TYPE;

public final class OrderTypeTabListener implements com.google.android.material.tabs.TabLayout.OnTabSelectedListener {
    public final CoinTradeFragment host;

    public OrderTypeTabListener(CoinTradeFragment host) {
        this.host = host;
    }

    /**
     * Reselecting or leaving a tab causes no reload.
     */
    @Override
    public void onTabReselected(com.google.android.material.tabs.TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(com.google.android.material.tabs.TabLayout.Tab tab) {
        int position = tab.getPosition();
        CoinTradeFragment fragment = host;
        // Positions other than 0 and 1 leave the list as it is.
        if (position == 0) {
            fragment.historyOrderType = ORDER_TYPE.ORDER_TYPE_HISTOREY_GENERAL_ENTRUSTMENT.getOrderType();
            fragment.currentOrderType = ORDER_TYPE.ORDER_TYPE_HISTOREY_GENERAL_ENTRUSTMENT.getOrderType();

            fragment.recyclerView.setAdapter(fragment.historyEntrustAdapter);
            fragment.presenter.refreshByOrderType(fragment.historyOrderType);
            fragment.presenter.loadOrderHistory(false);

        } else if (position == 1) {
            // 计划
            fragment.historyOrderType = ORDER_TYPE.ORDER_TYPE_HISTOREY_PLANNING_ENTRUSTMENT.getOrderType();
            fragment.currentOrderType = ORDER_TYPE.ORDER_TYPE_HISTOREY_PLANNING_ENTRUSTMENT.getOrderType();

            fragment.recyclerView.setAdapter(fragment.historyPlanOrdersAdapter);
            fragment.presenter.refreshByOrderType(fragment.historyOrderType);
            fragment.presenter.loadPlanOrders(false);

        }
    }

    @Override
    public void onTabUnselected(com.google.android.material.tabs.TabLayout.Tab tab) {

    }
}
