package io.bhex.app.trade;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.google.gson.JsonObject;
import com.ie.exchange.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import io.bhex.app.trade.ui.ContractTradeFragment;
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
}
