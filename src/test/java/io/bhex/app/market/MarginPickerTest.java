/*
 * Turns the margin page on in the shared feature config, signs a user in, opens the trade tab's
 * margin page and waits for BTCUSDT, then opens the pair picker from the title. It checks the
 * picker lists BTC/USDT alone and posts that pair on the event bus when picked.
 */
package io.bhex.app.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ie.exchange.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;

import app.image2.MultiTypeHelper;
import io.bhex.app.ScreenTest;
import io.bhex.app.main.KlineTest;
import io.bhex.app.main.ui.MainActivity;
import io.bhex.app.trade.ui.HomeTradeFragment;
import io.bhex.app.trade.ui.MarginTradeFragment;
import io.bhex.sdk.quote.bean.CoinPairBean;
import market.MarginCoinPairDialog;

/**
 * The margin pair picker, opened from the margin page's title. The app's built-in feature
 * config hides the margin page, so the test runs with a config that shows it, as a server's would.
 */
public class MarginPickerTest extends ScreenTest {

    @After
    public void hideMarginAgain() {
        // basicFunctionsConfig is static and outlives the test; the test shows the page by setting
        // the flag false, so true puts back the hidden state for later tests.
        MultiTypeHelper.basicFunctionsConfig.setMargin(true);
    }

    @Test
    public void pickerListsTheMarginPairsAndPicksOne() {
        MultiTypeHelper.getInstance();
        MultiTypeHelper.basicFunctionsConfig.setMargin(false);
        MainActivity main = openMain();
        signIn(main);
        click(main.findViewById(R.id.main_trade_tab));
        HomeTradeFragment home = (HomeTradeFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeTradeFragment).findFirst().get();
        // Tab 1 of the trade tab's pages is the margin page.
        home.setCurrentTab(1);
        advance(200);
        MarginTradeFragment margin = home.getMarginTradeFragment();
        waitFor("the margin pair", () -> "BTCUSDT".equals(margin.symbolId));

        click(margin.topBar.titleLayout);
        MarginCoinPairDialog picker = (MarginCoinPairDialog) margin.getParentFragmentManager().findFragmentByTag("dialog");
        waitFor("the margin pairs", () -> ContractMarketTest.pairList(picker.getView()) != null);
        RecyclerView list = ContractMarketTest.pairList(picker.getView());
        // Only BTC and USDT can be borrowed: BTC/USDT is the one margin pair.
        assertEquals(1, ((BaseQuickAdapter) list.getAdapter()).getData().size());
        assertEquals("BTCUSDT", ((CoinPairBean) ((BaseQuickAdapter) list.getAdapter()).getData().get(0)).getSymbolId());

        KlineTest.PairReceiver receiver = new KlineTest.PairReceiver();
        EventBus.getDefault().register(receiver);
        // The receiver is on the bus only for the click and is unregistered in finally, so a
        // failing click leaves no subscriber behind for other tests.
        try {
            click(row(list, 0));
        } finally {
            EventBus.getDefault().unregister(receiver);
        }
        assertEquals("BTCUSDT", receiver.posted.get(0).getSymbolId());
        // The picker closes after the pick: either it has no dialog or its dialog is no longer
        // showing.
        assertTrue(picker.getDialog() == null || !picker.getDialog().isShowing());
    }
}
