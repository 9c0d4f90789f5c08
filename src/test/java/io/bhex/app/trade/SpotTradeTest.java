package io.bhex.app.trade;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.google.gson.JsonObject;
import com.ie.exchange.R;

import org.junit.Test;

import io.bhex.app.trade.ui.CoinTradeFragment;
import io.bhex.app.trade.ui.HomeTradeFragment;
import standin.ExchangeStandIn;

/** The spot page of the trade tab: placing, listing and cancelling orders. */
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

    /** TRD-03, TRD-06, TRD-07: a limit buy locks its money, shows among the open orders and is cancelled from its row. */
    @Test
    public void limitBuyShowsAmongOpenOrdersAndCancels() {
        spotPage();
        click(view(R.id.tab_open));
        spot.priceEditView.getPriceEt().setText("40000");
        spot.amountEditView.getPriceEt().setText("0.01");
        click(spot.createOrderButton);
        waitFor("the success toast", () -> host.getString(R.string.string_create_order_success).equals(toast()));
        JsonObject order = server.orders.values().iterator().next();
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
}
