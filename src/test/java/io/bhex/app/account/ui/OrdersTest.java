package io.bhex.app.account.ui;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ie.exchange.R;

import org.junit.Test;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import io.bhex.app.utils.NavigationUtils;
import io.bhex.sdk.trade.bean.OrderBean;

/** The orders hub (ACC-61) and the spot orders: a current order cancelled (ACC-62), then in the history with its detail, and a trigger order's detail (ACC-63). */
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

    @Test
    public void aCancelledTriggerOrderOpensItsDetailFromTheHistory() {
        MyAssetFragment assets = openAssets();
        Map<String, String> order = new HashMap<>();
        order.put("symbol_id", "BTCUSDT");
        order.put("side", "buy");
        order.put("type", "limit");
        order.put("price", "40000");
        order.put("trigger_price", "41000");
        order.put("quantity", "0.1");
        String orderId = server.call(user, "mapi/order/plan_spot/create", order).get("orderId").getAsString();
        server.call(user, "mapi/order/plan_spot/cancel", java.util.Collections.singletonMap("order_id", orderId));

        NavigationUtils.goToOrders(assets.getActivity());
        NewAllOrdersActivity hub = nextOf(assets.getActivity(), NewAllOrdersActivity.class);
        click(hub.findViewById(R.id.trade_orders_layout));
        AllOrdersActivity orders = nextOf(hub, AllOrdersActivity.class);
        orders.tabLayout.getTabAt(1).select();
        HistoryEntrustOrderFragment past = fragment(orders, HistoryEntrustOrderFragment.class);
        past.tabLayout.getTabAt(1).select();
        waitFor("the trigger order in the history", () -> past.planAdapter.getData().size() == 1);
        clickRow(past.recyclerView, 0);
        PlanOrderDetailActivity detail = nextOf(orders, PlanOrderDetailActivity.class);
        assertEquals(orderId, ((TextView) detail.findViewById(R.id.detail_order_id)).getText().toString());
        assertEquals(detail.getString(R.string.string_order_status_entrust_canceled), detail.statusView.getText().toString());
    }
}
