package io.bhex.app.account.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import com.ie.exchange.R;

import org.junit.Test;

import java.math.BigDecimal;

import io.bhex.sdk.trade.bean.AssetListResponse;

/** The Assets tab (ACC-34). */
public class AssetsTest extends AssetScreensTest {

    @Test
    public void assetTabShowsTheTotalAndTheSpotBalances() {
        MyAssetFragment assets = openAssets();
        TextView total = assets.getView().findViewById(R.id.asset_total);
        // 10000 USDT + 1 BTC at 43000 + 10 ETH at 2300
        waitFor("the total", () -> total.getText().toString().equals("76,000.00"));
        waitFor("the spot list", () -> assets.bbAdapter.getData().size() == 3);
        AssetListResponse.BalanceBean btc = null;
        for (Object o : assets.bbAdapter.getData()) {
            if ("BTC".equals(((AssetListResponse.BalanceBean) o).getTokenId())) btc = (AssetListResponse.BalanceBean) o;
        }
        assertNotNull(btc);
        assertEquals(0, BigDecimal.ONE.compareTo(new BigDecimal(btc.getTotal())));
    }
}
