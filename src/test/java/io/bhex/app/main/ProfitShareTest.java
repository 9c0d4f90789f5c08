package io.bhex.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ie.exchange.R;

import org.junit.Test;

import io.bhex.app.ScreenTest;
import io.bhex.app.share.ui.ContractShareProfitActivity;
import io.bhex.sdk.trade.futures.bean.FuturesPositionOrder;
import standin.ExchangeStandIn;

/**
 * A futures position's profit as a poster, opened with the position as the position row's
 * share button hands it on (that opening is the trade area's test): it shows the position's return and
 * index price; saving it stores the picture, More shares it.
 */
public class ProfitShareTest extends ScreenTest {

    @Test
    public void posterShowsThePositionAndIsSaved() throws Exception {
        ExchangeStandIn.User user = signIn(openMain());
        advance(5000); // the login's toast has gone
        asUser(user, "mapi/contract/order/create", "symbol_id", "BTC-SWAP-USDT", "side", "BUY_OPEN", "price_type", "MARKET_PRICE",
                "quantity", "20", "leverage", "10", "exchange_id", "301");
        // 10% up: the long has gained all its margin.
        server.lastPrice.put("BTC-SWAP-USDT", "47300");
        JsonObject answer = JsonParser.parseString(asUser(user, "mapi/contract/order/position", "symbol_id", "BTC-SWAP-USDT")).getAsJsonObject();
        JsonElement row = (answer.has("array") ? answer.getAsJsonArray("array") : answer.getAsJsonArray("data")).get(0);
        FuturesPositionOrder position = new Gson().fromJson(row, FuturesPositionOrder.class);

        ContractShareProfitActivity poster = open(new Intent(io.bhex.app.app.BHexApplication.getInstance(), ContractShareProfitActivity.class).putExtra("hold", position));
        TextView symbol = poster.posterView.findViewById(R.id.price1);
        assertEquals("BTC-SWAP-USDT", symbol.getText().toString().replace("/", ""));
        assertEquals("+100.00%", ((TextView) poster.posterView.findViewById(R.id.profit)).getText().toString());
        assertEquals("47300 USDT", ((TextView) poster.posterView.findViewById(R.id.price2)).getText().toString().replace(",", ""));

        click(poster.findViewById(R.id.shareSaveImg));
        // The poster went among the device's pictures, and the screen closes.
        java.util.List<org.robolectric.shadows.ShadowContentResolver.InsertStatement> inserts =
                org.robolectric.Shadows.shadowOf(poster.getContentResolver()).getInsertStatements();
        assertTrue(inserts.get(inserts.size() - 1).getContentValues().getAsString(android.provider.MediaStore.Images.Media.DISPLAY_NAME).startsWith("share_"));
        assertTrue(poster.isFinishing());

        // More hands the poster to the system's share sheet.
        ContractShareProfitActivity again = open(poster.getIntent());
        click(again.findViewById(R.id.bottomSheet).findViewById(R.id.btnMore));
        Intent chooser = org.robolectric.Shadows.shadowOf(again).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("image/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
    }
}
