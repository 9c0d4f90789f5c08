package io.bhex.app.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.ie.exchange.R;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import app.cookie2.GsonHolder;
import app.zalmevik.MarketQuote;
import io.bhex.app.account.ui.AllOrdersActivity;
import io.bhex.app.account.ui.AssetTransferActivity;
import io.bhex.app.main.ui.MainActivity;
import io.bhex.app.trade.ui.CoinTradeFragment;
import io.bhex.app.trade.ui.HomeTradeFragment;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.data_manager.SettingsManager;
import market.SymbolPickerSheet;

/** The spot page of the trade tab: placing, listing and cancelling orders, the book, the links to transfer and all orders. */
public class SpotTradeTest extends TradeTestBase {

    private CoinTradeFragment spot;

    private CoinTradeFragment spotPage() {
        signedInHost();
        HomeTradeFragment home = show(new HomeTradeFragment());
        spot = home.getBbTradeFragment();
        waitFor("the balances", () -> !spot.getQuoteAvailable().isEmpty() && !spot.getBaseAvailable().isEmpty());
        return spot;
    }

    private View view(int id) {
        return spot.requireView().findViewById(id);
    }

    /** A limit buy locks its money, shows among the open orders and is cancelled from its row. */
    @Test
    public void limitBuyShowsAmongOpenOrdersAndCancels() {
        spotPage();
        click(view(R.id.tab_open));
        spot.priceEditView.getPriceEt().setText("40000");
        spot.amountEditView.getPriceEt().setText("0.01");
        click(spot.createOrderButton);
        waitFor("the success toast", () -> host.getString(R.string.string_create_order_success).equals(toast()));
        JsonObject order = lastOrder();
        assertEquals("BUY", order.get("side").getAsString());
        assertEquals("LIMIT", order.get("type").getAsString());
        assertEquals("0.01", order.get("origQty").getAsString());
        assertEquals("400.00", user.balances.get("USDT")[1].toPlainString());

        waitFor("the open order row", () -> spot.openOrdersAdapter.getData().size() == 1);
        View row = row(spot.recyclerView, 0);
        click(row.findViewById(R.id.btnCancelOrder));
        waitFor("the revoke toast", () -> host.getString(R.string.string_revoke_success).equals(toast()));
        assertEquals("CANCELED", order.get("status").getAsString());
        waitFor("the open orders emptied", () -> spot.openOrdersAdapter.getData().isEmpty());
    }

    /** A market buy spends the money typed, fills at the last price and shows in the history tab. */
    @Test
    public void marketBuyFillsAtLastPrice() {
        spotPage();
        click(view(R.id.tab_open));
        click(view(R.id.priceModeRela));
        ((EditText) view(R.id.editMoney)).setText("430");
        click(spot.createOrderButton);
        waitFor("the success toast", () -> host.getString(R.string.string_create_order_success).equals(toast()));
        JsonObject order = lastOrder();
        assertEquals("MARKET", order.get("type").getAsString());
        assertEquals("FILLED", order.get("status").getAsString());
        assertEquals(0, new BigDecimal("1.01").compareTo(user.balances.get("BTC")[0]));

        ((TabLayout) view(R.id.tabLayout)).getTabAt(2).select();
        waitFor("the filled order in the history", () -> spot.historyEntrustAdapter.getData().size() == 1);
    }

    /** A trigger order, picked from the order-mode sheet, shows on the trigger tab and is cancelled from its row. */
    @Test
    public void triggerOrderSendsTriggerPrice() {
        spotPage();
        click(view(R.id.tab_close));
        click(view(R.id.placeOrderModeRela));
        clickText(host.getString(R.string.string_trigger_order));
        spot.getTriggerPriceInput().setText("44000");
        spot.priceEditView.getPriceEt().setText("44100");
        spot.amountEditView.getPriceEt().setText("0.5");
        click(spot.createOrderButton);
        waitFor("the success toast", () -> host.getString(R.string.string_create_order_success).equals(toast()));
        JsonObject plan = lastPlanOrder();
        assertEquals("44000", plan.get("triggerPrice").getAsString());
        assertEquals("SELL", plan.get("side").getAsString());

        ((TabLayout) view(R.id.tabLayout)).getTabAt(1).select();
        waitFor("the trigger order row", () -> spot.planOrdersAdapter.getData().size() == 1);
        click(row(spot.recyclerView, 0).findViewById(R.id.btnCancelOrder));
        waitFor("the revoke toast", () -> host.getString(R.string.string_revoke_success).equals(toast()));
        assertEquals("ORDER_CANCELED", plan.get("status").getAsString());
    }

    /** Once the last price falls through its trigger, the trigger order is placed as its limit order. */
    @Test
    public void triggerOrderIsPlacedWhenThePriceCrosses() {
        spotPage();
        click(view(R.id.tab_close));
        click(view(R.id.placeOrderModeRela));
        clickText(host.getString(R.string.string_trigger_order));
        spot.getTriggerPriceInput().setText("42000");
        spot.priceEditView.getPriceEt().setText("41900");
        spot.amountEditView.getPriceEt().setText("0.5");
        click(spot.createOrderButton);
        waitFor("the success toast", () -> host.getString(R.string.string_create_order_success).equals(toast()));
        JsonObject plan = lastPlanOrder();
        tradeAt("BTCUSDT", "41800");
        assertEquals("ORDER_FILLED", plan.get("status").getAsString());
        JsonObject order = lastOrder();
        assertEquals(order.get("orderId").getAsString(), plan.get("executedOrderId").getAsString());
        assertEquals("41900", order.get("price").getAsString());
        waitFor("the placed order among the open orders", () -> spot.openOrdersAdapter.getData().size() == 1);
        // The price back where the other tests expect it.
        tradeAt("BTCUSDT", "43000");
    }

    /** Revoke-all, once confirmed, cancels the open orders of the pair, not those of another pair. */
    @Test
    public void revokeAllCancelsOpenOrders() {
        spotPage();
        click(view(R.id.tab_close));
        spot.priceEditView.getPriceEt().setText("50000");
        spot.amountEditView.getPriceEt().setText("0.1");
        click(spot.createOrderButton);
        waitFor("the open order row", () -> spot.openOrdersAdapter.getData().size() == 1);
        JsonObject order = lastOrder();
        // An order on another pair stays open.
        JsonObject other = server.call(user, "mapi/order/create", java.util.Map.of("symbol_id", "ETHUSDT", "side", "sell", "type", "limit", "price", "3000", "quantity", "1"));

        click(view(R.id.revoke_all_orders));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor("the revoke-all toast", () -> host.getString(R.string.string_submit_revoke_all_orders).equals(toast()));
        assertEquals("CANCELED", order.get("status").getAsString());
        assertEquals("NEW", other.get("status").getAsString());
        assertEquals(0, BigDecimal.ONE.compareTo(user.balances.get("BTC")[0]));
    }

    /** The book shows the open orders; tapping a price row puts its price into the form. */
    @Test
    public void bookRowTapFillsPrice() {
        spotPage();
        click(view(R.id.tab_close));
        spot.priceEditView.getPriceEt().setText("45000");
        spot.amountEditView.getPriceEt().setText("0.2");
        click(spot.createOrderButton);
        waitFor("the ask in the book", () -> askRow("45000") >= 0);
        click(view(R.id.tab_open));
        tap(row(spot.bookList, askRow("45000")).findViewById(R.id.bookView));
        assertEquals("45000", new BigDecimal(spot.priceEditView.getPrice()).stripTrailingZeros().toPlainString());
    }

    /** The available balance opens the transfer of the side's token; "all orders" opens the order list screen. */
    @Test
    public void balanceOpensTransferAndAllOrdersOpensList() {
        spotPage();
        click(view(R.id.tab_close));
        click(view(R.id.canUseContainer));
        Intent transfer = shadowOf(host).getNextStartedActivity();
        assertEquals(AssetTransferActivity.class.getName(), transfer.getComponent().getClassName());
        assertEquals("BTC", transfer.getStringExtra("tokenId"));
        click(view(R.id.tab_open));
        click(view(R.id.canUseContainer));
        AssetTransferActivity screen = open(shadowOf(host).getNextStartedActivity());
        waitFor("the futures USDT", () -> screen.availableView.getText().toString().replace(",", "").startsWith("10000"));
        assertEquals("USDT", screen.coinNameView.getText().toString());
        assertEquals(io.bhex.sdk.enums.ACCOUNT_TYPE.ASSET_FUTURES.getType(), screen.fromAccount.getAccountType());
        assertEquals(screen.fromAccount.getAccountName(), screen.fromView.getText().toString());

        click(view(R.id.look_all_order));
        assertEquals(AllOrdersActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    /** The amount title's sheet switches the amount unit to the cumulative total. */
    @Test
    public void amountUnitSheetSwitchesToTotal() {
        spotPage();
        click(view(R.id.title_amount));
        clickText(host.getString(R.string.string_cumulative_quantity_format, "BTC"));
        assertTrue(spot.getTotalMode());
    }

    /** Tapping the pair title opens the pair picker sheet over the page. */
    @Test
    public void titleOpensPairPicker() {
        spotPage();
        waitFor("the pair title", () -> spot.getSymbolView() != null);
        View title = spot.getSymbolView();
        while (!title.isClickable()) {
            title = (View) title.getParent();
        }
        click(title);
        SymbolPickerSheet sheet = (SymbolPickerSheet) spot.getParentFragmentManager().findFragmentByTag("SymbolPickerBottomSheet");
        assertTrue(sheet.isAdded() && sheet.getDialog().isShowing());
        assertEquals("BTCUSDT", sheet.query);
    }

    /** A pair picked from the picker's token tab becomes the page's pair. */
    @Test
    public void pickedPairBecomesPagePair() {
        titleOpensPairPicker();
        SymbolPickerSheet sheet = (SymbolPickerSheet) spot.getParentFragmentManager().findFragmentByTag("SymbolPickerBottomSheet");
        ViewGroup tabs = sheet.getTabContainer();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if ("USDT".equals(((android.widget.TextView) tabs.getChildAt(i)).getText().toString())) click(tabs.getChildAt(i));
        }
        waitFor("the USDT pairs", () -> sheet.getListAdapter() != null && sheet.getListAdapter().getData().size() == 2);
        int eth = "ETHUSDT".equals(((io.bhex.sdk.quote.bean.CoinPairBean) sheet.getListAdapter().getData().get(0)).getSymbolId()) ? 0 : 1;
        click(row(sheet.getSymbolList(), eth));
        waitFor("ETH/USDT on the page", () -> "ETHUSDT".equals(spot.symbolId));
        assertFalse(sheet.isAdded());
    }

    /** The risk tip of a high-risk token is dismissed for good. */
    @Test
    public void riskTipOfHighRiskTokenDismisses() {
        signedInHost();
        // A returning user whose last pair was ETH/USDT (ETH is marked high risk).
        com.bumptech.glide.AppGlobals.putStringPref("bbTradeCoin", GsonHolder.gson.toJson(DataManager.getInstance().getCoinPair("ETHUSDT")));
        try {
            HomeTradeFragment home = show(new HomeTradeFragment());
            spot = home.getBbTradeFragment();
            waitFor("the ETH page", () -> "ETHUSDT".equals(spot.symbolId));
            assertEquals(View.VISIBLE, view(R.id.riskTokenTipsRela).getVisibility());
            assertTrue(((android.widget.TextView) view(R.id.riskTokenTips)).getText().toString().contains("ETH"));
            assertEquals(host.getString(R.string.string_close), ((android.widget.TextView) view(R.id.closeTokenRiskTipsBtn)).getText().toString());
            click(view(R.id.closeTokenRiskTipsBtn));
            assertEquals(View.GONE, view(R.id.riskTokenTipsRela).getVisibility());
            assertFalse(view(R.id.riskTokenTips).isShown() || view(R.id.closeTokenRiskTipsBtn).isShown());
            assertTrue(((MMKV) SettingsManager.getInstance().storage).decodeBool("isShowThisRiskTokenTips-ETH"));
        } finally {
            // The other tests start on the default pair.
            com.bumptech.glide.AppGlobals.putStringPref("bbTradeCoin", "");
        }
    }

    /** An order refused for the missing questionnaire opens the quiz; Next waits for an answer. */
    @Test
    public void questionnaireRefusalOpensQuiz() {
        spotPage();
        user.quizRequired = true;
        click(view(R.id.tab_close));
        spot.priceEditView.getPriceEt().setText("50000");
        spot.amountEditView.getPriceEt().setText("0.1");
        click(spot.createOrderButton);
        waitFor("the quiz", () -> host.getSupportFragmentManager().findFragmentByTag("QuizBottomSheet") != null);
        View quiz = host.getSupportFragmentManager().findFragmentByTag("QuizBottomSheet").requireView();
        View next = quiz.findViewById(R.id.btnNext);
        assertFalse(next.isEnabled());
        View option = ((ViewGroup) quiz.findViewById(R.id.layoutOptions)).getChildAt(0);
        assertNull(option.findViewById(R.id.btnNext));
        click(option);
        assertTrue(next.isEnabled());
        assertNull(lastOrder());
        // The other answers: after the last the result replaces the questions.
        for (int i = 1; i < 15; i++) {
            click(next);
            click(((ViewGroup) quiz.findViewById(R.id.layoutOptions)).getChildAt(0));
        }
        click(next);
        assertFalse(quiz.findViewById(R.id.tvQuestion).isShown());
        assertTrue(quiz.findViewById(R.id.layoutResult).isShown() && quiz.findViewById(R.id.btnClose).isShown());
        click(quiz.findViewById(R.id.btnClose));
        assertNull(host.getSupportFragmentManager().findFragmentByTag("QuizBottomSheet"));
    }

    /** The Futures tab of the trade tabs opens the main screen's contract tab; the Spot tab stays selected. */
    @Test
    public void futuresTabOpensContractTab() {
        signedInHost();
        HomeTradeFragment home = show(new HomeTradeFragment());
        home.tabLayout.getTabAt(home.getFuturesTabIndex()).select();
        assertEquals(MainActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, home.tabLayout.getSelectedTabPosition());
        assertEquals(0, home.viewPager.getCurrentItem());
    }

    /** On a cold start the trade tabs are made before the config arrives; the OTC tab it turns on shows once it lands. */
    @Test
    public void otcTabShowsOnceTheConfigLands() {
        // A fresh start: no config yet.
        DataManager.instance = null;
        MainActivity main = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        HomeTradeFragment home = (HomeTradeFragment) main.getSupportFragmentManager().findFragmentByTag(HomeTradeFragment.class.getName());
        waitFor("the OTC tab", () -> home.tabLayout.getTabCount() == 3
                && main.getString(R.string.string_trade_otc).equals(String.valueOf(home.tabLayout.getTabAt(2).getText())));
        home.tabLayout.getTabAt(2).select();
        assertEquals(home.getOtcTradeFragment(), home.getFragments().get(home.viewPager.getCurrentItem()));
    }

    /** Types a limit order on a side's tab and presses the order button, past its one-second guard against double presses. */
    private void limitOrder(int sideTab, String price, String amount) {
        click(view(sideTab));
        spot.priceEditView.getPriceEt().setText(price);
        spot.amountEditView.getPriceEt().setText(amount);
        pause(1100);
        click(spot.createOrderButton);
    }

    /** Order checks: an order under the pair's minimum value, or over the available balance of either side, stops with its toast; nothing is sent. */
    @Test
    public void orderUnderMinimumOrOverBalanceIsNotSent() {
        spotPage();
        limitOrder(R.id.tab_close, "40000", "1.5");
        assertEquals(host.getString(R.string.string_balance_not_enough), toast());
        limitOrder(R.id.tab_open, "5000", "0.0001");
        assertEquals(host.getString(R.string.string_min_trade_amount, "1") + "USDT", toast());
        limitOrder(R.id.tab_open, "40000", "0.3");
        assertEquals(host.getString(R.string.string_balance_not_enough), toast());
        assertNull(lastOrder());
    }

    /** An order the server refuses (the balance went elsewhere meanwhile) shows the server's message; no order is made and the form keeps it. */
    @Test
    public void serverRefusalShowsItsMessage() {
        spotPage();
        click(view(R.id.tab_open));
        spot.priceEditView.getPriceEt().setText("40000");
        spot.amountEditView.getPriceEt().setText("0.01");
        // The stand-in answers no request while it is held, so the balance goes after the app has checked it and before the order lands.
        synchronized (server) {
            click(spot.createOrderButton);
            user.balances.get("USDT")[0] = new BigDecimal("10");
        }
        waitFor("the refusal", () -> "Insufficient balance".equals(toast()));
        assertNull(lastOrder());
        assertEquals("0.01", spot.amountEditView.getPrice());
    }

    /** A buy over a fifth above the last price, or a sell under a fifth below it, asks first; cancel sends nothing, confirm sends the order. */
    @Test
    public void farPriceAsksBeforeTheOrder() {
        spotPage();
        waitFor("the ticker", () -> spot.ticker != null);
        limitOrder(R.id.tab_open, "60000", "0.01");
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(host.getString(R.string.string_buy_price_too_higher_tips), ((android.widget.TextView) ask.findViewById(android.R.id.message)).getText().toString());
        click(ask.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertNull(lastOrder());

        limitOrder(R.id.tab_close, "30000", "0.01");
        ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(host.getString(R.string.string_sell_price_lower_tips), ((android.widget.TextView) ask.findViewById(android.R.id.message)).getText().toString());
        click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor("the confirmed sell", () -> lastOrder() != null);
        assertEquals("SELL", lastOrder().get("side").getAsString());
    }

    private int askRow(String price) {
        for (int i = 0; i < spot.bookRows.size(); i++) {
            MarketQuote quote = spot.bookRows.get(i);
            if (quote.getBook() != null && !quote.getBook().isBid() && String.valueOf(quote.getBook().getPrice()).matches("[0-9.,]+")
                    && new BigDecimal(price).compareTo(new BigDecimal(quote.getBook().getPrice().replace(",", ""))) == 0) return i;
        }
        return -1;
    }

    private JsonObject lastPlanOrder() {
        JsonObject last = null;
        for (JsonObject o : server.planOrders.values()) {
            if (o.get("accountId").getAsString().equals(user.accountId)) last = o;
        }
        return last;
    }
}
