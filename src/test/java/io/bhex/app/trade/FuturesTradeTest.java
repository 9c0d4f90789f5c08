package io.bhex.app.trade;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ie.exchange.R;

import org.junit.Test;

import java.math.BigDecimal;
import org.robolectric.shadows.ShadowDialog;

import io.bhex.app.trade.ui.ContractPreferencesActivity;
import io.bhex.app.trade.ui.ContractTradeFragment;
import io.bhex.app.trade.ui.LeverageAdjustDialog;
import io.bhex.app.trade.ui.PerpetualContractTradeV2Fragment;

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

    /** TRD-33, TRD-35: a limit open-long waits among the current orders and is revoked from its row. */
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

        waitFor("the current order row", () -> futures.limitAdapter.getData().size() == 1);
        click(row(futures.orderRecyclerView, 0).findViewById(R.id.revoke_order));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor("the revoke toast", () -> host.getString(R.string.string_revoke_success).equals(toast()));
        assertEquals("CANCELED", order.get("status").getAsString());
        waitFor("the current orders emptied", () -> futures.limitAdapter.getData().isEmpty());
    }

    /** TRD-33, TRD-39: a market open-long fills into a position, shown on the positions tab and flash-closed from its row. */
    @Test
    public void marketOpenLongThenQuickClose() {
        futuresPage();
        click(futures.requireView().findViewById(R.id.priceTypeSelect));
        clickText(host.getString(R.string.string_market_price_order));
        futures.amountEdit.getPriceEt().setText("20");
        click(futures.requireView().findViewById(R.id.btnBuy));
        waitFor("the success toast", () -> host.getString(R.string.string_create_order_success).equals(toast()));
        JsonObject position = server.positions.get(user.accountId + ":BTC-SWAP-USDT:1");
        assertEquals("20", position.get("total").getAsString());
        assertEquals(0, new BigDecimal("9914").compareTo(user.futuresBalance));

        futures.orderTabLayout.getTabAt(2).select();
        waitFor("the position row", () -> futures.holdOrders.size() == 1);
        click(row(futures.orderRecyclerView, 0).findViewById(R.id.order_quick_close_ll));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_close_order));
        waitFor("the position closed", () -> new BigDecimal(position.get("total").getAsString()).signum() == 0);
        assertEquals(0, new BigDecimal("10000").compareTo(user.futuresBalance));
    }

    /** TRD-38: the close dialog of a position sends a limit close of the quantity at the price typed. */
    @Test
    public void limitCloseFromPositionRow() {
        futuresPage();
        click(futures.requireView().findViewById(R.id.priceTypeSelect));
        clickText(host.getString(R.string.string_market_price_order));
        futures.amountEdit.getPriceEt().setText("30");
        click(futures.requireView().findViewById(R.id.btnBuy));
        waitFor("the success toast", () -> host.getString(R.string.string_create_order_success).equals(toast()));
        futures.orderTabLayout.getTabAt(2).select();
        waitFor("the position row", () -> futures.holdOrders.size() == 1);

        click(row(futures.orderRecyclerView, 0).findViewById(R.id.order_close));
        View limitPage = ShadowDialog.getLatestDialog().findViewById(R.id.createOrderVp);
        ((EditText) limitPage.findViewById(R.id.edit_price)).setText("44000");
        ((EditText) limitPage.findViewById(R.id.edit_amount)).setText("10");
        click(limitPage.findViewById(R.id.btn_create_order));
        waitFor("the close order", () -> "SELL_CLOSE".equals(lastFuturesOrder().get("side").getAsString()));
        JsonObject close = lastFuturesOrder();
        assertEquals("44000", close.get("price").getAsString());
        assertEquals("10", close.get("origQty").getAsString());
    }

    /** TRD-45: the page menu opens the preferences, where the left-hand order form is saved to the account. */
    @Test
    public void preferencesSaveOrderFormSide() {
        futuresPage();
        click(futures.requireView().findViewById(R.id.btnMore));
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(menu).clickOnItem(7);
        ContractPreferencesActivity preferences = next(host);
        click(preferences.findViewById(R.id.llLeft));
        waitFor("the saved settings", () -> user.commonConfig != null && user.commonConfig.contains("\"left\""));
    }

    /** TRD-36: the leverage row opens the leverage dialog; one step up from the default is set for the pair. */
    @Test
    public void leverageDialogSetsLeverage() {
        futuresPage();
        click(futures.requireView().findViewById(R.id.leverRela));
        LeverageAdjustDialog dialog = (LeverageAdjustDialog) futures.getParentFragmentManager().findFragmentByTag("LeverAdjustDialog");
        waitFor("the leverage tiers", () -> dialog.maxLeverage == 100);
        click(dialog.getDialog().findViewById(R.id.iv_plus));
        click(dialog.getDialog().findViewById(R.id.btn_confirm));
        waitFor("the leverage set", () -> Integer.valueOf(11).equals(user.leverages.get("BTC-SWAP-USDT")));
    }
}
