/*
 * Drives the spot orders screens against the test server. Each test first creates orders straight
 * through server.call, then opens the asset page, the orders hub and AllOrdersActivity. It picks
 * tabs by index: 0 current, 1 history, 2 trades. Then it waits on the fragments' adapters until
 * the server's data lands. The checks cover the cancel, revoke-all with its confirm dialog, the
 * side filter, history paging, trigger orders and a fill's deals. They look at both the UI and the
 * server's records.
 */
package io.bhex.app.account.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ie.exchange.R;

import org.junit.Test;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.bhex.app.ScreenTest;
import io.bhex.app.utils.NavigationUtils;
import io.bhex.sdk.trade.bean.OrderBean;

/**
 * The orders hub and the spot orders: a current order cancelled, all revoked, the Sell side
 * picked, then in the history with its detail, a trigger order's detail, the history's next
 * page and a fill among the trades and in its order's deals.
 */
public class OrdersTest extends AssetScreensTest {

    @Test
    public void anOpenSpotOrderIsCancelledThenShowsInTheHistory() {
        MyAssetFragment assets = openAssets();
        // Earlier the user placed a limit buy of 0.1 BTC at 40000.
        JsonObject placed = limitBuy("mapi/order/create");

        // The asset page's orders button.
        NavigationUtils.goToOrders(assets.getActivity());
        // The orders hub is reached from the asset page; its spot entry opens AllOrdersActivity,
        // whose first tab holds EntrustOrdersFragment.
        NewAllOrdersActivity hub = nextOf(assets.getActivity(), NewAllOrdersActivity.class);
        click(hub.findViewById(R.id.trade_orders_layout));
        AllOrdersActivity orders = nextOf(hub, AllOrdersActivity.class);
        EntrustOrdersFragment open = fragment(orders, EntrustOrdersFragment.class);
        waitFor("the open order", () -> open.openOrdersAdapter.getData().size() == 1);
        // Its entrusted amount is titled as one.
        assertEquals(orders.getString(R.string.string_order_entrust_amount),
                ((TextView) row(open.recyclerView, 0).findViewById(R.id.tvEntrustTitle)).getText().toString());
        // The row's own cancel button is used, so the server order must turn CANCELED before the
        // balance and list checks below.
        click(row(open.recyclerView, 0).findViewById(R.id.btnCancelOrder));
        waitFor("the cancel", () -> server.orders.get(placed.get("orderId").getAsString()).get("status").getAsString().equals("CANCELED"));
        // The limit buy held 0.1 × 40000 = 4000 USDT; after the cancel, the first entry of the
        // user's USDT balance must read 10000.
        assertEquals(0, new BigDecimal("10000").compareTo(user.balances.get("USDT")[0]));
        waitFor("the emptied list", () -> open.openOrdersAdapter.getData().isEmpty());

        // Tab 1 is the history; the cancelled order must move there once the current list has
        // emptied.
        orders.tabLayout.getTabAt(1).select();
        HistoryEntrustOrderFragment past = fragment(orders, HistoryEntrustOrderFragment.class);
        // Pulled down, the history loads again.
        past.refreshLayout.autoRefresh();
        // Lets the pulled-down refresh and its request run before the wait below starts counting
        // rows.
        advance(500);
        waitFor("the order in the history", () -> past.adapter.getData().size() == 1);
        // The row shows the order's words, and none of a button no row code shows (revoke-all).
        View order = row(past.recyclerView, 0);
        // shownTexts skips hidden views, so a revoke-all text in the row's layout only fails this
        // if it is visible.
        assertFalse(shownTexts(order).contains(orders.getString(R.string.string_revoke_all_orders)));
        seen(order.findViewById(R.id.tvCoinPair));
        assertEquals("Canceled", ((TextView) order.findViewById(R.id.tvOrderStatus)).getText().toString());
        clickRow(past.recyclerView, 0);
        OrderDetailActivity detail = nextOf(orders, OrderDetailActivity.class);
        assertEquals(placed.get("orderId").getAsString(), ((OrderBean) detail.getIntent().getSerializableExtra("order")).getOrderId());
    }

    /** The texts a row shows. */
    private static List<String> shownTexts(View view) {
        // Collects depth-first, parent before children, so texts come in layout order.
        List<String> texts = new ArrayList<>();
        // A hidden or gone view drops its whole subtree, so texts inside an invisible container
        // are never counted.
        if (view.getVisibility() != View.VISIBLE) return texts;
        // Buttons are TextViews too, so their labels are collected along with plain text.
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(shownTexts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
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
        // The trigger order is created and cancelled on the server directly, so it only reaches
        // the UI through the history's trigger list.
        String orderId = server.call(user, "mapi/order/plan_spot/create", order).get("orderId").getAsString();
        server.call(user, "mapi/order/plan_spot/cancel", java.util.Collections.singletonMap("order_id", orderId));

        NavigationUtils.goToOrders(assets.getActivity());
        NewAllOrdersActivity hub = nextOf(assets.getActivity(), NewAllOrdersActivity.class);
        click(hub.findViewById(R.id.trade_orders_layout));
        AllOrdersActivity orders = nextOf(hub, AllOrdersActivity.class);
        orders.tabLayout.getTabAt(1).select();
        HistoryEntrustOrderFragment past = fragment(orders, HistoryEntrustOrderFragment.class);
        // The history fragment has its own inner tabs; inner tab 1 switches the same recyclerView
        // to the trigger orders held in planAdapter.
        past.tabLayout.getTabAt(1).select();
        waitFor("the trigger order in the history", () -> past.planAdapter.getData().size() == 1);
        clickRow(past.recyclerView, 0);
        PlanOrderDetailActivity detail = nextOf(orders, PlanOrderDetailActivity.class);
        assertEquals(orderId, ((TextView) detail.findViewById(R.id.detail_order_id)).getText().toString());
        // A cancelled trigger order shows the entrust-cancelled status string on its detail
        // screen.
        assertEquals(detail.getString(R.string.string_order_status_entrust_canceled), detail.statusView.getText().toString());
    }

    /** The current orders screen, opened from the asset page through the orders hub. */
    private static AllOrdersActivity ordersScreen(MyAssetFragment assets) {
        // Shared by the later tests: the same path as the first test's opening, returning the spot
        // orders screen with its current tab shown.
        NavigationUtils.goToOrders(assets.getActivity());
        NewAllOrdersActivity hub = nextOf(assets.getActivity(), NewAllOrdersActivity.class);
        click(hub.findViewById(R.id.trade_orders_layout));
        return nextOf(hub, AllOrdersActivity.class);
    }

    @Test
    public void revokeAllEmptiesTheListWithItsToast() {
        MyAssetFragment assets = openAssets();
        limitBuy("mapi/order/create");
        limitBuy("mapi/order/create");
        AllOrdersActivity orders = ordersScreen(assets);
        EntrustOrdersFragment open = fragment(orders, EntrustOrdersFragment.class);
        waitFor("the open orders", () -> open.openOrdersAdapter.getData().size() == 2);
        // Revoke-all asks for confirmation first; the dialog's confirm button sends the request.
        click(open.revokeAllView);
        click(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm));
        waitFor("the emptied list", () -> open.openOrdersAdapter.getData().isEmpty());
        // The revoke message is read from the fragment's own toast view, not from a system toast.
        TextView toast = open.toastView.findViewById(R.id.tvMessage);
        assertEquals(orders.getString(R.string.string_revoke_success), toast.getText().toString());
        // Only this user's orders are checked, matched by accountId, and every one of them must be
        // CANCELED.
        assertTrue(server.orders.values().stream().filter(o -> o.get("accountId").getAsString().equals(user.accountId))
                .allMatch(o -> o.get("status").getAsString().equals("CANCELED")));
    }

    @Test
    public void sellSideListsTheSellOrders() {
        MyAssetFragment assets = openAssets();
        limitBuy("mapi/order/create");
        Map<String, String> sell = new HashMap<>();
        sell.put("symbol_id", "BTCUSDT");
        sell.put("side", "sell");
        sell.put("type", "limit");
        sell.put("price", "50000");
        sell.put("quantity", "0.1");
        String sellId = server.call(user, "mapi/order/create", sell).get("orderId").getAsString();
        AllOrdersActivity orders = ordersScreen(assets);
        EntrustOrdersFragment open = fragment(orders, EntrustOrdersFragment.class);
        waitFor("the open orders", () -> open.openOrdersAdapter.getData().size() == 2);
        // The direction button opens a list of sides inside the activity's window; position 2 is
        // the entry that leaves only the sell order, as the next wait shows.
        click(open.getView().findViewById(R.id.btnSelectDirection));
        ListView sides = orders.findViewById(R.id.alertButtonListView);
        sides.performItemClick(sides.getAdapter().getView(2, null, sides), 2, 2);
        waitFor("the sell order alone", () -> open.openOrdersAdapter.getData().size() == 1);
        assertEquals(sellId, ((OrderBean) open.openOrdersAdapter.getData().get(0)).getOrderId());
        // The request names the side and the user's account.
        Map<String, String> sent;
        // Recorded open_orders requests are read until one carries side=sell, which skips the
        // loads made before the filter was picked.
        do sent = ScreenTest.params(ScreenTest.requested("mapi/order/open_orders")); while (!"sell".equals(sent.get("side")));
        assertEquals(user.accountId, sent.get("account_id"));
    }

    @Test
    public void historyLoadsItsNextPage() {
        MyAssetFragment assets = openAssets();
        // Each of the 25 limit buys is cancelled at once, so all 25 end up in the history and none
        // stays open.
        for (int i = 0; i < 25; i++) {
            server.call(user, "mapi/order/cancel", java.util.Collections.singletonMap("order_id", limitBuy("mapi/order/create").get("orderId").getAsString()));
        }
        AllOrdersActivity orders = ordersScreen(assets);
        orders.tabLayout.getTabAt(1).select();
        HistoryEntrustOrderFragment past = fragment(orders, HistoryEntrustOrderFragment.class);
        // The first history page holds 20 orders, leaving 5 for the next page.
        waitFor("the first page", () -> past.adapter.getData().size() == 20);
        // Scrolled to its end, the list asks for the orders after the last one shown.
        row(past.recyclerView, 20);
        waitFor("the next page", () -> past.adapter.getData().size() == 25);
        // All 25 ids must be distinct, so the next page may not repeat any order from the first.
        assertEquals(25, past.adapter.getData().stream().map(o -> ((OrderBean) o).getOrderId()).distinct().count());
    }

    @Test
    public void aFillShowsAmongTheTradesAndInItsOrdersDeals() {
        MyAssetFragment assets = openAssets();
        Map<String, String> order = new HashMap<>();
        order.put("symbol_id", "BTCUSDT");
        order.put("side", "sell");
        // A market sell with no price fills, so the order leaves one trade and lands in the
        // history rather than the current list.
        order.put("type", "market");
        order.put("quantity", "0.1");
        String filled = server.call(user, "mapi/order/create", order).get("orderId").getAsString();
        AllOrdersActivity orders = ordersScreen(assets);
        orders.tabLayout.getTabAt(2).select();
        HistoryDealRecordFragment trades = fragment(orders, HistoryDealRecordFragment.class);
        waitFor("the fill", () -> trades.adapter != null && trades.adapter.getData().size() == 1);
        io.bhex.sdk.trade.bean.OrderDealDetailResponse.DealDetail fill = (io.bhex.sdk.trade.bean.OrderDealDetailResponse.DealDetail) trades.adapter.getData().get(0);
        assertEquals(filled, fill.getOrderId());
        // The tab draws the trade: its row with the trade id.
        TextView tradeId = row(trades.recyclerView, 0).findViewById(R.id.tvOrderId);
        seen(tradeId);
        // The trades tab shows the trade id in the view whose id is tvOrderId.
        assertEquals(fill.getTradeId(), tradeId.getText().toString());

        orders.tabLayout.getTabAt(1).select();
        HistoryEntrustOrderFragment past = fragment(orders, HistoryEntrustOrderFragment.class);
        waitFor("the filled order", () -> past.adapter.getData().size() == 1);
        clickRow(past.recyclerView, 0);
        OrderDetailActivity detail = nextOf(orders, OrderDetailActivity.class);
        waitFor("its deal", () -> detail.orders.size() == 1);
        // The detail's single deal carries the whole 0.1 quantity of the order.
        assertEquals("0.1", ((io.bhex.sdk.trade.bean.OrderDealDetailResponse.DealDetail) detail.orders.get(0)).getQuantity());
    }
}
