package io.bhex.app.market;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ie.exchange.R;

import org.junit.Test;

import app.image2.MultiTypeHelper;
import io.bhex.app.ScreenTest;
import io.bhex.app.kline.ui.KlineExtActivity;
import io.bhex.app.main.ui.MainActivity;
import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.app.trade.ui.ContractTradeFragment;
import market.CoinPairDialog;
import market.MarketTabsFragment;

/** The option pairs of the Market tab and their chart. */
public class OptionMarketTest extends ScreenTest {

    /** The row of an option pair in the list, under its underlying's header. */
    static android.view.View row(RecyclerView list, String symbolId) {
        java.util.List<?> data = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (symbolId.equals(((CoinPairBean) data.get(i)).getSymbolId())) return io.bhex.app.StandInTest.row(list, i);
        }
        return null;
    }

    /** Opens the option tab of the Market tab, options on, and waits for its list of pairs. */
    static RecyclerView optionList(MainActivity main) {
        MarketTabsFragment market = (MarketTabsFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MarketTabsFragment).findFirst().get();
        market.tabLayout.getTabAt(market.tabLayout.getTabCount() - 1).select();
        advance(100);
        // The other tab pages are kept alive beside it, so the list is looked for on the option page.
        waitFor("option rows", () -> ContractMarketTest.pairList(market.optionFragment.requireView()) != null);
        return ContractMarketTest.pairList(market.optionFragment.requireView());
    }

    static MainActivity openMarket() {
        MultiTypeHelper.getInstance();
        MultiTypeHelper.basicFunctionsConfig.setOption(false);
        return MarketTest.openMarket();
    }

    /** With options on, the Market tab's last tab lists the option pairs; a row opens the pair's chart. */
    @Test
    public void optionTabListsOptionPairs() {
        MainActivity main = openMarket();
        RecyclerView list = optionList(main);
        assertEquals("BTCUSDT", ((CoinPairBean) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0)).baseTokenOption.categoryName);

        click(row(list, "BTC1231C50000"));
        KlineExtActivity kline = next(main);
        assertEquals("BTC1231C50000", ((CoinPairBean) kline.getIntent().getSerializableExtra("symbols")).getSymbolId());
    }

    /** The option tab's delivery link opens the history of the options already delivered, at their settlement price. */
    @Test
    public void deliveryLinkListsTheDeliveredOptions() {
        MainActivity main = openMarket();
        optionList(main);
        MarketTabsFragment market = (MarketTabsFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MarketTabsFragment).findFirst().get();
        click(market.optionFragment.requireView().findViewById(R.id.option_history));
        io.bhex.app.trade.ui.HistoryOptionDeliveryActivity history = nextOf(main, io.bhex.app.trade.ui.HistoryOptionDeliveryActivity.class);
        waitFor("the delivered option", () -> history.adapter != null && history.adapter.getData().size() == 1);
        View delivered = io.bhex.app.StandInTest.row(history.recyclerView, 0);
        assertEquals("BTC0101P40000", ((TextView) delivered.findViewById(R.id.option_name)).getText().toString());
    }

    /** An option pair's chart shows the option's strike price and maximum payoff in place of the market data. */
    @Test
    public void optionChartShowsStrikeAndPayoff() {
        MainActivity main = openMarket();
        click(row(optionList(main), "BTC1231C50000"));
        KlineExtActivity kline = next(main);
        assertEquals(View.VISIBLE, kline.findViewById(R.id.top_option_data).getVisibility());
        assertEquals(View.GONE, kline.findViewById(R.id.top_market_data).getVisibility());
        assertEquals("50,000", ((TextView) kline.findViewById(R.id.option_exercise_price)).getText().toString());
        assertEquals("1,000", ((TextView) kline.findViewById(R.id.option_maxPayOff)).getText().toString());
    }

    /** The option trade page's title opens the option pair picker, listing the option pairs; a tap picks one and closes it. */
    @Test
    public void pickerListsOptionPairs() {
        MainActivity main = openMarket();
        click(main.findViewById(R.id.main_contract_trade_tab));
        ContractTradeFragment contract = (ContractTradeFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ContractTradeFragment).findFirst().get();
        click(((ViewGroup) contract.tabLayout.getChildAt(0)).getChildAt(1));
        waitFor("the option pair", () -> "BTC1231C50000".equals(contract.optionFragment.symbolId));
        click(contract.optionFragment.topBar.titleLayout);
        CoinPairDialog picker = (CoinPairDialog) contract.optionFragment.getParentFragmentManager().findFragmentByTag("dialog");
        waitFor("the option pairs", () -> ContractMarketTest.pairList(picker.getView()) != null);
        RecyclerView list = ContractMarketTest.pairList(picker.getView());
        View row = row(list, "BTC1231C50000");
        click(row);
        waitFor("the picker closed", () -> picker.getDialog() == null || !picker.getDialog().isShowing());
    }
}
