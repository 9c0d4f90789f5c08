package io.bhex.app.account.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ie.exchange.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import io.bhex.sdk.trade.bean.FeeBeanResponse;

/**
 * The risky-asset breakdown behind a withdrawal limit (ACC-44). Only the older withdraw screen opens it
 * with the fee info, and nothing opens that screen (every withdraw goes to the newer one), so it starts
 * from the intent the older screen builds.
 */
public class RiskyAssetsTest extends AccountTestBase {

    @Test
    public void theRiskyBalancesAreListedWithTheirReason() {
        FeeBeanResponse fee = new FeeBeanResponse();
        FeeBeanResponse.RiskBalanceBean risky = new FeeBeanResponse.RiskBalanceBean();
        risky.setTokenId("ETH");
        risky.setTokenName("ETH");
        risky.setAmount("2");
        risky.setBtcAmount("0.1");
        risky.setReason("Deposit not yet confirmed");
        risky.setCreatedAt(String.valueOf(System.currentTimeMillis()));
        List<FeeBeanResponse.RiskBalanceBean> balances = new ArrayList<>();
        balances.add(risky);
        fee.setRiskBalance(balances);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RiskyAssetsDetailActivity.class).putExtra("feeBean", fee);
        RiskyAssetsDetailActivity screen = open(intent);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertEquals("Deposit not yet confirmed", ((TextView) AssetScreensTest.row(list, 0).findViewById(R.id.desc)).getText().toString());
    }
}
