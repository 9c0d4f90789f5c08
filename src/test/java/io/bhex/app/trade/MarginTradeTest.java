package io.bhex.app.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ie.exchange.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.image2.MultiTypeHelper;
import app.support.UserManager;
import io.bhex.app.account.ui.AllMarginOrdersActivity;
import io.bhex.app.account.ui.AssetTransferActivity;
import io.bhex.app.account.ui.MarginEntrustOrdersFragment;
import io.bhex.app.account.ui.NewAllOrdersActivity;
import io.bhex.app.main.ui.MainActivity;
import io.bhex.app.margin.ui.MarginActivity;
import io.bhex.app.margin.ui.MarginToRepayActivity;
import io.bhex.app.trade.ui.HomeTradeFragment;
import io.bhex.app.trade.ui.MarginTipsDialogFragment;
import io.bhex.app.trade.ui.MarginTradeFragment;
import io.bhex.app.utils.NavigationUtils;
import io.bhex.sdk.enums.ACCOUNT_TYPE;

/**
 * The margin page of the trade tab. The app's built-in feature config hides it, so the tests run
 * with a config that shows it, as a server's would.
 */
public class MarginTradeTest extends TradeTestBase {

    private MarginTradeFragment margin;

    /** The built-in config again for the tests after these. */
    @After
    public void hideMarginAgain() {
        MultiTypeHelper.basicFunctionsConfig.setMargin(true);
    }

    private void marginPage() {
        MultiTypeHelper.getInstance();
        MultiTypeHelper.basicFunctionsConfig.setMargin(false);
        signedInHost();
        HomeTradeFragment home = show(new HomeTradeFragment());
        home.setCurrentTab(1);
        advance(200);
        margin = home.getMarginTradeFragment();
        waitFor("the margin pair", () -> "BTCUSDT".equals(margin.symbolId));
    }

    /** Ordering before margin is open shows the margin terms; agreeing opens margin trading for the user. */
    @Test
    public void agreeingToTermsOpensMargin() {
        marginPage();
        click(margin.createOrderButton);
        MarginTipsDialogFragment tips = (MarginTipsDialogFragment) margin.getChildFragmentManager().getFragments().get(0);
        assertFalse(tips.confirmButton.isEnabled());
        click(tips.agreementCheck);
        click(tips.confirmButton);
        waitFor("margin opened", () -> user.openMargin);
        waitFor("the user info with margin open", () -> UserManager.getInstance().getUserInfo().isOpenMargin());
    }

    /** Once margin is open, a limit buy is placed, listed among the open orders and revoked from its row. */
    @Test
    public void limitBuyListsAndRevokes() {
        JsonObject order = openMarginAndPlaceLimitBuy();
        assertEquals("BUY", order.get("side").getAsString());
        assertEquals("LIMIT", order.get("type").getAsString());
        click(row(margin.recyclerView, 0).findViewById(R.id.btnCancelOrder));
        waitFor("the order cancelled", () -> "CANCELED".equals(order.get("status").getAsString()));
    }

    /** An open margin order that another trader's order fills is pushed to its owner and leaves the open list. */
    @Test
    public void openOrderFilledByAnotherTraderLeavesTheList() {
        openMarginAndPlaceLimitBuy();
        standin.ExchangeStandIn.User seller = server.addUser("margin-seller@example.com", "secret");
        server.call(seller, "mapi/order/create", java.util.Map.of("symbol_id", "BTCUSDT", "side", "SELL", "type", "LIMIT",
                "price", "40000", "quantity", "0.01"));
        waitFor("the filled order gone", () -> margin.openOrdersAdapter.getData().isEmpty());
    }

    /** A full load that brings no order array, then a pushed new order: the order is listed. */
    @Test
    public void pushedOrderAfterALoadWithNoArrayIsListed() {
        marginPage();
        io.bhex.app.trade.presenter.MarginTradePresenter presenter =
                (io.bhex.app.trade.presenter.MarginTradePresenter) margin.presenter;
        new io.bhex.app.trade.presenter.PlanOrdersObserver(presenter, 9).onSuccess(new io.bhex.sdk.trade.bean.OpenOrderResponse());
        io.bhex.sdk.trade.bean.OrderBean pushed = new io.bhex.sdk.trade.bean.OrderBean();
        pushed.setOrderId("1");
        pushed.setSymbolId("BTCUSDT");
        pushed.setStatus("NEW");
        io.bhex.sdk.trade.bean.OpenOrderResponse push = new io.bhex.sdk.trade.bean.OpenOrderResponse();
        push.setArray(new java.util.ArrayList<>(java.util.List.of(pushed)));
        new io.bhex.app.trade.presenter.PlanOrdersObserver(presenter, 11).onSuccess(push);
        assertEquals(java.util.List.of(pushed), presenter.openOrders);
    }

    /** Revoke-all on the margin page, once confirmed, cancels the pair's open margin orders; the spot order stays. */
    @Test
    public void revokeAllCancelsMarginOrders() {
        JsonObject order = openMarginAndPlaceLimitBuy();
        click(margin.requireView().findViewById(R.id.revoke_all_orders));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor("the order cancelled", () -> "CANCELED".equals(order.get("status").getAsString()));
        waitFor("the row gone", () -> margin.openOrdersAdapter.getData().isEmpty());
        assertEquals("NEW", spotOrder.get("status").getAsString());
    }

    /**
     * A trigger order, its trigger price typed as the field groups it ("42,000"), is placed as its
     * limit order once the price falls through, and leaves the trigger tab at once.
     */
    @Test
    public void triggerOrderIsPlacedWhenThePriceCrosses() {
        // On the main screen, as its order-mode sheet takes the main screen's back key.
        MultiTypeHelper.getInstance();
        MultiTypeHelper.basicFunctionsConfig.setMargin(false);
        MainActivity main = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        user = signIn(main);
        click(main.findViewById(R.id.main_trade_tab));
        main.tradeFragment.setCurrentTab(1);
        advance(200);
        margin = main.tradeFragment.getMarginTradeFragment();
        waitFor("the margin pair", () -> "BTCUSDT".equals(margin.symbolId));
        click(margin.createOrderButton);
        MarginTipsDialogFragment tips = (MarginTipsDialogFragment) margin.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MarginTipsDialogFragment).findFirst().get();
        click(tips.agreementCheck);
        click(tips.confirmButton);
        waitFor("the user info with margin open", () -> UserManager.getInstance().getUserInfo().isOpenMargin());
        intoMargin("BTC", "1");
        // Back from the spot page, the margin page follows the margin account just opened.
        main.tradeFragment.setCurrentTab(0);
        advance(200);
        main.tradeFragment.setCurrentTab(1);
        advance(200);
        waitFor("the margin balance", () -> "1".equals(margin.getBaseAvailable()));
        click(margin.requireView().findViewById(R.id.tab_close));
        click(margin.requireView().findViewById(R.id.placeOrderModeRela));
        clickText(main.getString(R.string.string_trigger_order));
        margin.triggerPriceEt.setText("42000");
        assertEquals("42,000", margin.triggerPriceEt.getText().toString());
        margin.priceEditView.getPriceEt().setText("41900");
        margin.amountEditView.getPriceEt().setText("0.5");
        pause(1100);
        click(margin.createOrderButton);
        waitFor("the success toast", () -> main.getString(R.string.string_create_order_success).equals(toast()));
        margin.tabLayout.getTabAt(1).select();
        waitFor("the trigger order row", () -> margin.planOrders.size() == 1);
        landReplies();
        tradeAt("BTCUSDT", "41800");
        JsonObject order = lastOrder();
        assertEquals("SELL", order.get("side").getAsString());
        assertEquals("41900", order.get("price").getAsString());
        waitFor("the trigger tab emptied", () -> margin.planOrders.isEmpty());
        margin.tabLayout.getTabAt(0).select();
        waitFor("the placed order among the open orders", () -> margin.openOrdersAdapter.getData().size() == 1);
        // The price back where the other tests expect it.
        tradeAt("BTCUSDT", "43000");
    }

    /** Logged out, the safety tip tells the stop line of the risk lines. */
    @Test
    public void safetyTipLoggedOutTellsTheStopLine() {
        MultiTypeHelper.getInstance();
        MultiTypeHelper.basicFunctionsConfig.setMargin(false);
        host = org.robolectric.Robolectric.buildActivity(Host.class).setup().get();
        HomeTradeFragment home = show(new HomeTradeFragment());
        home.setCurrentTab(1);
        margin = home.getMarginTradeFragment();
        waitFor("the risk lines", () -> margin.riskConfig != null);
        click(margin.requireView().findViewById(R.id.safety_tip_img));
        AlertDialog tip = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        assertTrue(((TextView) tip.findViewById(android.R.id.message)).getText().toString().contains("110"));
    }

    /** With a loan open, the account panel from the page's safety row shows the account's safety, its risk level and its debt. */
    @Test
    public void accountPanelShowsSafetyAndDebt() {
        agreeingToTermsOpensMargin();
        intoMargin("USDT", "2000");
        server.call(user, "mapi/margin/loan", java.util.Map.of("token_id", "USDT", "loan_amount", "1000"));
        margin.onRefresh(margin.refreshLayout);
        TextView pageSafety = margin.requireView().findViewById(R.id.safety_value_tv);
        waitFor("the page's safety", () -> pageSafety.getText().toString().endsWith("%"));
        click(margin.requireView().findViewById(R.id.margin_replay_ll));
        android.app.Dialog panel = ShadowDialog.getLatestDialog();
        TextView safety = panel.findViewById(R.id.tv_risk_value);
        waitFor("the panel's safety", () -> safety.getText().toString().endsWith("%"));
        assertEquals(pageSafety.getText().toString(), safety.getText().toString());
        TextView debt = panel.findViewById(R.id.tv_full_debt_value);
        waitFor("the debt", () -> debt.getText().toString().replace(",", "").contains("1000"));
        TextView level = panel.findViewById(R.id.tv_risk);
        waitFor("the risk level", () -> panel.getContext().getString(R.string.margin_no_risk).equals(level.getText().toString()));
        // The margin account's whole value, and its own part (less the debt), in USDT.
        TextView total = panel.findViewById(R.id.tv_full_asset_value);
        waitFor("the account's value", () -> total.getText().toString().replace(",", "").contains("3000"));
        assertTrue(((TextView) panel.findViewById(R.id.tv_deposit_value)).getText().toString().replace(",", "").contains("2000"));
    }

    /** The margin page trades a margin pair: "all orders" opens the margin orders screen. */
    @Test
    public void allOrdersOpensMarginOrders() {
        marginPage();
        click(margin.requireView().findViewById(R.id.look_all_order));
        assertEquals(AllMarginOrdersActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    /** The margin orders screen, from the orders hub's margin row, revokes an order from its row and the rest from its revoke-all. */
    @Test
    public void ordersScreenRevokesOneThenAll() {
        openMarginAndPlaceLimitBuy();
        server.call(user, "mapi/v1/margin/order/create", java.util.Map.of("symbol_id", "BTCUSDT", "side", "BUY", "type", "LIMIT",
                "price", "39000", "quantity", "0.01"));
        NavigationUtils.goToOrders(host);
        NewAllOrdersActivity hub = next(host);
        click(hub.findViewById(R.id.margin_orders_layout));
        AllMarginOrdersActivity orders = next(hub);
        MarginEntrustOrdersFragment current = (MarginEntrustOrdersFragment) ((Pair<?, ?>) orders.tabs.get(0)).second;
        waitFor("both rows", () -> current.openOrders.size() == 2);
        click(row(current.recyclerView, 0).findViewById(R.id.btnCancelOrder));
        waitFor("one cancelled", () -> cancelled() == 1);
        click(orders.findViewById(R.id.revoke_all_orders));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor("both cancelled", () -> cancelled() == 2);
    }

    private long cancelled() {
        return server.orders.values().stream().filter(o -> o.get("accountId").getAsString().equals(user.accountId)
                && "CANCELED".equals(o.get("status").getAsString())).count();
    }

    /** The settings popup's entries open the transfer into the margin account, the borrowing and the repayment. */
    @Test
    public void settingsEntriesOpenTransferBorrowRepay() {
        agreeingToTermsOpensMargin();
        View menu = margin.marginMenuLayout;
        for (int entry : new int[]{R.id.btn_lever_crncy, R.id.btn_return_crncy, R.id.btn_asset_transfer, R.id.margin_agreement, R.id.btn_margin_help}) {
            assertFalse(((TextView) menu.findViewById(entry)).getText().toString().isEmpty());
        }
        click(margin.requireView().findViewById(R.id.settings));
        click(menu.findViewById(R.id.btn_asset_transfer));
        Intent transfer = shadowOf(host).getNextStartedActivity();
        assertEquals(AssetTransferActivity.class.getName(), transfer.getComponent().getClassName());
        assertEquals(ACCOUNT_TYPE.ASSET_MARGIN.getType(), transfer.getIntExtra("targetAccountType", 0));
        // 500 USDT moved there land in the margin account, whose balance the page shows.
        AssetTransferActivity screen = open(transfer);
        waitFor("the margin account", () -> screen.toAccount != null && screen.toAccount.getAccountType() == ACCOUNT_TYPE.ASSET_MARGIN.getType());
        click(screen.findViewById(R.id.select_token_rela));
        ((android.widget.ListView) screen.getWindow().getDecorView().findViewById(R.id.alertButtonListView)).performItemClick(null, screen.tokenChoices.indexOf("USDT"), 0);
        waitFor("the USDT balance", () -> ((TextView) screen.findViewById(R.id.asset_available)).getText().toString().replace(",", "").contains("10000"));
        ((android.widget.EditText) screen.findViewById(R.id.token_withdraw_amount_et)).setText("500");
        click(screen.findViewById(R.id.btn_sure));
        waitFor("the transfer", () -> user.marginBalances.containsKey("USDT") && new java.math.BigDecimal("500").compareTo(user.marginBalances.get("USDT")[0]) == 0);
        // Back on the page, pulled to refresh.
        margin.onRefresh(margin.refreshLayout);
        waitFor("the margin balance shown", () -> "500".equals(margin.getQuoteAvailable()));
        // Swapped, the transfer takes USDT out of the margin account, up to what may leave it.
        AssetTransferActivity back = open(transfer);
        waitFor("the margin account", () -> back.toAccount != null && back.toAccount.getAccountType() == ACCOUNT_TYPE.ASSET_MARGIN.getType());
        click(back.findViewById(R.id.asset_transfer_change));
        click(back.findViewById(R.id.select_token_rela));
        ((android.widget.ListView) back.getWindow().getDecorView().findViewById(R.id.alertButtonListView)).performItemClick(null, back.tokenChoices.indexOf("USDT"), 0);
        waitFor("what may leave it", () -> ((TextView) back.findViewById(R.id.asset_available)).getText().toString().startsWith("500"));
        ((android.widget.EditText) back.findViewById(R.id.token_withdraw_amount_et)).setText("200");
        click(back.findViewById(R.id.btn_sure));
        waitFor("the transfer out", () -> new java.math.BigDecimal("300").compareTo(user.marginBalances.get("USDT")[0]) == 0);

        // Each entry closes the popup: it is opened again for the next.
        click(margin.requireView().findViewById(R.id.settings));
        click(menu.findViewById(R.id.btn_lever_crncy));
        Intent borrow = shadowOf(host).getNextStartedActivity();
        assertEquals(MarginActivity.class.getName(), borrow.getComponent().getClassName());
        assertEquals("BTC", borrow.getStringExtra("token"));
        click(margin.requireView().findViewById(R.id.settings));
        click(menu.findViewById(R.id.btn_return_crncy));
        assertEquals(MarginToRepayActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    /** The safety tip opens the risk dialog, which shows the account's risk rate; "I know" closes it. */
    @Test
    public void safetyTipShowsRiskDialog() {
        agreeingToTermsOpensMargin();
        margin.onRefresh(margin.refreshLayout);
        waitFor("the risk lines", () -> margin.riskConfig != null);
        click(margin.requireView().findViewById(R.id.safety_tip_img));
        Dialog risk = ShadowDialog.getLatestDialog();
        assertTrue(risk.isShowing());
        waitFor("the risk rate", () -> ((TextView) risk.findViewById(R.id.tv_risk_value)).getText().length() > 0);
        click(risk.findViewById(R.id.tv_i_know));
        assertFalse(risk.isShowing());
    }

    /** The loan panel opens over the page with the account's debt total; its transfer leads into the margin account. */
    @Test
    public void loanPanelLeadsToTransfer() {
        agreeingToTermsOpensMargin();
        click(margin.requireView().findViewById(R.id.margin_replay_ll));
        Dialog panel = ShadowDialog.getLatestDialog();
        waitFor("the debt total", () -> ((TextView) panel.findViewById(R.id.tv_full_debt_value)).getText().length() > 0);
        click(panel.findViewById(R.id.tv_transfer));
        Intent transfer = shadowOf(host).getNextStartedActivity();
        assertEquals(AssetTransferActivity.class.getName(), transfer.getComponent().getClassName());
        assertEquals(ACCOUNT_TYPE.ASSET_MARGIN.getType(), transfer.getIntExtra("targetAccountType", 0));
    }

    /** The user's spot order, open beside the margin ones. */
    private JsonObject spotOrder;

    /** Earlier the user moved the amount of the token from the spot account into the margin account. */
    private void intoMargin(String token, String amount) {
        server.call(user, "mapi/account/sub_account/transfer", java.util.Map.of("token_id", token, "amount", amount,
                "from_account_type", "1", "from_account_index", "0", "to_account_type", "27", "to_account_index", "0"));
    }

    private JsonObject openMarginAndPlaceLimitBuy() {
        agreeingToTermsOpensMargin();
        intoMargin("USDT", "1000");
        spotOrder = server.call(user, "mapi/order/create", java.util.Map.of("symbol_id", "BTCUSDT", "side", "SELL", "type", "LIMIT",
                "price", "50000", "quantity", "0.01"));
        // Pulled to refresh, the page follows the margin account just opened: its balance, not the spot one.
        margin.onRefresh(margin.refreshLayout);
        waitFor("the margin balance", () -> "1000".equals(margin.getQuoteAvailable()));
        click(margin.requireView().findViewById(R.id.tab_open));
        margin.priceEditView.getPriceEt().setText("40000");
        margin.amountEditView.getPriceEt().setText("0.01");
        // A second later, as the button ignores a tap within a second of the last (wall clock).
        pause(1100);
        click(margin.createOrderButton);
        waitFor("the success toast", () -> host.getString(R.string.string_create_order_success).equals(toast()));
        waitFor("the open order row", () -> margin.openOrdersAdapter.getData().size() == 1);
        return lastOrder();
    }
}
