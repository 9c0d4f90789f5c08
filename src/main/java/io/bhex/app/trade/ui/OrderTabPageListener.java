/*
 * Switches a MarginTradeFragment between its three order lists when the user pages its ViewPager.
 * Each page sets the fragment's orderType, swaps in the matching adapter, tells the presenter the
 * type, and sets whether the order controls are shown. The history page also picks its list from
 * the fragment's historyOrderType and shows its sub-tab row. The scroll callbacks are left empty
 * because only the final page selection matters.
 */
package io.bhex.app.trade.ui;

import android.view.View;
import androidx.viewpager.widget.ViewPager;

import com.ie.exchange.R;

import io.bhex.app.trade.presenter.MarginTradePresenter;
import io.bhex.sdk.enums.ORDER_TYPE;

public final class OrderTabPageListener implements ViewPager.OnPageChangeListener {
    public final MarginTradeFragment host;

    public OrderTabPageListener(MarginTradeFragment brokerListFragment) {
        this.host = brokerListFragment;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
    }

    /**
     * Page 0 shows open orders, 1 plan orders, 2 history. Other indexes change nothing. orderType
     * is set before setOrderType so the presenter receives the new type.
     */
    @Override
    public final void onPageSelected(int i) {
        MarginTradeFragment brokerListFragment = this.host;
        if (i == 0) {
            brokerListFragment.orderType = ORDER_TYPE.ORDER_TYPE_GENERAL_ENTRUSTMENT.getOrderType();
            // The history sub-tab row is hidden outside the history page.
            brokerListFragment.viewFinder.find(R.id.secondTabLinear).setVisibility(View.GONE);
            // The open orders page gets no explicit load here, unlike the plan page and the
            // history page.
            brokerListFragment.recyclerView.setAdapter(brokerListFragment.openOrdersAdapter);
            brokerListFragment.presenter.setOrderType(brokerListFragment.orderType);
            // Order controls are shown on the open and plan pages and hidden on history.
            brokerListFragment.setOrderOperateVisible(true);
            return;
        }
        if (i == 1) {
            brokerListFragment.orderType = ORDER_TYPE.ORDER_TYPE_PLANNING_ENTRUSTMENT.getOrderType();
            brokerListFragment.viewFinder.find(R.id.secondTabLinear).setVisibility(View.GONE);
            brokerListFragment.recyclerView.setAdapter(brokerListFragment.planOrdersAdapter);
            brokerListFragment.presenter.setOrderType(brokerListFragment.orderType);
            brokerListFragment.presenter.loadPlanningOrders();
            brokerListFragment.setOrderOperateVisible(true);
            return;
        }
        if (i == 2) {
            // The history sub-tabs appear only here.
            brokerListFragment.viewFinder.find(R.id.secondTabLinear).setVisibility(View.VISIBLE);
            brokerListFragment.setOrderOperateVisible(false);
            // Only the general history type picks general history. Any other stored value falls
            // through to plan history.
            if (brokerListFragment.historyOrderType == ORDER_TYPE.ORDER_TYPE_HISTOREY_GENERAL_ENTRUSTMENT.getOrderType()) {
                brokerListFragment.orderType = ORDER_TYPE.ORDER_TYPE_HISTOREY_GENERAL_ENTRUSTMENT.getOrderType();
                brokerListFragment.recyclerView.setAdapter(brokerListFragment.historyEntrustAdapter);
                brokerListFragment.presenter.setOrderType(brokerListFragment.orderType);
                brokerListFragment.presenter.loadHistoryOrders(false);
                return;
            }
            brokerListFragment.orderType = ORDER_TYPE.ORDER_TYPE_HISTOREY_PLANNING_ENTRUSTMENT.getOrderType();
            brokerListFragment.recyclerView.setAdapter(brokerListFragment.historyPlanOrdersAdapter);
            brokerListFragment.presenter.setOrderType(brokerListFragment.orderType);
            brokerListFragment.presenter.loadHistoryPlanningOrders(false);
        }
    }
}
