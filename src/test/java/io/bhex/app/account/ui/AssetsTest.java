/*
 * Opens the Assets tab for a fresh user and checks the total value and the BTC row of the spot
 * list.
 */
package io.bhex.app.account.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import com.ie.exchange.R;

import org.junit.Test;

import java.math.BigDecimal;

import io.bhex.sdk.trade.bean.AssetListResponse;

/** The Assets tab. */
public class AssetsTest extends AssetScreensTest {

    @Test
    public void assetTabShowsTheTotalAndTheSpotBalances() {
        MyAssetFragment assets = openAssets();
        TextView total = assets.getView().findViewById(R.id.asset_total);
        // 10000 USDT + 1 BTC at 43000 + 10 ETH at 2300
        waitFor("the total", () -> total.getText().toString().equals("76,000.00"));
        waitFor("the spot list", () -> assets.bbAdapter.getData().size() == 3);
        AssetListResponse.BalanceBean btc = null;
        int row = -1;
        // The list's order is not assumed; the loop finds BTC's index, which row() then offsets
        // past the adapter's headers.
        for (int i = 0; i < assets.bbAdapter.getData().size(); i++) {
            AssetListResponse.BalanceBean b = (AssetListResponse.BalanceBean) assets.bbAdapter.getData().get(i);
            if ("BTC".equals(b.getTokenId())) {
                btc = b;
                row = i;
            }
        }
        assertNotNull(btc);
        // compareTo is used so that a different scale, such as 1 against 1.00000000, still counts
        // as equal.
        assertEquals(0, BigDecimal.ONE.compareTo(new BigDecimal(btc.getTotal())));
        // The spot tab lists it with what is available.
        click(assets.categoryTabLayout.getTabAt(1).view);
        // The available column is padded to eight decimals.
        assertEquals("1.00000000", ((TextView) row(assets.bbRecyclerView, row).findViewById(R.id.item_asset_available)).getText().toString());
    }
}
