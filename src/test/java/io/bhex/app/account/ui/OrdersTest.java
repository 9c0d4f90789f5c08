package io.bhex.app.account.ui;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.ie.exchange.R;

import org.junit.Test;

import java.math.BigDecimal;

import io.bhex.app.utils.NavigationUtils;
import io.bhex.sdk.trade.bean.OrderBean;

/** The orders hub (ACC-61) and the spot orders: a current order cancelled (ACC-62), then in the history with its detail (ACC-63). */
public class OrdersTest extends AssetScreensTest {

    @Test
    public void anOpenSpotOrderIsCancelledThenShowsInTheHistory() {
        MyAssetFragment assets = openAssets();
        // Earlier the user placed a limit buy of 0.1 BTC at 40000.
        JsonObject placed = limitBuy("mapi/order/create");

        // The asset page's orders button.
        NavigationUtils.goToOrders(assets.getActivity());
        NewAllOrdersActivity hub = nextOf(assets.getActivity(), NewAllOrdersActivity.class);
        click(hub.findViewById(R.id.trade_orders_layout));
        AllOrdersActivity orders = nextOf(hub, AllOrdersActivity.class);
        EntrustOrdersFragment open = fragment(orders, EntrustOrdersFragment.class);
        waitFor("the open order", () -> open.openOrdersAdapter.getData().size() == 1);
        click(row(open.recyclerView, 0).findViewById(R.id.btnCancelOrder));
        waitFor("the cancel", () -> server.orders.get(placed.get("orderId").getAsString()).get("status").getAsString().equals("CANCELED"));
        assertEquals(0, new BigDecimal("10000").compareTo(user.balances.get("USDT")[0]));
        waitFor("the emptied list", () -> open.openOrdersAdapter.getData().isEmpty());

        orders.tabLayout.getTabAt(1).select();
        HistoryEntrustOrderFragment past = fragment(orders, HistoryEntrustOrderFragment.class);
        // Pulled down, the history loads again.
        past.refreshLayout.autoRefresh();
        advance(500);
        waitFor("the order in the history", () -> past.adapter.getData().size() == 1);
        clickRow(past.recyclerView, 0);
        OrderDetailActivity detail = nextOf(orders, OrderDetailActivity.class);
        assertEquals(placed.get("orderId").getAsString(), ((OrderBean) detail.getIntent().getSerializableExtra("order")).getOrderId());
    }
}
