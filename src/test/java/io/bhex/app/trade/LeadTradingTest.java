package io.bhex.app.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.google.gson.JsonObject;
import com.ie.exchange.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import io.bhex.app.trade.ui.zalmevik.FollowTradeOrderFragment;
import io.bhex.app.trade.ui.zalmevik.FollowTradeSignalsFragment;
import io.bhex.app.trade.ui.zalmevik.ZalmeVikContainerActivity;

/** Lead trading (hub tab 3): the leader trades futures for the running project. */
public class LeadTradingTest extends CopyTradeBase {

    /** A limit open-long from the lead-trading form (the pair's leverage shown from the start) is an order of the project; it lists below the form and is revoked from its row. */
    @Test
    public void limitOrderCarriesProject() {
        signedInLeader();
        ZalmeVikContainerActivity hub = openHub(3);
        FollowTradeSignalsFragment trade = hub.leaderTradeFragment;
        waitFor("the project and the pair", () -> trade.projectId == projectId && trade.coinPair != null);
        // The pair's last price heads the form.
        waitFor("the last price", () -> !trade.lastPrice.isEmpty());
        assertEquals(io.bhex.app.utils.AppUtils.formatValue(trade.lastPrice), trade.signalsBinding().lastPriceText.getText().toString());
        assertEquals("10X", trade.formBinding.quantityView.getText().toString());
        trade.formBinding.limitPriceView.getPriceEt().setText("42000");
        trade.formBinding.priceInput.getPriceEt().setText("10");
        click(trade.formBinding.submitButton);
        waitFor("the order", () -> !server.futuresOrders.isEmpty());
        JsonObject order = server.futuresOrders.values().iterator().next();
        assertEquals(projectId, order.get("zalmeVikProjectId").getAsLong());
        assertEquals("BUY_OPEN", order.get("side").getAsString());
        assertEquals("10", order.get("origQty").getAsString());

        trade.formBinding.orderTabLayout.getTabAt(1).select();
        FollowTradeOrderFragment orders = trade.orderFragment;
        waitFor("the project's current order", () -> orders.getOrderList().size() == 1);
        click(row(orders.getRecyclerView(), 0).findViewById(R.id.revoke_order));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor("the order cancelled", () -> "CANCELED".equals(order.get("status").getAsString()));
        waitFor("the list emptied", () -> orders.getOrderList().isEmpty());
    }

    /** Placing an order shows the page's loading dialog, and its reply closes it again. */
    @Test
    public void orderShowsLoadingUntilReply() {
        signedInLeader();
        ZalmeVikContainerActivity hub = openHub(3);
        FollowTradeSignalsFragment trade = hub.leaderTradeFragment;
        waitFor("the project and the pair", () -> trade.projectId == projectId && trade.coinPair != null);
        trade.formBinding.limitPriceView.getPriceEt().setText("42000");
        trade.formBinding.priceInput.getPriceEt().setText("10");
        click(trade.formBinding.submitButton);
        waitFor("the order", () -> !server.futuresOrders.isEmpty());
        landReplies();
        assertNotNull(hub.loadingDialog);
        assertFalse(hub.loadingDialog.isShowing());
        assertEquals(0, hub.loadingCount);
    }

    /** A market open-long picked from the price-type sheet fills into a position of the project, listed under its positions tab. */
    @Test
    public void marketOrderOpensProjectPosition() {
        signedInLeader();
        ZalmeVikContainerActivity hub = openHub(3);
        FollowTradeSignalsFragment trade = hub.leaderTradeFragment;
        waitFor("the project and the pair", () -> trade.projectId == projectId && trade.coinPair != null);
        click(trade.formBinding.priceModeView);
        clickText(hub.getString(R.string.string_market_price_order));
        assertEquals(FollowTradeSignalsFragment.PriceMode.MARKET, trade.priceMode);
        trade.formBinding.priceInput.getPriceEt().setText("10");
        click(trade.formBinding.submitButton);
        // The page refreshes its lists 500 ms after the order's reply (or at the position push).
        waitFor("the project's position", () -> {
            advance(100);
            return trade.signalOrderFragment.getOrders().size() == 1;
        });
        assertEquals(projectId, trade.signalOrderFragment.getOrders().get(0).getZalmeVikProjectId());
    }

    /** The time in force picked from the order-timing list (a row of the list) goes out with the order. */
    @Test
    public void pickedTimeInForceGoesWithOrder() {
        signedInLeader();
        ZalmeVikContainerActivity hub = openHub(3);
        FollowTradeSignalsFragment trade = hub.leaderTradeFragment;
        waitFor("the project and the pair", () -> trade.projectId == projectId && trade.coinPair != null);
        click(trade.formBinding.orderTypeView);
        clickText(hub.getString(R.string.string_ioc_explain));
        assertEquals("IOC", trade.formBinding.orderTypeView.getText().toString());
        trade.formBinding.limitPriceView.getPriceEt().setText("42000");
        trade.formBinding.priceInput.getPriceEt().setText("10");
        int before = server.futuresOrders.size();
        click(trade.formBinding.submitButton);
        waitFor("the order", () -> server.futuresOrders.size() > before);
        JsonObject order = server.futuresOrders.values().toArray(new JsonObject[0])[before];
        assertEquals("IOC", order.get("timeInForce").getAsString());
        // Nothing filled it at once: it is cancelled.
        assertEquals("CANCELED", order.get("status").getAsString());
    }
}
