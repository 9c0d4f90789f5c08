package io.bhex.app.trade;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;

import org.junit.Test;

import io.bhex.app.trade.ui.zalmevik.FollowTradeSignalsFragment;
import io.bhex.app.trade.ui.zalmevik.ZalmeVikContainerActivity;

/** Lead trading (hub tab 3): the leader trades futures for the running project. */
public class LeadTradingTest extends LeaderTestBase {

    /** TRD-69: a limit open-long from the lead-trading form is an order of the project, its margin from the leader account. */
    @Test
    public void limitOrderCarriesProject() {
        signedInLeader();
        ZalmeVikContainerActivity hub = hub(3);
        FollowTradeSignalsFragment trade = hub.leaderTradeFragment;
        waitFor("the project and the pair", () -> trade.projectId == projectId && trade.coinPair != null);
        trade.formBinding.limitPriceView.getPriceEt().setText("42000");
        trade.formBinding.priceInput.getPriceEt().setText("10");
        click(trade.formBinding.submitButton);
        waitFor("the order", () -> !server.futuresOrders.isEmpty());
        JsonObject order = server.futuresOrders.values().iterator().next();
        assertEquals(projectId, order.get("zalmeVikProjectId").getAsLong());
        assertEquals("BUY_OPEN", order.get("side").getAsString());
        assertEquals("10", order.get("origQty").getAsString());
    }
}
