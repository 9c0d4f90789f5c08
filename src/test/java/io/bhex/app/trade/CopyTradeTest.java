package io.bhex.app.trade;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import io.bhex.app.trade.ui.zalmevik.ZalmeVikContainerActivity;
import io.bhex.app.utils.NavigationUtils;

/** The copy-trading hub. */
public class CopyTradeTest extends TradeTestBase {

    /** TRD-47: with copy trading switched off for the user (no config enables a tab), the hub closes itself. */
    @Test
    public void hubWithNoVisibleTabCloses() {
        server.copyTrade.config.addProperty("globalEnabled", false);
        signedInHost();
        NavigationUtils.goZalmeVik(host, 0);
        ZalmeVikContainerActivity hub = next(host);
        assertTrue(hub.isFinishing());
    }
}
