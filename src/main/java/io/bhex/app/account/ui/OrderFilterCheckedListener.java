/*
 * Copies a radio choice into the filter of the page the orders screen is showing, chosen by mode.
 * Mode 0 sets orderStatus, and mode 1 sets priceMode. Any other mode only casts the activity to
 * MarginRepayHistoryActivity. The listener only writes the filter field and reloads nothing, so
 * the change takes effect when other code next reads that filter.
 */
package io.bhex.app.account.ui;

import android.widget.RadioGroup;

import com.ie.exchange.R;

import io.bhex.app.base.BaseActivity;
import io.bhex.app.margin.ui.MarginRepayHistoryActivity;

public final class OrderFilterCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final int mode;
    public final BaseActivity activity;

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        AllMarginOrdersActivity ordersActivity;
        MarginRepayHistoryActivity repayActivity;
        switch(this.mode) {
            case 0:
                // Modes 0 and 1 require an AllMarginOrdersActivity; any other activity type makes
                // this cast throw ClassCastException.
                ordersActivity = ((AllMarginOrdersActivity)this.activity);
                // pageIndex picks the target. Page 0 writes currentOrdersFilter, page 1 writes
                // historyOrdersFilter, page 2 writes historyDealsFilter, and any other page
                // returns with nothing changed.
                if(ordersActivity.pageIndex != 0) {
                    if(ordersActivity.pageIndex != 1) {
                        if(ordersActivity.pageIndex != 2) {
                            return;
                        }

                        // Example: on page 2 with order_status_sell checked,
                        // historyDealsFilter.orderStatus becomes "SELL", and the method returns
                        // before the outer switches run.
                        switch(checkedId) {
                            case R.id.order_status_all:
                                ordersActivity.historyDealsFilter.orderStatus = "";
                                return;
                            case R.id.order_status_buy:
                                ordersActivity.historyDealsFilter.orderStatus = "BUY";
                                return;
                            case R.id.order_status_sell:
                                ordersActivity.historyDealsFilter.orderStatus = "SELL";
                                return;
                        }
                    }

                    // This switch is reached on page 1, or from page 2 when no case above matched.
                    // It tests the same ids, so that fall-through matches nothing here either.
                    switch(checkedId) {
                        case R.id.order_status_all:
                            ordersActivity.historyOrdersFilter.orderStatus = "";
                            return;
                        case R.id.order_status_buy:
                            ordersActivity.historyOrdersFilter.orderStatus = "BUY";
                            return;
                        case R.id.order_status_sell:
                            ordersActivity.historyOrdersFilter.orderStatus = "SELL";
                            return;
                    }
                }

                // This switch is reached on page 0, or by fall-through from pages 1 and 2 with an
                // unmatched id. In that case the id matches no case, and no filter is written.
                switch(checkedId) {
                    case R.id.order_status_all:
                        ordersActivity.currentOrdersFilter.orderStatus = "";
                        return;
                    case R.id.order_status_buy:
                        ordersActivity.currentOrdersFilter.orderStatus = "BUY";
                        return;
                    case R.id.order_status_sell:
                        ordersActivity.currentOrdersFilter.orderStatus = "SELL";
                        return;
                    default:
                        break;
                }

                break;
            case 1:
                // Mode 1 uses the same page mapping and fall-through as mode 0. price_mode_all
                // stores "", price_mode_limited stores "LIMIT", and price_mode_market stores
                // "MARKET" in priceMode.
                ordersActivity = ((AllMarginOrdersActivity)this.activity);
                if(ordersActivity.pageIndex != 0) {
                    if(ordersActivity.pageIndex != 1) {
                        if(ordersActivity.pageIndex != 2) {
                            return;
                        }

                        switch(checkedId) {
                            case R.id.price_mode_all:
                                ordersActivity.historyDealsFilter.priceMode = "";
                                return;
                            case R.id.price_mode_limited:
                                ordersActivity.historyDealsFilter.priceMode = "LIMIT";
                                return;
                            case R.id.price_mode_market:
                                ordersActivity.historyDealsFilter.priceMode = "MARKET";
                                return;
                        }
                    }

                    switch(checkedId) {
                        case R.id.price_mode_all:
                            ordersActivity.historyOrdersFilter.priceMode = "";
                            return;
                        case R.id.price_mode_limited:
                            ordersActivity.historyOrdersFilter.priceMode = "LIMIT";
                            return;
                        case R.id.price_mode_market:
                            ordersActivity.historyOrdersFilter.priceMode = "MARKET";
                            return;
                    }
                }

                switch(checkedId) {
                    case R.id.price_mode_all:
                        ordersActivity.currentOrdersFilter.priceMode = "";
                        return;
                    case R.id.price_mode_limited:
                        ordersActivity.currentOrdersFilter.priceMode = "LIMIT";
                        return;
                    case R.id.price_mode_market:
                        ordersActivity.currentOrdersFilter.priceMode = "MARKET";
                        return;
                    default:
                        break;
                }

                break;
            default:
                // Only the activity type is checked; the repay options change nothing here.
                repayActivity = ((MarginRepayHistoryActivity)this.activity);
                break;
        }
    }

    public OrderFilterCheckedListener(BaseActivity activity, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }
}
