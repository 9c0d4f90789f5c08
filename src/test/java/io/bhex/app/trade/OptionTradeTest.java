package io.bhex.app.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ie.exchange.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.image2.MultiTypeHelper;
import io.bhex.app.account.ui.AssetTransferActivity;
import io.bhex.app.main.ui.MainActivity;
import io.bhex.app.trade.ui.ContractTradeFragment;
import io.bhex.app.trade.ui.HistoryOptionDeliveryActivity;
import io.bhex.app.trade.ui.OptionTradeFragment;
import io.bhex.sdk.enums.ACCOUNT_TYPE;
import market.OptionDeliveryTabFragment;

/** The option page of the contract tab: opening options, ordering, listing and cancelling. */
public class OptionTradeTest extends TradeTestBase {

    private ContractTradeFragment contract;
    private OptionTradeFragment option;
    private Dialog terms;

    /**
     * With options on in the feature config, the contract tab shows its two segments and the second opens the
     * option page on the first option pair. The built-in config hides options (a true flag hides a feature), as a
     * broker's build may not.
     */
    private void optionPage() {
        MultiTypeHelper.getInstance();
        MultiTypeHelper.basicFunctionsConfig.setOption(false);
        signedInHost();
        contract = show(new ContractTradeFragment());
        assertEquals(View.VISIBLE, contract.tabLayout.getVisibility());
        click(((ViewGroup) contract.tabLayout.getChildAt(0)).getChildAt(1));
        option = contract.optionFragment;
        waitFor("the option pair", () -> "BTC1231C50000".equals(option.symbolId));
        // A new user is asked to agree to the option terms first.
        waitFor("the option terms", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        terms = ShadowDialog.getLatestDialog();
    }

    /** The option page asks a new user to agree to the option terms; agreeing opens options for the user. */
    @Test
    public void agreeingOpensOptions() {
        optionPage();
        click(terms.findViewById(R.id.update_id_cancel));
        assertTrue("unchecked terms keep the dialog", terms.isShowing());
        ((CheckBox) terms.findViewById(R.id.option_open_checkbox)).setChecked(true);
        click(terms.findViewById(R.id.update_id_cancel));
        waitFor("options opened", () -> user.openOption);
    }

    /** A limit buy of options waits among the open orders, its price leaves the balance shown, and it is cancelled from its row. */
    @Test
    public void limitBuyListsAndCancels() {
        optionPage();
        click(option.requireView().findViewById(R.id.tab_open));
        option.priceEditView.getPriceEt().setText("90");
        option.activeInput.setText("2");
        // The order's money: price times amount, 180, over one plus the fee rate.
        double money = Double.parseDouble(option.optionMoneyView.getText().toString().replaceAll("[^0-9.]", ""));
        assertTrue(money + " shown", money > 179 && money < 180);
        click(option.createOrderButton);
        waitFor("the success toast", () -> host.getString(R.string.string_create_order_success).equals(toast()));
        JsonObject order = lastOrder();
        assertEquals("BTC1231C50000", order.get("symbolId").getAsString());
        assertEquals("BUY", order.get("side").getAsString());
        assertEquals("2", order.get("origQty").getAsString());
        waitFor("the balance pushed", () -> new java.math.BigDecimal("9820").compareTo(new java.math.BigDecimal(option.quoteAvailable)) == 0);

        waitFor("the open order row", () -> option.openOrdersAdapter.getData().size() == 1);
        click(row(option.recyclerView, 0).findViewById(R.id.revoke_order));
        waitFor("the order cancelled", () -> "CANCELED".equals(order.get("status").getAsString()));
        waitFor("the open orders emptied", () -> option.openOrdersAdapter.getData().isEmpty());
    }

    /** A market buy fills into a position, listed in the history and hold tabs, and closed from its row at a limit price. */
    @Test
    public void marketBuyHoldsAndCloses() {
        optionPage();
        click(option.requireView().findViewById(R.id.tab_open));
        click(option.requireView().findViewById(R.id.priceModeRela));
        option.activeInput.setText("2");
        click(option.createOrderButton);
        waitFor("the success toast", () -> host.getString(R.string.string_create_order_success).equals(toast()));
        assertEquals("FILLED", lastOrder().get("status").getAsString());

        option.tabLayout.getTabAt(2).select();
        waitFor("the filled order in the history", () -> option.historyOrdersAdapter.getData().size() == 1);
        option.tabLayout.getTabAt(1).select();
        waitFor("the position row", () -> option.holdOrdersAdapter.getData().size() == 1);
        assertEquals("(0.00%)", ((TextView) row(option.recyclerView, 0).findViewById(R.id.option_changed_rate)).getText().toString());
        click(row(option.recyclerView, 0).findViewById(R.id.order_close));
        Dialog close = ShadowDialog.getLatestDialog();
        EditText amount = close.findViewById(R.id.edit_amount);
        assertEquals(2.0, Double.parseDouble(amount.getText().toString()), 0);
        ((EditText) close.findViewById(R.id.edit_price)).setText("95");
        amount.setText("3");
        click(close.findViewById(R.id.btn_create_order));
        assertEquals(host.getString(R.string.string_option_over_amount), toast());
        amount.setText("2");
        click(close.findViewById(R.id.btn_create_order));
        waitFor("the closing sell", () -> "SELL".equals(lastOrder().get("side").getAsString()));
        assertEquals("95", lastOrder().get("price").getAsString());
        assertEquals("2", lastOrder().get("origQty").getAsString());
    }

    /**
     * Selling options not held shows the short-selling tip on the amount oversold; confirmed with "don't remind",
     * the sell is placed against that earnest money and the tip rests for a day.
     */
    @Test
    public void sellBeyondHeldShowsTip() {
        optionPage();
        click(terms.findViewById(R.id.update_id_ok));
        click(option.requireView().findViewById(R.id.tab_close));
        option.priceEditView.getPriceEt().setText("100");
        option.activeInput.setText("3");
        click(option.createOrderButton);
        Dialog tip = ShadowDialog.getLatestDialog();
        // 3 options oversold, each paying off at most 1000.
        assertTrue(((TextView) tip.findViewById(R.id.dialog_title)).getText().toString().contains("3000"));
        ((CheckBox) tip.findViewById(R.id.option_open_checkbox)).setChecked(true);
        click(tip.findViewById(R.id.update_id_cancel));
        assertTrue(com.bumptech.glide.AppGlobals.prefs.getLong("checkOptionTipTime", 0) > 0);
        waitFor("the success toast", () -> host.getString(R.string.string_create_order_success).equals(toast()));
        assertEquals("SELL", lastOrder().get("side").getAsString());
        assertEquals("3", lastOrder().get("origQty").getAsString());
        assertEquals(0, new java.math.BigDecimal("3000").compareTo(user.balances.get("USDT")[1]));
    }

    /** Revoke-all, once confirmed, cancels the open option orders of the pair. */
    @Test
    public void revokeAllCancelsOpenOrders() {
        optionPage();
        click(terms.findViewById(R.id.update_id_ok));
        click(option.requireView().findViewById(R.id.tab_open));
        option.priceEditView.getPriceEt().setText("90");
        option.activeInput.setText("1");
        click(option.createOrderButton);
        waitFor("the open order row", () -> option.openOrdersAdapter.getData().size() == 1);
        JsonObject order = lastOrder();
        click(option.requireView().findViewById(R.id.revoke_all_orders));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor("the order cancelled", () -> "CANCELED".equals(order.get("status").getAsString()));
    }

    /** The transfer button opens the transfer into the option account of the quote token. */
    @Test
    public void transferOpensOptionTransfer() {
        optionPage();
        click(option.requireView().findViewById(R.id.btnTransfer));
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(AssetTransferActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("USDT", intent.getStringExtra("tokenId"));
        assertEquals(ACCOUNT_TYPE.ASSET_OPTION.getType(), intent.getIntExtra("targetAccountType", 0));
    }

    /** The option market's history link lists the delivered options; tapping one fetches its pair and leads to the trade screen. */
    @Test
    public void deliveryHistoryListsDeliveredOptions() {
        MultiTypeHelper.getInstance();
        MultiTypeHelper.basicFunctionsConfig.setOption(false);
        signedInHost();
        OptionDeliveryTabFragment market = show(new OptionDeliveryTabFragment());
        click(market.requireView().findViewById(R.id.option_history));
        HistoryOptionDeliveryActivity history = next(host);
        waitFor("the delivered option", () -> history.adapter != null && history.adapter.getData().size() == 1);
        View row = row(history.recyclerView, 0);
        assertEquals("BTC0101P40000", ((TextView) row.findViewById(R.id.option_name)).getText().toString());
        click(row);
        waitFor("the trade screen", () -> history.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(history).getNextStartedActivity().getComponent().getClassName());
    }
}
