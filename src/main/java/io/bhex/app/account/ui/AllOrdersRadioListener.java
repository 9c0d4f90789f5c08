/*
 * Writes the chosen radio option into the filter of whichever order tab is active. filterType 0
 * sets the buy/sell side; any other value sets the price mode. It only updates entrustFilter or
 * historyFilter and starts no reload itself.
 */
package io.bhex.app.account.ui;

import android.widget.RadioGroup;

import com.ie.exchange.R;

public final class AllOrdersRadioListener implements RadioGroup.OnCheckedChangeListener {

    public final int filterType;
    public final AllOrdersActivity activity;

    public AllOrdersRadioListener(AllOrdersActivity activity, int filterType) {
        this.filterType = filterType;
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // Two listener kinds share this class: filterType 0 handles the side group, and every
        // other filterType is treated as the price-mode group.
        switch (filterType) {
            case 0: {
                AllOrdersActivity activity = this.activity;
                // side
                if (activity.isEntrustPage) {
                    // The empty string stands for no side filter. A checkedId that matches none of
                    // the three ids leaves the filter unchanged.
                    if (checkedId == R.id.order_status_all) {
                        activity.entrustFilter.orderStatus = "";
                    } else if (checkedId == R.id.order_status_buy) {
                        activity.entrustFilter.orderStatus = "BUY";
                    } else if (checkedId == R.id.order_status_sell) {
                        activity.entrustFilter.orderStatus = "SELL";
                    }
                } else {
                    // The history tab gets the same mapping, read from isEntrustPage at click time
                    // rather than at construction.
                    if (checkedId == R.id.order_status_all) {
                        activity.historyFilter.orderStatus = "";
                    } else if (checkedId == R.id.order_status_buy) {
                        activity.historyFilter.orderStatus = "BUY";
                    } else if (checkedId == R.id.order_status_sell) {
                        activity.historyFilter.orderStatus = "SELL";
                    }
                }
                return;
            }
            default: {
                AllOrdersActivity activity = this.activity;
                // price mode
                if (activity.isEntrustPage) {
                    // An empty priceMode means all modes. LIMIT and MARKET are the literal values
                    // stored in the filter.
                    switch (checkedId) {
                        case R.id.price_mode_all:
                            activity.entrustFilter.priceMode = "";
                            break;
                        case R.id.price_mode_limited:
                            activity.entrustFilter.priceMode = "LIMIT";
                            break;
                        case R.id.price_mode_market:
                            activity.entrustFilter.priceMode = "MARKET";
                            break;
                        // Unknown ids are ignored, so the previous price mode is kept.
                        default:
                            break;
                    }
                } else {
                    switch (checkedId) {
                        case R.id.price_mode_all:
                            activity.historyFilter.priceMode = "";
                            break;
                        case R.id.price_mode_limited:
                            activity.historyFilter.priceMode = "LIMIT";
                            break;
                        case R.id.price_mode_market:
                            activity.historyFilter.priceMode = "MARKET";
                            break;
                        default:
                            break;
                    }
                }
                return;
            }
        }
    }
}
