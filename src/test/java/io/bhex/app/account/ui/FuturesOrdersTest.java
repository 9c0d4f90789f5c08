/*
 * Drives the futures section of the orders hub end to end against the test server, with orders
 * placed straight through its API rather than on screen. Each test clears the user info, opens the
 * assets tab, goes to the orders hub and enters the futures screen, then picks a tab by index: 2
 * is the order history, 3 the trades, 4 the fund flow. Because the screens load asynchronously,
 * the tests poll with waitFor until adapters exist and hold the expected rows. They idle the main
 * looper after a tab switch before looking up that tab's fragment.
 */
package io.bhex.app.account.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.google.gson.JsonObject;
import com.ie.exchange.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import io.bhex.app.utils.NavigationUtils;
import io.bhex.sdk.trade.futures.bean.FuturesOrderResponse;

/** Futures orders from the orders hub: an open order cancelled after a confirm, then in the history, whose row opens its detail; a fill among the trades and in its detail with its deal value. */
public class FuturesOrdersTest extends AccountTestBase {

    @Test
    public void anOpenFuturesOrderIsCancelledAndItsDetailOpensFromTheHistory() {
        // The tests start with no stored user info, so none is left over from an earlier test.
        app.support.UserManager.getInstance().clearUserInfo();
        MyAssetFragment assets = AssetScreensTest.openAssets();
        Map<String, String> order = new HashMap<>();
        order.put("symbol_id", "BTC-SWAP-USDT");
        order.put("side", "BUY_OPEN");
        order.put("type", "LIMIT");
        order.put("price_type", "INPUT");
        order.put("price", "40000");
        order.put("quantity", "10");
        order.put("leverage", "10");
        // The limit buy is created directly as the test user, so the current-orders tab has
        // exactly one open order to show; its id is kept to check the server record and the detail
        // page.
        JsonObject placed = server.call(AssetScreensTest.user, "mapi/contract/order/create", order);
        String id = placed.get("orderId").getAsString();

        NavigationUtils.goToOrders(assets.getActivity());
        NewAllOrdersActivity hub = nextOf(assets.getActivity(), NewAllOrdersActivity.class);
        click(hub.findViewById(R.id.futures_orders_layout));
        AllFuturesOrdersActivity orders = nextOf(hub, AllFuturesOrdersActivity.class);
        FuturesEntrustOrderFragment current = AssetScreensTest.fragment(orders, FuturesEntrustOrderFragment.class);
        // The adapter is null until the first load, so both the null check and the single row are
        // waited for.
        waitFor("the open order", () -> current.adapter != null && current.adapter.getData().size() == 1);
        click(AssetScreensTest.row(current.recyclerView, 0).findViewById(R.id.revoke_order));
        // The cancel is sent only after the confirm dialog's positive button is pressed.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Success is judged from the server's stored order, whose status must become CANCELED.
        waitFor("the cancel", () -> server.futuresOrders.get(id).get("status").getAsString().equals("CANCELED"));

        // Selecting the history tab only queues the fragment change; idling the looper lets the
        // fragment exist before it is looked up.
        orders.tabLayout.getTabAt(2).select();
        shadowIdle();
        FuturesHistoryEntrustFragment history = AssetScreensTest.fragment(orders, FuturesHistoryEntrustFragment.class);
        waitFor("the order in the history", () -> history.adapter != null && history.adapter.getData().size() == 1);
        AssetScreensTest.clickRow(history.recyclerView, 0);
        ContractOrderDetailActivity detail = nextOf(orders, ContractOrderDetailActivity.class);
        // The detail page receives the order as the serialized "order" extra, so its id must equal
        // the one created.
        assertEquals(id, ((FuturesOrderResponse) detail.getIntent().getSerializableExtra("order")).getOrderId());
    }

    /** A filled market order is among the trades, and its detail lists its trade. */
    @Test
    public void aFilledOrderShowsAmongTheTradesAndInItsDetail() {
        app.support.UserManager.getInstance().clearUserInfo();
        MyAssetFragment assets = AssetScreensTest.openAssets();
        Map<String, String> order = new HashMap<>();
        order.put("symbol_id", "BTC-SWAP-USDT");
        order.put("side", "BUY_OPEN");
        order.put("type", "LIMIT");
        // This is a market-priced order with no price, which the server fills, so the trades tab
        // should list exactly one trade.
        order.put("price_type", "MARKET_PRICE");
        order.put("quantity", "10");
        order.put("leverage", "10");
        String id = server.call(AssetScreensTest.user, "mapi/contract/order/create", order).get("orderId").getAsString();

        NavigationUtils.goToOrders(assets.getActivity());
        NewAllOrdersActivity hub = nextOf(assets.getActivity(), NewAllOrdersActivity.class);
        click(hub.findViewById(R.id.futures_orders_layout));
        AllFuturesOrdersActivity orders = nextOf(hub, AllFuturesOrdersActivity.class);
        orders.tabLayout.getTabAt(3).select();
        shadowIdle();
        FundingHistoryFragment trades = AssetScreensTest.fragment(orders, FundingHistoryFragment.class);
        waitFor("the trade", () -> trades.adapter != null && trades.adapter.getData().size() == 1);
        trade.TradeRecord fill = (trade.TradeRecord) trades.adapter.getData().get(0);
        assertEquals(id, fill.getOrderId());
        // The tab draws the trade: its row with the price.
        android.widget.TextView price = AssetScreensTest.row(trades.recyclerView, 0).findViewById(R.id.value1).findViewById(R.id.value);
        seen(price);
        // The row shows the fill price as AppUtils.formatValue renders it, not the raw string.
        assertEquals(io.bhex.app.utils.AppUtils.formatValue(fill.getPrice()), price.getText().toString());

        orders.tabLayout.getTabAt(2).select();
        shadowIdle();
        FuturesHistoryEntrustFragment history = AssetScreensTest.fragment(orders, FuturesHistoryEntrustFragment.class);
        waitFor("the order in the history", () -> history.adapter != null && history.adapter.getData().size() == 1);
        AssetScreensTest.clickRow(history.recyclerView, 0);
        ContractOrderDetailActivity detail = nextOf(orders, ContractOrderDetailActivity.class);
        // The detail loads its trades asynchronously, so the test waits for exactly one.
        waitFor("its trade", () -> detail.orders.size() == 1);
        assertEquals("10", ((trade.TradeRecord) detail.orders.get(0)).getQuantity());
        // Its deal value: 10 contracts of 0.001 BTC at the fill price.
        java.math.BigDecimal value = new java.math.BigDecimal(server.futuresOrders.get(id).get("avgPrice").getAsString()).multiply(new java.math.BigDecimal("0.01"));
        assertEquals(value.stripTrailingZeros().toPlainString() + " USDT",
                ((android.widget.TextView) AssetScreensTest.row(detail.recyclerView, 0).findViewById(R.id.detail_order_deal_money)).getText().toString());
    }

    /** Picking the history's plan orders shows the loading dialog until they have come. */
    @Test
    public void theHistoryShowsLoadingWhileItLoads() {
        app.support.UserManager.getInstance().clearUserInfo();
        MyAssetFragment assets = AssetScreensTest.openAssets();
        NavigationUtils.goToOrders(assets.getActivity());
        NewAllOrdersActivity hub = nextOf(assets.getActivity(), NewAllOrdersActivity.class);
        click(hub.findViewById(R.id.futures_orders_layout));
        AllFuturesOrdersActivity orders = nextOf(hub, AllFuturesOrdersActivity.class);
        orders.tabLayout.getTabAt(2).select();
        shadowIdle();
        FuturesHistoryEntrustFragment history = AssetScreensTest.fragment(orders, FuturesHistoryEntrustFragment.class);
        waitFor("the history", () -> history.adapter != null);
        // Replies already pending are landed first, so the loading dialog checked below can only
        // come from the plan-order tab switch.
        landReplies();
        history.tabLayout.getTabAt(1).select();
        // The load's start runs on the main looper before its reply can land there.
        org.robolectric.shadows.ShadowLooper looper = org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper());
        while (!(orders.loadingDialog != null && orders.loadingDialog.isShowing()) && !looper.isIdle()) looper.runOneTask();
        assertTrue(orders.loadingDialog != null && orders.loadingDialog.isShowing());
        waitFor("the plan orders", () -> !orders.loadingDialog.isShowing());
    }

    /** The fund flow's type filter opens the type sheet; the type picked names the filter and is the one asked for. */
    @Test
    public void theFundFlowIsFilteredByThePickedType() {
        app.support.UserManager.getInstance().clearUserInfo();
        MyAssetFragment assets = AssetScreensTest.openAssets();
        NavigationUtils.goToOrders(assets.getActivity());
        NewAllOrdersActivity hub = nextOf(assets.getActivity(), NewAllOrdersActivity.class);
        click(hub.findViewById(R.id.futures_orders_layout));
        AllFuturesOrdersActivity orders = nextOf(hub, AllFuturesOrdersActivity.class);
        // Tab index 4 is the fund flow.
        orders.tabLayout.getTabAt(4).select();
        shadowIdle();
        FuturesBalanceFlowFragment flow = AssetScreensTest.fragment(orders, FuturesBalanceFlowFragment.class);
        click(flow.typeFilterView);
        androidx.fragment.app.Fragment sheet = orders.getSupportFragmentManager().findFragmentByTag("CommonPickerBottomSheet");
        androidx.recyclerview.widget.RecyclerView types = sheet.requireView().findViewById(R.id.recyclerView);
        // The third type: realised profit and loss.
        click(row(types, 2));
        assertEquals(orders.getString(R.string.string_realized_pnl), flow.typeFilterView.getText().toString());
        Map<String, String> sent;
        // Requests to balance_flow are taken repeatedly until one carries record_type "pnl",
        // skipping any earlier one sent without that type.
        do sent = io.bhex.app.ScreenTest.params(io.bhex.app.ScreenTest.requested("mapi/contract/asset/balance_flow")); while (!"pnl".equals(sent.get("record_type")));
        // The filtered request must also name the test user's account.
        assertEquals(AssetScreensTest.user.accountId, sent.get("account_id"));
    }

    /**
     * Runs every task queued on the main looper, so fragment transactions from a tab switch
     * complete.
     */
    private static void shadowIdle() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
