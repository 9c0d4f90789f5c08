/*
 * Opens the margin order screens through the deep-link router with the link
 * "page=order&ORDER_TYPE=margin" and checks them against the in-process server's order store. Each
 * test starts from the asset page. Three of them set openMargin on the user and switch between the
 * home and asset tabs so the app reloads the user's info. Tests that need orders move USDT with
 * intoMargin and then place the orders directly through the server. Cancelling and revoke-all are
 * checked by the server's order status or the emptied list, the history filter by the request
 * sent, and paging by the deal list's size.
 */
package io.bhex.app.account.ui;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.ie.exchange.R;

import org.junit.Test;

import io.bhex.app.main.bean.DeepLinkRouter;
import io.bhex.app.main.ui.MainActivity;
import io.bhex.sdk.utils.bean.PopBanner;

/** Margin orders, opened by an in-app link to them: an open margin order is cancelled from the current tab, or all of them at once. */
public class MarginOrdersTest extends AccountTestBase {

    @Test
    public void anOpenMarginOrderIsCancelled() {
        app.support.UserManager.getInstance().clearUserInfo();
        MyAssetFragment assets = AssetScreensTest.openAssets();
        intoMargin("4000");
        // The placed order's JSON supplies the orderId used later to read its status from
        // server.orders.
        JsonObject placed = AssetScreensTest.limitBuy("mapi/v1/margin/order/create");

        PopBanner link = new PopBanner();
        link.setDirectUrl("page=order&ORDER_TYPE=margin");
        DeepLinkRouter.handleDeepLink((MainActivity) assets.getActivity(), link);
        AllMarginOrdersActivity orders = nextOf(assets.getActivity(), AllMarginOrdersActivity.class);
        MarginEntrustOrdersFragment open = AssetScreensTest.fragment(orders, MarginEntrustOrdersFragment.class);
        waitFor("the open order", () -> open.openOrdersAdapter.getData().size() == 1);
        click(AssetScreensTest.row(open.recyclerView, 0).findViewById(R.id.btnCancelOrder));
        // The cancel must reach the server as CANCELED, and separately the open list must drop its
        // row.
        waitFor("the cancel", () -> server.orders.get(placed.get("orderId").getAsString()).get("status").getAsString().equals("CANCELED"));
        waitFor("the emptied list", () -> open.openOrdersAdapter.getData().isEmpty());
    }

    /** Revoke-all, once confirmed, cancels the orders; the list empties and the revoke toast shows. */
    @Test
    public void revokeAllEmptiesTheList() {
        app.support.UserManager.getInstance().clearUserInfo();
        MyAssetFragment assets = AssetScreensTest.openAssets();
        AssetScreensTest.user.openMargin = true;
        // Back on the tab, the app reads the user's info (now with margin opened) again.
        click(assets.getActivity().findViewById(R.id.main_home_tab));
        click(assets.getActivity().findViewById(R.id.main_asset));
        waitFor("margin opened", () -> app.support.UserManager.getInstance().getUserInfo().isOpenMargin());
        // 8000 is twice the amount moved for the single order in the first test, to cover the two
        // limit buys below.
        intoMargin("8000");
        AssetScreensTest.limitBuy("mapi/v1/margin/order/create");
        AssetScreensTest.limitBuy("mapi/v1/margin/order/create");

        PopBanner link = new PopBanner();
        link.setDirectUrl("page=order&ORDER_TYPE=margin");
        DeepLinkRouter.handleDeepLink((MainActivity) assets.getActivity(), link);
        AllMarginOrdersActivity orders = nextOf(assets.getActivity(), AllMarginOrdersActivity.class);
        MarginEntrustOrdersFragment open = AssetScreensTest.fragment(orders, MarginEntrustOrdersFragment.class);
        waitFor("the open orders", () -> open.openOrdersAdapter.getData().size() == 2);
        click(orders.findViewById(R.id.revoke_all_orders));
        // Revoke-all acts only once the confirm dialog's positive button is pressed.
        click(((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        waitFor("the emptied list", () -> open.openOrdersAdapter.getData().isEmpty());
        assertEquals(orders.getString(R.string.string_revoke_success), toast());
    }

    /** On the history tab, the side picked in the filter reloads the history of that side. */
    @Test
    public void theHistoryIsReloadedForThePickedSide() {
        app.support.UserManager.getInstance().clearUserInfo();
        MyAssetFragment assets = AssetScreensTest.openAssets();
        AssetScreensTest.user.openMargin = true;
        click(assets.getActivity().findViewById(R.id.main_home_tab));
        click(assets.getActivity().findViewById(R.id.main_asset));
        waitFor("margin opened", () -> app.support.UserManager.getInstance().getUserInfo().isOpenMargin());

        PopBanner link = new PopBanner();
        link.setDirectUrl("page=order&ORDER_TYPE=margin");
        DeepLinkRouter.handleDeepLink((MainActivity) assets.getActivity(), link);
        AllMarginOrdersActivity orders = nextOf(assets.getActivity(), AllMarginOrdersActivity.class);
        orders.tabLayout.getTabAt(1).select();
        // The top bar's right side opens the filter; sell is picked there and Complete applies it.
        click(orders.topBar.rightLayout);
        click(orders.findViewById(R.id.order_status_sell));
        click(orders.findViewById(R.id.btn_complete));
        java.util.Map<String, String> sent;
        // The screen may send several trade_orders requests, including the load before the filter.
        // The loop reads them in turn until one carries side=sell, and it has no bound of its own.
        do sent = io.bhex.app.ScreenTest.params(io.bhex.app.ScreenTest.requested("mapi/v1/margin/order/trade_orders")); while (!"sell".equals(sent.get("side")));
    }

    /** After the deals' next page, a pull to refresh shows the newest deals again. */
    @Test
    public void theDealsRefreshFromTheNewest() {
        app.support.UserManager.getInstance().clearUserInfo();
        MyAssetFragment assets = AssetScreensTest.openAssets();
        AssetScreensTest.user.openMargin = true;
        click(assets.getActivity().findViewById(R.id.main_home_tab));
        click(assets.getActivity().findViewById(R.id.main_asset));
        waitFor("margin opened", () -> app.support.UserManager.getInstance().getUserInfo().isOpenMargin());
        intoMargin("4000");
        // Twenty-five market buys make twenty-five deals, five past the first page of twenty the
        // list loads.
        for (int i = 0; i < 25; i++) {
            server.call(AssetScreensTest.user, "mapi/v1/margin/order/create", java.util.Map.of("symbol_id", "BTCUSDT", "side", "buy", "type", "market", "quantity", "100"));
        }

        PopBanner link = new PopBanner();
        link.setDirectUrl("page=order&ORDER_TYPE=margin");
        DeepLinkRouter.handleDeepLink((MainActivity) assets.getActivity(), link);
        AllMarginOrdersActivity orders = nextOf(assets.getActivity(), AllMarginOrdersActivity.class);
        orders.tabLayout.getTabAt(2).select();
        MarginHistoryDealRecordFragment deals = AssetScreensTest.fragment(orders, MarginHistoryDealRecordFragment.class);
        waitFor("the first page", () -> deals.dealRecordAdapter != null && deals.dealRecordAdapter.getData().size() == 20);
        // Reaching row 20, just past the first page, makes the list load its next page, which
        // brings the count to 25.
        row(deals.recyclerView, 20);
        waitFor("the next page", () -> deals.dealRecordAdapter.getData().size() == 25);
        deals.refreshLayout.autoRefresh();
        // A count back at 20 shows the refresh replaced the list with the first page; keeping or
        // appending the rows would leave 25 or more.
        waitFor("the newest deals", () -> deals.dealRecordAdapter.getData().size() == 20);
    }

    /** Earlier the user moved the USDT into the margin account, which margin orders draw on. */
    private static void intoMargin(String usdt) {
        // Calls the server for the user directly rather than through a screen; the amount is the
        // USDT moved, given as a string.
        server.call(AssetScreensTest.user, "mapi/account/sub_account/transfer", java.util.Map.of("token_id", "USDT", "amount", usdt,
                "from_account_type", "1", "from_account_index", "0", "to_account_type", "27", "to_account_index", "0"));
    }
}
