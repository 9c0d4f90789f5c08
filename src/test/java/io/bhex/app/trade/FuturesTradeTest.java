package io.bhex.app.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ie.exchange.R;

import org.junit.Test;

import java.math.BigDecimal;
import org.robolectric.shadows.ShadowDialog;

import io.bhex.app.kline.ui.KlineExtActivity;
import io.bhex.app.share.ui.ContractShareProfitActivity;
import io.bhex.app.trade.ui.CalculatorProfitFragment;
import io.bhex.app.trade.ui.ContractCalculatorActivity;
import io.bhex.app.trade.ui.ContractPreferencesActivity;
import io.bhex.app.trade.ui.ContractTradeFragment;
import io.bhex.app.trade.ui.FuturesRiskLimitHelper;
import io.bhex.app.trade.ui.LeverageAdjustDialog;
import io.bhex.app.trade.ui.PerpetualContractTradeV2Fragment;
import io.bhex.app.trade.ui.PerpetualTradeActionListener;
import io.bhex.app.trade.ui.PerpetualTradeDialogListener;
import io.bhex.app.trade.ui.StopProfitLossActivity;
import io.bhex.app.view.InputUnitView;
import io.bhex.app.web.ui.WebActivity;
import io.bhex.sdk.enums.ORDER_SIDE;
import io.bhex.sdk.trade.futures.bean.FuturesPositionOrder;
import market.ContractCoinPairDialog;

/** The perpetual futures page of the contract tab: opening, listing, cancelling and closing. */
public class FuturesTradeTest extends TradeTestBase {

    private PerpetualContractTradeV2Fragment futures;

    private void futuresPage() {
        signedInHost();
        ContractTradeFragment contract = show(new ContractTradeFragment());
        futures = contract.perpetualFragment;
        waitFor("the futures pair", () -> "BTC-SWAP-USDT".equals(futures.symbolId));
    }

    private JsonObject lastFuturesOrder() {
        JsonObject last = null;
        for (JsonObject o : server.futuresOrders.values()) {
            if (o.get("accountId").getAsString().equals(user.accountId)) last = o;
        }
        return last;
    }

    /** A market open-long of the quantity, shown on the positions tab; its position on the stand-in. */
    private JsonObject openLong(String quantity) {
        click(futures.requireView().findViewById(R.id.priceTypeSelect));
        clickText(host.getString(R.string.string_market_price_order));
        futures.amountEdit.getPriceEt().setText(quantity);
        click(futures.requireView().findViewById(R.id.btnBuy));
        waitFor("the success toast", () -> host.getString(R.string.string_create_order_success).equals(toast()));
        futures.orderTabLayout.getTabAt(2).select();
        waitFor("the position row", () -> futures.holdOrders.size() == 1);
        // A positions answer still on its way would otherwise land after a later push and undo it.
        landReplies();
        return server.positions.get(user.accountId + ":BTC-SWAP-USDT:1");
    }

    /**
     * A limit open-long waits among the current orders, counted on their tab and shown
     * among the pair's bids, and is revoked from its row.
     */
    @Test
    public void limitOpenLongListsAndRevokes() {
        futuresPage();
        futures.limitPriceEdit.getPriceEt().setText("42000");
        futures.amountEdit.getPriceEt().setText("10");
        click(futures.requireView().findViewById(R.id.btnBuy));
        waitFor("the success toast", () -> host.getString(R.string.string_create_order_success).equals(toast()));
        JsonObject order = lastFuturesOrder();
        assertEquals("BUY_OPEN", order.get("side").getAsString());
        assertEquals("42000", order.get("price").getAsString());
        assertEquals("10", order.get("origQty").getAsString());
        String current = host.getString(R.string.string_current_entrust);
        waitFor("the order counted", () -> (current + "(1)").equals(futures.orderTabLayout.getTabAt(0).getText().toString()));
        // The page redraws its book at most twice a second and drops the books sent between; the
        // exchange's depth stream sends the book again.
        waitFor("the order in the book", () -> futures.bookItems.stream().anyMatch(row -> row.getBook() != null
                && row.getBook().isBid() && row.getBook().getPrice().replace(",", "").startsWith("42000")));

        // Back on the current-orders tab, the list is loaded anew.
        futures.orderTabLayout.getTabAt(1).select();
        futures.orderTabLayout.getTabAt(0).select();
        waitFor("the current order row", () -> futures.limitAdapter.getData().size() == 1);
        // The counts asked for before the revoke land first.
        landReplies();
        click(row(futures.orderRecyclerView, 0).findViewById(R.id.revoke_order));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor("the revoke toast", () -> host.getString(R.string.string_revoke_success).equals(toast()));
        assertEquals("CANCELED", order.get("status").getAsString());
        waitFor("the current orders emptied", () -> futures.limitAdapter.getData().isEmpty());
        waitFor("the count back to none", () -> (current + "(0)").equals(futures.orderTabLayout.getTabAt(0).getText().toString()));
    }

    /** A plan open-long waits among the plan orders, listed on their tab. */
    @Test
    public void planOpenLongListedOnPlanTab() {
        futuresPage();
        click(futures.requireView().findViewById(R.id.priceTypeSelect));
        clickText(host.getString(R.string.string_planning_entrument));
        futures.limitPriceEdit.getPriceEt().setText("41000");
        futures.amountEdit.getPriceEt().setText("10");
        click(futures.requireView().findViewById(R.id.btnBuy));
        waitFor("the success toast", () -> host.getString(R.string.string_create_order_success).equals(toast()));
        assertEquals("STOP", lastFuturesOrder().get("type").getAsString());
        futures.orderTabLayout.getTabAt(1).select();
        waitFor("the plan row", () -> futures.planAdapter.getData().size() == 1);
        assertEquals("10", ((io.bhex.sdk.trade.futures.bean.FuturesOrderResponse) futures.planAdapter.getData().get(0)).getOrigQty());
        assertTrue(row(futures.orderRecyclerView, 0).isShown());
    }

    /**
     * A market open-long fills into a position, shown on the positions tab; 10% up, its row
     * shows its profit and return, and it is shared with them and flash-closed from its row.
     */
    @Test
    public void marketOpenLongThenQuickClose() {
        futuresPage();
        JsonObject position = openLong("20");
        assertEquals("20", position.get("total").getAsString());
        assertEquals(0, new BigDecimal("9914").compareTo(user.futuresBalance));
        // 43000 to 47300: 20 contracts of 0.001 BTC gain 86 USDT, all the margin put up.
        server.lastPrice.put("BTC-SWAP-USDT", "47300");
        try {
            // The tab is opened again until the fill's own push, at the old price, has landed before the reload.
            waitFor("the return shown", () -> {
                futures.orderTabLayout.getTabAt(0).select();
                futures.orderTabLayout.getTabAt(2).select();
                landReplies();
                return futures.holdOrders.size() == 1 && ((io.bhex.app.view.UnitTextView) row(futures.orderRecyclerView, 0)
                        .findViewById(R.id.mainValue4)).valueView.getText().toString().contains("100.00");
            });
            assertTrue(((io.bhex.app.view.UnitTextView) row(futures.orderRecyclerView, 0).findViewById(R.id.mainValue2)).valueView.getText().toString().contains("86"));
            click(row(futures.orderRecyclerView, 0).findViewById(R.id.order_share));
            Intent share = shadowOf(host).getNextStartedActivity();
            assertEquals(ContractShareProfitActivity.class.getName(), share.getComponent().getClassName());
            FuturesPositionOrder hold = (FuturesPositionOrder) share.getSerializableExtra("hold");
            assertEquals("BTC-SWAP-USDT", hold.getSymbolId());
            assertEquals(0, BigDecimal.ONE.compareTo(new BigDecimal(hold.getProfitRate())));
            assertEquals("47300", hold.getIndices());
        } finally {
            server.lastPrice.put("BTC-SWAP-USDT", "43000");
        }
        click(row(futures.orderRecyclerView, 0).findViewById(R.id.order_quick_close_ll));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_close_order));
        waitFor("the position closed", () -> new BigDecimal(position.get("total").getAsString()).signum() == 0);
        assertEquals(0, new BigDecimal("10000").compareTo(user.futuresBalance));
    }

    /** A fill's push carries all the user's positions, so a short opened beside the long leaves both on the positions tab. */
    @Test
    public void shortBesideLongKeepsBothPositions() {
        futuresPage();
        openLong("20");
        java.util.Map<String, String> order = new java.util.HashMap<>();
        order.put("symbol_id", "BTC-SWAP-USDT");
        order.put("side", "SELL_OPEN");
        order.put("price_type", "MARKET_PRICE");
        order.put("quantity", "10");
        server.call(user, "mapi/contract/order/create", order);
        waitFor("both positions", () -> futures.holdOrders.size() == 2);
    }

    private String shown(int id) {
        return ((io.bhex.app.view.UnitTextView) row(futures.orderRecyclerView, 0).findViewById(id)).valueView.getText().toString();
    }

    /** A position row shows its value at the mark; a mark move revalues the open row at once. */
    @Test
    public void markMoveRevaluesThePositionRow() {
        futuresPage();
        openLong("20");
        landReplies();
        server.markPrice("BTC-SWAP-USDT", "47300");
        try {
            waitFor("the row revalued", () -> shown(R.id.mainValue2).contains("86"));
            assertEquals("946", shown(R.id.value3));
        } finally {
            server.lastPrice.put("BTC-SWAP-USDT", "43000");
        }
    }

    /** The close dialog of a position sends a limit close of the quantity at the price typed, closes once it is placed, and the waiting close holds its quantity. */
    @Test
    public void limitCloseFromPositionRow() {
        futuresPage();
        openLong("30");
        click(row(futures.orderRecyclerView, 0).findViewById(R.id.order_close));
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        View limitPage = dialog.findViewById(R.id.createOrderVp);
        ((EditText) limitPage.findViewById(R.id.edit_price)).setText("44000");
        ((EditText) limitPage.findViewById(R.id.edit_amount)).setText("10");
        click(limitPage.findViewById(R.id.btn_create_order));
        waitFor("the close order", () -> "SELL_CLOSE".equals(lastFuturesOrder().get("side").getAsString()));
        JsonObject close = lastFuturesOrder();
        assertEquals("44000", close.get("price").getAsString());
        assertEquals("10", close.get("origQty").getAsString());
        waitFor("the close dialog to close", () -> !dialog.isShowing());
        waitFor("20 left to close", () -> shown(R.id.value5).equals("20"));
    }

    /** Tabs set with a selection callback tell it the tab first shown and each tab tapped. */
    @Test
    public void tabTapTellsTheSelectionCallback() {
        futuresPage();
        java.util.List<Integer> picked = new java.util.ArrayList<>();
        futures.openCloseTab.setTabs(java.util.Arrays.asList(host.getString(R.string.string_open), host.getString(R.string.string_close)), 0, picked::add);
        click(futures.openCloseTab.tabViews.get(1));
        assertEquals(java.util.Arrays.asList(0, 1), picked);
    }

    /** The page menu opens the preferences, where the order form side picked is saved to the account and highlighted, and the unit row saves the unit picked; the page's form stands on that side, a gap from the book. */
    @Test
    public void preferencesSaveOrderFormSide() {
        futuresPage();
        View form = (View) futures.openCloseTab.getParent(), book = (View) futures.bookContainer.getParent();
        // A new user's form stands right of the book, as the preferences show it picked.
        assertTrue(form.getLeft() > book.getRight());
        click(futures.requireView().findViewById(R.id.btnMore));
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(menu).clickOnItem(7);
        ContractPreferencesActivity preferences = next(host);
        assertFalse(preferences.leftFormLayout);
        click(preferences.findViewById(R.id.llLeft));
        waitFor("the saved settings", () -> user.commonConfig != null && user.commonConfig.contains("\"left\""));
        waitFor("the left side highlighted", () -> preferences.leftFormLayout);
        screen.pause().resume();
        advance(20);
        assertTrue(book.getLeft() > form.getRight());
        click(preferences.findViewById(R.id.llRight));
        waitFor("the right side saved", () -> user.commonConfig.contains("\"right\"") && !preferences.leftFormLayout);
        // Back on the page, its form stands right of the book again.
        screen.pause().resume();
        advance(20);
        assertTrue(form.getLeft() > book.getRight());
        click(preferences.findViewById(R.id.tvMoneyUnit));
        clickText(host.getString(R.string.string_futures_unit));
        waitFor("the unit saved", () -> user.commonConfig.contains("LOT"));
    }

    /** The page shows the pair's leverage; the leverage dialog sets one step up for the pair, which the page then shows and orders with. */
    @Test
    public void leverageDialogSetsLeverage() {
        futuresPage();
        waitFor("the default leverage", () -> "10X".equals(futures.lerverNumTv.getText().toString()));
        click(futures.requireView().findViewById(R.id.leverRela));
        LeverageAdjustDialog dialog = (LeverageAdjustDialog) futures.getParentFragmentManager().findFragmentByTag("LeverAdjustDialog");
        waitFor("the leverage tiers", () -> dialog.maxLeverage == 100);
        click(dialog.getDialog().findViewById(R.id.iv_plus));
        click(dialog.getDialog().findViewById(R.id.btn_confirm));
        waitFor("the leverage set", () -> Integer.valueOf(11).equals(user.leverages.get("BTC-SWAP-USDT")));
        waitFor("the leverage shown", () -> "11X".equals(futures.lerverNumTv.getText().toString()));
        futures.limitPriceEdit.getPriceEt().setText("42000");
        futures.amountEdit.getPriceEt().setText("10");
        click(futures.requireView().findViewById(R.id.btnBuy));
        waitFor("the order", () -> lastFuturesOrder() != null);
        assertEquals("11", lastFuturesOrder().get("leverage").getAsString());
        // The user's info read again (as each start of the app reads it), the page opened anew still shows 11.
        com.bumptech.glide.CommonHelper.requestUserInfo(new io.bhex.app.account.presenter.ResponseHandler(12));
        landReplies();
        PerpetualContractTradeV2Fragment reopened = show(new ContractTradeFragment()).perpetualFragment;
        waitFor("the leverage kept", () -> "BTC-SWAP-USDT".equals(reopened.symbolId) && "11X".equals(reopened.lerverNumTv.getText().toString()));
    }

    /** The screen turns while the leverage dialog is open: the recreated dialog, which has lost its pair and page, closes. */
    @Test
    public void leverageDialogClosesWhenTheScreenIsRecreated() {
        futuresPage();
        click(futures.requireView().findViewById(R.id.leverRela));
        LeverageAdjustDialog dialog = (LeverageAdjustDialog) futures.getParentFragmentManager().findFragmentByTag("LeverAdjustDialog");
        waitFor("the leverage tiers", () -> dialog.maxLeverage == 100);
        screen.recreate();
        advance(100);
        for (androidx.fragment.app.Fragment page : screen.get().getSupportFragmentManager().getFragments()) {
            assertTrue(page.getChildFragmentManager().findFragmentByTag("LeverAdjustDialog") == null);
        }
    }

    /** A position's margin is increased from its row by the amount typed. */
    @Test
    public void increasePositionMargin() {
        futuresPage();
        JsonObject position = openLong("20");
        click(row(futures.orderRecyclerView, 0).findViewById(R.id.value1Add));
        View adjust = ShadowDialog.getLatestDialog().findViewById(R.id.input_increase_margin).getRootView();
        assertEquals("10X", ((TextView) adjust.findViewById(R.id.value_contract_leverage)).getText().toString());
        assertTrue(((TextView) adjust.findViewById(R.id.value_hold_margin)).getText().toString().endsWith(" USDT"));
        click(adjust.findViewById(R.id.tvIncrease));
        waitFor("the available margin", () -> ((TextView) adjust.findViewById(R.id.value_max_increase_margin)).getText().toString().matches(".*[1-9].*"));
        ((EditText) adjust.findViewById(R.id.input_increase_margin)).setText("50");
        click(adjust.findViewById(R.id.btnSure));
        waitFor("the success toast", () -> host.getString(R.string.string_submit_success).equals(toast()));
        waitFor("the margin added", () -> new BigDecimal("136").compareTo(new BigDecimal(position.get("margin").getAsString())) == 0);
        assertEquals(0, new BigDecimal("9864").compareTo(user.futuresBalance));
    }

    /** The calculator from the page menu checks its inputs, clears a filled box by its button, then shows the margin and profit of a long. */
    @Test
    public void calculatorShowsProfit() {
        futuresPage();
        click(futures.requireView().findViewById(R.id.btnMore));
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2);
        ContractCalculatorActivity calculator = next(host);
        CalculatorProfitFragment profit = (CalculatorProfitFragment) calculator.getSupportFragmentManager().getFragments().get(0);
        View page = profit.requireView();
        click(page.findViewById(R.id.btn_calculator));
        assertEquals(host.getString(R.string.string_input_lever), toast());
        // The minus button takes an empty or lowest leverage to 1, never below.
        click(page.findViewById(R.id.iv_minus_sign));
        click(page.findViewById(R.id.iv_minus_sign));
        assertEquals("1", profit.getLeverage());

        ((EditText) page.findViewById(R.id.lever)).setText("10");
        ((EditText) page.findViewById(R.id.openPrice).findViewById(R.id.input_edit)).setText("40000");
        ((EditText) page.findViewById(R.id.openQuantity).findViewById(R.id.input_edit)).setText("10");
        ((EditText) page.findViewById(R.id.closePrice).findViewById(R.id.input_edit)).setText("44000");
        InputUnitView closeQuantity = page.findViewById(R.id.closeQuantity);
        closeQuantity.setText("7");
        click(closeQuantity.clearView); // a filled box shows its clear button (click fails on a 0 px one), which empties it
        assertEquals("", closeQuantity.getText().toString());
        closeQuantity.setText("10");
        click(page.findViewById(R.id.btn_calculator));
        waitFor("the profit", () -> ((TextView) page.findViewById(R.id.profit)).getText().toString().contains("40"));
    }

    /** The calculator's liquidation tab shows the liquidation price of a long. */
    @Test
    public void calculatorShowsLiquidationPrice() {
        futuresPage();
        Intent intent = new Intent(host, ContractCalculatorActivity.class).putExtra("symbol", futures.coinPairBean);
        ContractCalculatorActivity calculator = open(intent);
        calculator.tabLayout.getTabAt(1).select();
        advance(100);
        View page = calculator.liquidationFragment.requireView();
        ((EditText) page.findViewById(R.id.lever)).setText("10");
        ((EditText) page.findViewById(R.id.openPrice).findViewById(R.id.input_edit)).setText("40000");
        ((EditText) page.findViewById(R.id.openQuantity).findViewById(R.id.input_edit)).setText("10");
        click(page.findViewById(R.id.btn_calculator));
        waitFor("the liquidation price", () -> ((TextView) page.findViewById(R.id.liquidationPrice)).getText().toString().replace(",", "").contains("36200"));
    }

    /** A position's take-profit is set from its row's screen, listed among the stop orders, then cancelled there. */
    @Test
    public void setTakeProfitOfPosition() {
        futuresPage();
        JsonObject position = openLong("20");
        click(row(futures.orderRecyclerView, 0).findViewById(R.id.order_stop));
        StopProfitLossActivity stop = next(host);
        click(stop.findViewById(R.id.switch_stop_profit));
        ((EditText) stop.findViewById(R.id.stop_profit_price)).setText("45000");
        click(stop.findViewById(R.id.btn_confirm));
        waitFor("the take-profit set", () -> position.has("stopProfitPrice") && "45000".equals(position.get("stopProfitPrice").getAsString()));
        waitFor("the set toast", () -> host.getString(R.string.string_set_success).equals(toast()));
        futures.orderTabLayout.getTabAt(3).select();
        waitFor("the take-profit order", () -> futures.stopProfitLossAdapter.getData().size() == 1);
        assertEquals("STOP_LONG_PROFIT", ((io.bhex.sdk.trade.futures.bean.FuturesOrderResponse) futures.stopProfitLossAdapter.getData().get(0)).getPlanOrderType());
        futures.orderTabLayout.getTabAt(2).select();
        waitFor("the position row", () -> futures.holdOrders.size() == 1);

        // Opened again, the screen shows the take-profit set; switched off and confirmed, it is cancelled.
        click(row(futures.orderRecyclerView, 0).findViewById(R.id.order_stop));
        StopProfitLossActivity again = next(host);
        CompoundButton profitSwitch = again.findViewById(R.id.switch_stop_profit);
        waitFor("the take-profit shown", () -> profitSwitch.isChecked());
        click(profitSwitch);
        click(again.findViewById(R.id.btn_confirm));
        waitFor("the take-profit cancelled", () -> !position.get("stopProfit").getAsBoolean());
        futures.orderTabLayout.getTabAt(3).select();
        waitFor("the stop orders emptied", () -> futures.stopProfitLossAdapter.getData().isEmpty());
    }

    /** A position's take-profit order is cancelled from its row on the stop orders tab. */
    @Test
    public void takeProfitCancelledFromTheOrderTab() {
        futuresPage();
        JsonObject position = openLong("20");
        server.call(user, "mapi/contract/order/position/stop_profit_loss/set", java.util.Map.of("symbol_id", "BTC-SWAP-USDT", "is_long", "1",
                "stop_profit_price", "45000"));
        futures.orderTabLayout.getTabAt(3).select();
        waitFor("the take-profit order", () -> futures.stopProfitLossAdapter.getData().size() == 1);
        landReplies();
        click(row(futures.orderRecyclerView, 0).findViewById(R.id.revoke_order));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor("the take-profit cancelled", () -> !position.get("stopProfit").getAsBoolean());
        waitFor("the stop orders emptied", () -> futures.stopProfitLossAdapter.getData().isEmpty());
    }

    /** The page shows the pair's funding rate; its order tabs switch the list between current, plan, position and stop orders. */
    @Test
    public void pageShowsFundingRateAndOrderTabs() {
        futuresPage();
        // The rate is shown by the page's one-second tick.
        waitFor("the funding rate", () -> {
            advance(1000);
            return futures.fundingRateTv.getText().toString().contains("0.01");
        });
        futures.orderTabLayout.getTabAt(1).select();
        assertEquals(futures.planAdapter, futures.orderRecyclerView.getAdapter());
        futures.orderTabLayout.getTabAt(2).select();
        assertEquals(futures.holdAdapter, futures.orderRecyclerView.getAdapter());
        futures.orderTabLayout.getTabAt(3).select();
        assertEquals(futures.stopProfitLossAdapter, futures.orderRecyclerView.getAdapter());
        futures.orderTabLayout.getTabAt(0).select();
        assertEquals(futures.limitAdapter, futures.orderRecyclerView.getAdapter());
    }

    /** The long risk limit from the page menu sets the tier picked for the pair's long side. */
    @Test
    public void riskLimitSetsPickedTier() {
        futuresPage();
        click(futures.requireView().findViewById(R.id.btnMore));
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(3);
        android.app.Dialog limits = ShadowDialog.getLatestDialog();
        RecyclerView tiers = limits.findViewById(R.id.recyclerView);
        waitFor("the tiers", () -> tiers.getAdapter() != null && tiers.getAdapter().getItemCount() > 0);
        click(row(tiers, 0));
        click(limits.findViewById(R.id.btnSure));
        waitFor("the tier set", () -> "1".equals(user.riskLimits.get("BTC-SWAP-USDT BUY_OPEN")));
    }

    /** The risk limit sheet shown a second time from the same helper lists the pair's tiers again. */
    @Test
    public void riskLimitShownAgainListsTiers() {
        futuresPage();
        FuturesRiskLimitHelper helper = new FuturesRiskLimitHelper(futures.requireContext(), ORDER_SIDE.BUY_OPEN.getOrderSide(),
                futures.coinPairBean, new PerpetualTradeActionListener(futures), new PerpetualTradeDialogListener(futures));
        helper.show();
        helper.dialog.dismiss();
        helper.show();
        RecyclerView tiers = helper.recyclerView;
        waitFor("the tiers", () -> tiers.getAdapter() != null && tiers.getAdapter().getItemCount() > 0);
    }

    /** The title's pair chooser switches the page to the pair picked, the chart button opens its K-line and the menu's help the contract help page. */
    @Test
    public void titleChartAndHelpOpen() {
        futuresPage();
        click(futures.requireView().findViewById(R.id.symbolTitle));
        ContractCoinPairDialog pairs = (ContractCoinPairDialog) futures.getParentFragmentManager().findFragmentByTag("dialog");
        waitFor("the pairs", () -> pairs.adapter != null && pairs.adapter.getData().size() == 2);
        int eth = "ETH-SWAP-USDT".equals(((io.bhex.sdk.quote.bean.CoinPairBean) pairs.adapter.getData().get(0)).getSymbolId()) ? 0 : 1;
        click(row(pairs.recyclerView, eth));
        waitFor("the pair switched", () -> "ETH-SWAP-USDT".equals(futures.symbolId));
        click(futures.requireView().findViewById(R.id.btnKline));
        Intent kline = shadowOf(host).getNextStartedActivity();
        assertEquals(KlineExtActivity.class.getName(), kline.getComponent().getClassName());
        click(futures.requireView().findViewById(R.id.btnMore));
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        Intent help = shadowOf(host).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), help.getComponent().getClassName());
        assertEquals(server.url() + "help/contract", help.getStringExtra("url"));
    }

    /** A futures pair picked in a market list before the contract tab was first opened is the pair its page opens on. */
    @Test
    public void marketListPairOpensTheContractTab() {
        signedInHost();
        io.bhex.app.main.ui.MainActivity main = open(new Intent(host, io.bhex.app.main.ui.MainActivity.class));
        io.bhex.sdk.quote.bean.CoinPairBean eth = io.bhex.sdk.data_manager.DataManager.getInstance().getCoinPair("ETH-SWAP-USDT");
        // What a market list's row does with the pair tapped.
        eth.setBuyMode(true);
        eth.setNeedSwitchTradeTab(true);
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(eth);
        waitFor("the contract tab on the pair", () -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ContractTradeFragment && ((ContractTradeFragment) f).perpetualFragment != null
                        && "ETH-SWAP-USDT".equals(((ContractTradeFragment) f).perpetualFragment.symbolId)));
        org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(eth);
    }

    /** The menu's "all orders" opens the futures orders, whose funding fee tab lists what the open position paid at the funding settlement. */
    @Test
    public void allOrdersListFundingFee() {
        futuresPage();
        openLong("20");
        server.settleFunding();
        click(futures.requireView().findViewById(R.id.btnMore));
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        io.bhex.app.account.ui.AllFuturesOrdersActivity orders = nextOf(host, io.bhex.app.account.ui.AllFuturesOrdersActivity.class);
        orders.tabLayout.getTabAt(5).select();
        advance(100);
        io.bhex.app.account.ui.FuturesFundingFeeFragment fees = (io.bhex.app.account.ui.FuturesFundingFeeFragment) orders.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof io.bhex.app.account.ui.FuturesFundingFeeFragment).findFirst().get();
        waitFor("the funding fee", () -> fees.adapter != null && fees.adapter.getData().size() == 1);
        // 20 contracts of 0.001 BTC at 43000, at the rate 0.0001: the long pays 0.086.
        assertEquals("-0.086", ((io.bhex.sdk.trade.bean.FuturesBalanceFlowResponse.FuturesBalanceFlowBean) fees.adapter.getData().get(0)).getChange());
    }

    /** The settings button's unit sheet saves the contract display unit to the account; the menu's guide starts the page guide. */
    @Test
    public void unitSettingSavedAndGuideShown() {
        futuresPage();
        click(futures.requireView().findViewById(R.id.btnSetting));
        clickText(host.getString(R.string.string_futures_unit));
        waitFor("the saved unit", () -> user.commonConfig != null && user.commonConfig.contains("LOT"));
        click(futures.requireView().findViewById(R.id.btnMore));
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(6);
        advance(1000);
        assertTrue(futures.guideManager != null);
    }

    /** An active trial voucher picked from the coupon strip opens a position paid by the voucher. */
    @Test
    public void trialVoucherOpensPosition() {
        futuresPage();
        JsonObject voucher = server.grantVoucher(user, "100");
        voucher.addProperty("status", 2);
        futures.limitPriceEdit.getPriceEt().setText("42000");
        confirmTrial();
        waitFor("the trial order", () -> voucher.get("status").getAsInt() == 3 && lastFuturesOrder() != null);
        JsonObject order = lastFuturesOrder();
        assertTrue(order.get("clientOrderId").getAsString().startsWith("TRIAL_OPEN_" + voucher.get("voucherId").getAsString() + "_"));
        assertEquals(futures.voucherHelper.volume, order.get("origQty").getAsString());
        assertTrue(server.positions.containsKey(user.accountId + ":BTC-SWAP-USDT:1"));
    }

    /** Without a price on the page the trial open stops at its check with a toast; the voucher stays unused. */
    @Test
    public void trialVoucherNeedsPrice() {
        futuresPage();
        JsonObject voucher = server.grantVoucher(user, "100");
        voucher.addProperty("status", 2);
        confirmTrial();
        assertEquals(host.getString(R.string.string_prompt_input_price), toast());
        assertEquals(2, voucher.get("status").getAsInt());
    }

    /** In the coupon dialog of the futures page a voucher is claimed, then activated, each with its toast. */
    @Test
    public void couponDialogClaimsThenActivates() {
        futuresPage();
        JsonObject voucher = server.grantVoucher(user, "100");
        io.bhex.app.account.ui.CouponDialogFragment coupons = openCoupons();
        waitFor("the voucher row", () -> coupons.couponAdapter.getData().size() == 1);
        advance(100);
        click(coupons.recyclerView.getChildAt(0).findViewById(R.id.tv_status));
        waitFor("the claim toast", () -> host.getString(R.string.string_success_get).equals(toast()));
        assertEquals(1, voucher.get("status").getAsInt());
        waitFor("the reloaded row", () -> ((io.bhex.sdk.trade.bean.ContractTrialVoucherResponse.VoucherItem) coupons.couponAdapter.getData().get(0)).getStatus() == 1);
        advance(100);
        click(coupons.recyclerView.getChildAt(0).findViewById(R.id.tv_status));
        waitFor("the activation toast", () -> host.getString(R.string.string_success_active).equals(toast()));
        assertEquals(2, voucher.get("status").getAsInt());
    }

    /** Order checks: the order buttons wait for a quantity and, at a limit, a price; an order the server refuses for its margin shows the server's message and makes no order. */
    @Test
    public void missingInputOrRefusedMarginMakesNoOrder() {
        futuresPage();
        View buy = futures.requireView().findViewById(R.id.btnBuy);
        futures.limitPriceEdit.getPriceEt().setText("42000");
        assertFalse(buy.isEnabled());
        futures.limitPriceEdit.getPriceEt().setText("");
        futures.amountEdit.getPriceEt().setText("5000");
        assertFalse(buy.isEnabled());
        futures.limitPriceEdit.getPriceEt().setText("42000");
        assertTrue(buy.isEnabled());
        click(buy);
        waitFor("the refusal", () -> "Insufficient margin".equals(toast()));
        assertEquals(null, lastFuturesOrder());
        assertEquals("5000", futures.amountEdit.getPrice());
    }

    /** Picks the one voucher from the coupon strip's list and confirms the trial dialog it opens. */
    private void confirmTrial() {
        io.bhex.app.account.ui.CouponDialogFragment coupons = openCoupons();
        waitFor("the voucher row", () -> coupons.couponAdapter.getData().size() == 1);
        advance(100);
        click(coupons.recyclerView.getChildAt(0).findViewById(R.id.tv_status));
        assertTrue(futures.voucherHelper.dialog.isShowing());
        click(futures.voucherHelper.rootView.findViewById(R.id.trialConfirm));
    }

    /**
     * The page loads the account again (as after a sign-in or a contract opened elsewhere) and with it the
     * bonus check: the bonus strip shows, with its first-time notice, whose View (as a tap on the strip)
     * opens the coupons.
     */
    private io.bhex.app.account.ui.CouponDialogFragment openCoupons() {
        futures.refreshData();
        waitFor("the bonus strip", () -> futures.viewCoupon.getVisibility() == View.VISIBLE);
        seen(futures.viewCoupon);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        return (io.bhex.app.account.ui.CouponDialogFragment) futures.getChildFragmentManager().findFragmentByTag("coupon");
    }
}
