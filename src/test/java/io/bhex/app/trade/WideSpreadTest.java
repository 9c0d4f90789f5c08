package io.bhex.app.trade;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ie.exchange.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import io.bhex.app.trade.ui.CoinTradeFragment;
import io.bhex.app.trade.ui.HomeTradeFragment;

/** The spot page asks before an order while the book's spread is wide; its confirm button places the order. */
public class WideSpreadTest extends TradeTestBase {

    private CoinTradeFragment spot;

    /**
     * Picks the side tab, fills price and amount, waits past the button's one-second guard and
     * clicks, without waiting for any result.
     */
    private void limit(int sideTab, String price, String amount) {
        click(spot.requireView().findViewById(sideTab));
        spot.priceEditView.getPriceEt().setText(price);
        spot.amountEditView.getPriceEt().setText(amount);
        // the order button drops a click within a second of the last one
        pause(1100);
        click(spot.createOrderButton);
    }

    private void placed(int sideTab, String price, String amount) {
        int before = server.orders.size();
        limit(sideTab, price, amount);
        waitFor("the order placed", () -> server.orders.size() > before);
    }

    @Test
    public void confirmingTheSpreadWarningPlacesTheOrder() {
        signedInHost();
        spot = show(new HomeTradeFragment()).getBbTradeFragment();
        // Both available balances must be shown before any order is submitted.
        waitFor("the balances", () -> !spot.getQuoteAvailable().isEmpty() && !spot.getBaseAvailable().isEmpty());
        placed(R.id.tab_close, "60000", "0.1");
        placed(R.id.tab_open, "40000", "0.01");
        waitFor("a wide spread in the book", spot::isPriceSpreadWide);
        // The 40000/0.01 order object is kept so that a later result can be told apart from it by
        // reference.
        JsonObject buy = lastOrder();

        limit(R.id.tab_open, "40000", "0.02");
        // Clicking the order button in the spread case leaves this warning as the latest dialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(host.getString(R.string.string_book_price_difference_too_large),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor("the confirmed order", () -> lastOrder() != buy);
        // The quantity 0.02 separates the confirmed order from the earlier 0.01 order at the same
        // price.
        assertEquals("0.02", lastOrder().get("origQty").getAsString());
    }
}
