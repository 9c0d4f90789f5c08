package io.bhex.app.account.ui;

import io.bhex.app.utils.TabPositionListener;
import io.bhex.sdk.enums.ORDER_TYPE;

/**
 * Switches the margin order history between its tabs: position 0 shows ordinary orders, 1 trigger
 * orders; any other position is ignored. The order type, the adapter and the load change together.
 */
public final class MarginOrderTabListener implements TabPositionListener {
    public final HistoryMarginOrderFragment fragment;

    public MarginOrderTabListener(HistoryMarginOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositionSelected(int position) {
        if (position == 0) {
            fragment.orderType = ORDER_TYPE.ORDER_TYPE_GENERAL_ENTRUSTMENT.getOrderType();
            fragment.recyclerView.setAdapter(fragment.historyEntrustAdapter);
            fragment.presenter.loadOpenOrders(false);
        } else if (position == 1) {
            fragment.orderType = ORDER_TYPE.ORDER_TYPE_PLANNING_ENTRUSTMENT.getOrderType();
            fragment.recyclerView.setAdapter(fragment.planOrdersAdapter);
            fragment.presenter.loadPlanOrders(false);
        }
    }
}
