package io.bhex.app.account.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ie.exchange.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import io.bhex.sdk.trade.bean.AssetListResponse;
import standin.ExchangeStandIn;

/**
 * The risky-asset breakdown behind a withdrawal limit. Only the older withdraw screen opens it
 * from its fee info, and nothing opens that screen (every withdraw goes to the newer one), so it starts
 * from the intent the older screen reads.
 */
public class RiskyAssetsTest extends AccountTestBase {

    @Test
    public void theRiskyBalancesAreListedWithTheirReason() {
        ExchangeStandIn.User user = newUser();
        // The exchange holds 2 of the user's ETH as risky (0.107 BTC at 0.0535).
        server.holdRisky(user, "ETH", "2", "Deposit not yet confirmed");
        AssetListResponse.BalanceBean eth = new AssetListResponse.BalanceBean();
        eth.setTokenId("ETH");
        eth.setTokenName("ETH");
        WithdrawCoinActivity page = open(new Intent(RuntimeEnvironment.getApplication(), WithdrawCoinActivity.class)
                .putExtra("asset", eth).putExtra("chainType", ""));
        waitFor("the fee info", () -> page.feeBean != null);
        assertEquals(page.getString(R.string.string_risky_assets) + ":0.107 BTC", page.riskyAssetsText.getText().toString());
        click(page.findViewById(R.id.riskyAssetsLinear));
        RiskyAssetsDetailActivity screen = nextOf(page, RiskyAssetsDetailActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertEquals("Deposit not yet confirmed", ((TextView) AssetScreensTest.row(list, 0).findViewById(R.id.desc)).getText().toString());
    }
}
