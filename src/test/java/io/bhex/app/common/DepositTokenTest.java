/*
 * Drives the deposit page's token switch and chain choice. The test starts from a BTC deposit,
 * opens the token picker, and finds USDT in the three-item list by scanning. Picking it finishes
 * the picker and opens a new deposit page for USDT, whose chain dialog is already showing. Tapping
 * the suspended TRC20 row leaves the dialog open and no chain chosen. ERC20 closes the dialog,
 * shows ERC20 on the page, and leads to an address request that carries that chain.
 */
package io.bhex.app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ie.exchange.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import io.bhex.app.ScreenTest;
import io.bhex.app.account.ui.RechargeCoinActivity;
import io.bhex.app.main.ui.MainActivity;
import io.bhex.app.market.ui.TokenListActivity;
import io.bhex.app.utils.NavigationUtils;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.quote.bean.QuoteTokensBean;

/** The deposit page's token picker and its chain picker. */
public class DepositTokenTest extends ScreenTest {

    @Test
    public void anotherTokenIsPickedAndOnlyAnOpenChainCanBe() {
        MainActivity main = openMain();
        signIn(main);
        // The deposit page and the token picker read token data from DataManager, so the test
        // waits until USDT is present there.
        waitFor("the tokens", () -> DataManager.getInstance().getTokenItem("USDT") != null);
        NavigationUtils.goDeposit(main, "BTC", "");
        RechargeCoinActivity btc = next(main);
        click(btc.findViewById(R.id.selectTokenRela));
        TokenListActivity tokens = next(btc);
        RecyclerView list = tokens.findViewById(R.id.recyclerView);
        waitFor("the token list", () -> tokens.tokenAdapter.getData().size() == 3);
        // USDT's index is found by scanning, so the test does not depend on the order of the three
        // tokens.
        int usdt = 0;
        while (!"USDT".equals(((QuoteTokensBean.TokenItem) tokens.tokenAdapter.getData().get(usdt)).getTokenId())) usdt++;
        click(row(list, usdt));
        // Picking a token finishes the picker and starts a new deposit page instead of returning
        // to the BTC one.
        assertTrue(tokens.isFinishing());
        RechargeCoinActivity deposit = next(tokens);
        assertEquals("USDT", ((TextView) deposit.findViewById(R.id.asset_token)).getText().toString());

        // USDT goes over two chains, one of them suspended for deposits: the chain list opens at once.
        Dialog chains = ShadowDialog.getLatestDialog();
        RecyclerView rows = chains.getWindow().getDecorView().findViewById(R.id.rvChain);
        View trc20 = row(rows, 1);
        assertEquals("TRC20", ((TextView) trc20.findViewById(R.id.item_name)).getText().toString());
        assertEquals(deposit.getString(R.string.string_suspeng_deposit), ((TextView) trc20.findViewById(R.id.item_status)).getText().toString());
        click(trc20.findViewById(R.id.item_name));
        assertTrue(chains.isShowing());
        // chainType stays empty, which shows that the suspended chain was not taken.
        assertEquals("", deposit.chainType);

        click(row(rows, 0).findViewById(R.id.item_name));
        assertFalse(chains.isShowing());
        assertEquals("ERC20", ((TextView) deposit.findViewById(R.id.tvChain)).getText().toString());
        // The address of the chain picked is asked for.
        String asked;
        // Recorded address requests are read one by one until one carries chain_type=ERC20, which
        // skips any made before the chain was chosen.
        do asked = requested("mapi/asset/deposit/address").getBody().readUtf8(); while (!asked.contains("chain_type=ERC20"));
    }
}
