/*
 * Listener that opens an order list chosen by an index type. Null, empty or COIN opens the full
 * order list, while futures, option, margin, otc and COINPLUS open their own screens, all compared
 * case-insensitively.
 */
package io.bhex.app.main.bean;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import io.bhex.app.account.ui.AllMarginOrdersActivity;
import io.bhex.app.account.ui.AllOptionOrdersActivity;
import io.bhex.app.account.ui.AllOrdersActivity;
import io.bhex.app.finance.ui.CoinPlusOrdersActivity;
import io.bhex.app.utils.NavigationUtils;

import java.util.HashMap;

import util.StringUtils;
import app.support.Listener;

class OrderListAction extends Listener {
    final String indexType;
    final FragmentActivity activity;
    final HashMap paramsMap;
    public OrderListAction(String indexType, FragmentActivity activity, HashMap paramsMap) {
        this.indexType = indexType;
        this.activity = activity;
        this.paramsMap = paramsMap;
    }

    @Override
    public final void run() {
        // A non-empty type that matches none of the inner branches opens nothing.
        if(!TextUtils.isEmpty(indexType) && !indexType.equalsIgnoreCase("COIN")) {
            if(indexType.equalsIgnoreCase("futures")) {
                NavigationUtils.openFuturesOrders(activity);
            } else if(indexType.equalsIgnoreCase("option")) {
                StringUtils.startActivity(activity, AllOptionOrdersActivity.class);
            } else if(indexType.equalsIgnoreCase("margin")) {
                StringUtils.startActivity(activity, AllMarginOrdersActivity.class);
            } else if(indexType.equalsIgnoreCase("otc")) {
                // Only the otc branch reads paramsMap; ORDER_ID and ORDER_DIR must both be
                // non-empty, otherwise no screen opens.
                String orderId = (String)paramsMap.get("ORDER_ID");
                String orderDir = (String) paramsMap.get("ORDER_DIR");
                if(!TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(orderDir)) {
                    // Any direction other than BUY, e.g. SELL, passes isBuy as false.
                    boolean isBuy = orderDir.equalsIgnoreCase("BUY");
                    NavigationUtils.openOtcOrderDetail(activity, orderId, isBuy);
                }
            } else if(indexType.equalsIgnoreCase("COINPLUS")) {
                StringUtils.startActivity(activity, CoinPlusOrdersActivity.class);
            }
        } else {
            StringUtils.startActivity(activity, AllOrdersActivity.class);
        }
    }
}
