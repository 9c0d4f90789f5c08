/*
 * Switches the host's order list when the pager changes page: 0 shows ordinary open orders, 1 plan
 * orders and 2 history. Each page sets currentOrderType, swaps the recycler adapter, asks the
 * presenter to refresh for that type, and toggles the dividers and the second-tab row. Page 2 uses
 * historyOrderType, set by OrderTypeTabListener, to choose between ordinary and plan history.
 * Pages beyond 2 change nothing.
 */
package io.bhex.app.trade.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.ie.exchange.R;

import io.bhex.sdk.enums.ORDER_TYPE;

public final class OrderTypePageListener implements ViewPager.OnPageChangeListener {
    public final CoinTradeFragment host;

    public OrderTypePageListener(CoinTradeFragment host) {
        this.host = host;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        CoinTradeFragment fragment = host;
        // Pages 0 and 1 hide the history sub-tab row, show the order operate controls and call
        // updateRevokeAllButton after the new type is stored.
        if (position == 0) {
            fragment.currentOrderType = ORDER_TYPE.ORDER_TYPE_GENERAL_ENTRUSTMENT.getOrderType();
            fragment.updateRevokeAllButton();
            fragment.statusLayout.findView(R.id.orderTabDivider).setVisibility(View.VISIBLE);
            fragment.statusLayout.findView(R.id.secondTabDivider).setVisibility(View.VISIBLE);
            fragment.statusLayout.findView(R.id.secondTabLinear).setVisibility(View.GONE);

            fragment.recyclerView.setAdapter(fragment.openOrdersAdapter);
            fragment.presenter.refreshByOrderType(fragment.currentOrderType);

            fragment.setOrderOperateVisible(true);
        } else if (position == 1) {
            // 计划
            fragment.currentOrderType = ORDER_TYPE.ORDER_TYPE_PLANNING_ENTRUSTMENT.getOrderType();
            fragment.updateRevokeAllButton();
            fragment.statusLayout.findView(R.id.orderTabDivider).setVisibility(View.VISIBLE);
            fragment.statusLayout.findView(R.id.secondTabDivider).setVisibility(View.VISIBLE);
            fragment.statusLayout.findView(R.id.secondTabLinear).setVisibility(View.GONE);
            fragment.recyclerView.setAdapter(fragment.planOrdersAdapter);
            fragment.presenter.refreshByOrderType(fragment.currentOrderType);
            // Only the plan page also loads the order summary.
            fragment.presenter.loadOrderSummary();
            fragment.setOrderOperateVisible(true);

        } else if (position == 2) {
            // The history page shows the sub-tab row, hides the second divider and the operate
            // controls, and does not call updateRevokeAllButton.
            fragment.statusLayout.findView(R.id.orderTabDivider).setVisibility(View.VISIBLE);
            fragment.statusLayout.findView(R.id.secondTabDivider).setVisibility(View.GONE);
            fragment.statusLayout.findView(R.id.secondTabLinear).setVisibility(View.VISIBLE);
            fragment.setOrderOperateVisible(false);

            // historyOrderType holds the last history sub-tab, so returning to page 2 reopens it.
            // Any value other than ordinary history falls through to plan history. Ordinary
            // history loads with loadOrderHistory(false) and plan history with
            // loadPlanOrders(false).
            if (fragment.historyOrderType == ORDER_TYPE.ORDER_TYPE_HISTOREY_GENERAL_ENTRUSTMENT.getOrderType()) {
                fragment.currentOrderType = ORDER_TYPE.ORDER_TYPE_HISTOREY_GENERAL_ENTRUSTMENT.getOrderType();
                fragment.recyclerView.setAdapter(fragment.historyEntrustAdapter);
                fragment.presenter.refreshByOrderType(fragment.currentOrderType);
                fragment.presenter.loadOrderHistory(false);
            } else {
                fragment.currentOrderType = ORDER_TYPE.ORDER_TYPE_HISTOREY_PLANNING_ENTRUSTMENT.getOrderType();
                fragment.recyclerView.setAdapter(fragment.historyPlanOrdersAdapter);
                fragment.presenter.refreshByOrderType(fragment.currentOrderType);
                fragment.presenter.loadPlanOrders(false);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
