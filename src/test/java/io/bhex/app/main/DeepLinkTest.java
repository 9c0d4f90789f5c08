/*
 * Feeds "page=NAME&KEY=value" links to DeepLinkRouter.handleDeepLink and checks where each one
 * lands. A known pair opens the K-line screen with the pair in the "symbols" extra, and an unknown
 * pair shows the data-exception toast. Search and login links open their screens, and trade and
 * home links switch MainActivity's current tab. A trade link also sets the spot fragment's pair
 * and side.
 */
package io.bhex.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.ie.exchange.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import io.bhex.app.ScreenTest;
import io.bhex.app.account.ui.LoginActivity;
import io.bhex.app.kline.ui.KlineExtActivity;
import io.bhex.app.main.bean.DeepLinkRouter;
import io.bhex.app.main.ui.MainActivity;
import io.bhex.app.trade.ui.CoinTradeFragment;
import io.bhex.app.market.ui.SearchActivity;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.utils.bean.PopBanner;

/** In-app links of banners, pop-ups and pushes: "page=NAME&KEY=value". */
public class DeepLinkTest extends ScreenTest {

    /**
     * The router takes a PopBanner, so the link is wrapped as the banner's direct URL.
     */
    static void follow(MainActivity main, String link) {
        PopBanner banner = new PopBanner();
        banner.setDirectUrl(link);
        DeepLinkRouter.handleDeepLink(main, banner);
    }

    @Test
    public void pairLinkOpensItsChartAndAnUnknownPairIsReported() {
        MainActivity main = openMain();
        // Pairs are looked up in DataManager, so without this wait ETHBTC would still be unknown
        // and would hit the error branch.
        waitFor("the pair list", () -> DataManager.getInstance().getCoinPair("ETHBTC") != null);
        follow(main, "page=symboldetail&symbol_id=ETHBTC");
        KlineExtActivity kline = next(main);
        assertEquals("ETHBTC", ((CoinPairBean) kline.getIntent().getSerializableExtra("symbols")).getSymbolId());

        follow(main, "page=symboldetail&symbol_id=NOPE");
        // An unknown symbol_id opens nothing and only shows the toast.
        assertEquals(main.getString(R.string.string_data_exception), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchLinkFillsTheSearchAndLoginLinkAsksAGuestToLogIn() {
        MainActivity main = openMain();
        follow(main, "page=search_symbol&key=eth");
        SearchActivity search = next(main);
        assertEquals("eth", ((EditText) search.findViewById(R.id.search_edit)).getText().toString());

        // Both the key and the value are upper case here and the link still routes, and with no
        // signed-in user it opens the login screen.
        follow(main, "PAGE=LOGIN");
        LoginActivity login = next(main);
        assertEquals(LoginActivity.class, login.getClass());
    }

    @Test
    public void tradeLinkOpensTheTradeTabOnItsSideEvenForAnUnknownPairAndHomeLinkTheHomeTab() {
        MainActivity main = openMain();
        waitFor("the pair list", () -> DataManager.getInstance().getCoinPair("ETHUSDT") != null);
        // Even with an unknown pair the trade link still switches to the trade tab.
        follow(main, "page=trade&symbol_id=NOPE");
        assertEquals(R.id.main_trade_tab, main.currentTabId);

        follow(main, "page=trade&symbol_id=ETHUSDT&order_dir=sell");
        CoinTradeFragment spot = main.tradeFragment.getBbTradeFragment();
        // The spot fragment takes the pair asynchronously, hence the poll; order_dir=sell then
        // leaves buyMode false.
        waitFor("the ETH/USDT page", () -> "ETHUSDT".equals(spot.symbolId));
        assertFalse(spot.buyMode);

        // The home link brings the Home tab back.
        follow(main, "page=TABHOME");
        assertEquals(R.id.main_home_tab, main.currentTabId);
    }
}
