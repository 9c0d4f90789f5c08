package io.bhex.app.market;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ie.exchange.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.chars.AppHelper;
import io.bhex.app.ScreenTest;
import io.bhex.app.kline.ui.KlineExtActivity;
import io.bhex.app.main.ui.MainActivity;
import io.bhex.sdk.data_manager.GeneralHelper;
import io.bhex.sdk.data_manager.RateAndLocalManager$RateKind;
import io.bhex.sdk.quote.bean.CoinPairBean;
import socket.WebSocketManager;
import standin.ExchangeStandIn;

/** The Market tab: spot lists per quote token with fiat values in the user's currency, sorting, a row opens the pair's K-line. */
public class MarketTest extends ScreenTest {

    public static MainActivity openMarket() {
        MainActivity main = openMain();
        click(main.findViewById(R.id.main_market_tab));
        return main;
    }

    /** The first list on screen that shows pair rows. */
    public static RecyclerView shownList(View root) {
        if (root instanceof RecyclerView && root.isShown() && ((RecyclerView) root).getChildCount() > 0
                && ((RecyclerView) root).getChildAt(0).findViewById(R.id.item_coinpair) != null) {
            return (RecyclerView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = shownList(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The spot list of the market tab, once its rows have their prices. */
    public static RecyclerView pricedSpotList(MainActivity main) {
        View market = main.findViewById(R.id.main_fragment);
        waitFor("spot rows", () -> shownList(market) != null);
        RecyclerView list = shownList(market);
        TextView price = list.getChildAt(0).findViewById(R.id.item_price1);
        waitFor("the first row's price", () -> !price.getText().toString().equals(main.getString(R.string.string_placeholder)));
        return list;
    }

    /** The base token of a row of the list's data. */
    static String pair(RecyclerView list, int row) {
        return ((CoinPairBean) ((BaseQuickAdapter) list.getAdapter()).getData().get(row)).getBaseTokenName();
    }

    @Test
    public void spotRowShowsItsPriceAndOpensItsChart() {
        MainActivity main = openMarket();
        RecyclerView list = pricedSpotList(main);
        assertEquals("BTC", pair(list, 0));
        assertEquals("43000.00", ((TextView) list.getChildAt(0).findViewById(R.id.item_price1)).getText().toString());
        // Its value in the user's currency, from the rates the app asks for.
        TextView fiat = list.getChildAt(0).findViewById(R.id.item_price2);
        waitFor("the fiat value", () -> fiat.getText().toString().equals("$43000.00"));

        click(list.getChildAt(0));
        KlineExtActivity kline = next(main);
        assertEquals("BTCUSDT", ((CoinPairBean) kline.getIntent().getSerializableExtra("symbols")).getSymbolId());
    }

    /** With yen the user's currency (as the settings keep it), the row's value is in yen. */
    @Test
    public void spotRowShowsItsValueInTheUsersCurrency() {
        GeneralHelper.getInstance(RuntimeEnvironment.getApplication()).primary = RateAndLocalManager$RateKind.JPY;
        RecyclerView list = pricedSpotList(openMarket());
        TextView fiat = list.getChildAt(0).findViewById(R.id.item_price2);
        waitFor("the yen value", () -> fiat.getText().toString().equals("¥6450000.00"));
    }

    @Test
    public void priceColumnSortsHighestFirstThenLowestFirstThenBack() {
        MainActivity main = openMarket();
        RecyclerView list = pricedSpotList(main);
        View header = main.findViewById(R.id.main_fragment);
        View byPrice = shownView(header, R.id.radio_sort_price);
        click(byPrice);
        assertEquals("BTC", pair(list, 0));
        click(byPrice);
        assertEquals("ETH", pair(list, 0));
        click(byPrice);
        assertEquals("BTC", pair(list, 0));
    }

    /** A dropped quote line is opened again and its subscriptions are sent anew, so the list gets the prices of the new line. */
    @Test
    public void droppedQuoteLineReconnectsAndResubscribes() {
        MainActivity main = openMarket();
        RecyclerView list = pricedSpotList(main);
        assertEquals("BTC", pair(list, 0));
        WebSocketManager line = (WebSocketManager) AppHelper.getFirstCache().getCallback();
        // The price moves on the server while the line is down; only a new subscription tells it.
        String was = server.lastPrice.put("BTCUSDT", "44000");
        try {
            line.webSocket.cancel();
            TextView price = list.getChildAt(0).findViewById(R.id.item_price1);
            waitFor("the price over the new line", () -> {
                advance(1000);
                return "44000.00".equals(price.getText().toString());
            });
        } finally {
            server.lastPrice.put("BTCUSDT", was);
        }
    }

    /** The tabs tapped in turn, twice round, each shows its page. */
    @Test
    public void tabsTappedInTurnShowTheirPages() {
        MainActivity main = openMarket();
        View market = main.findViewById(R.id.main_fragment);
        com.google.android.material.tabs.TabLayout tabs = (com.google.android.material.tabs.TabLayout) shownView(market, R.id.tab);
        int n = tabs.getTabCount();
        for (int i = 0; i < 2 * n; i++) {
            tabs.getTabAt(i % n).select();
            landReplies();
            assertEquals(i % n, ((androidx.viewpager.widget.ViewPager) shownView(market, R.id.viewPager)).getCurrentItem());
        }
    }

    /** Filled contract orders are deals of their pair, in the Contract tab row's turnover (contracts of 0.01 ETH: 7 at 2300 and 4 at 2400 USDT). */
    @Test
    public void contractRowCountsFilledContracts() throws Exception {
        MainActivity main = openMain();
        ExchangeStandIn.User user = signIn(main);
        for (String[] deal : new String[][]{{"2300", "7"}, {"2400", "4"}}) {
            server.lastPrice.put("ETH-SWAP-USDT", deal[0]);
            asUser(user, "mapi/contract/order/create", "symbol_id", "ETH-SWAP-USDT", "side", "BUY_OPEN", "price_type", "MARKET_PRICE",
                    "quantity", deal[1], "leverage", "10", "exchange_id", "301");
        }
        click(main.findViewById(R.id.main_market_tab));
        ((com.google.android.material.tabs.TabLayout) shownView(main.findViewById(R.id.main_fragment), R.id.tab)).getTabAt(2).select();
        market.MarketTabsFragment page = (market.MarketTabsFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof market.MarketTabsFragment).findFirst().get();
        waitFor("the ETH row's turnover", () -> shownList(page.contractFragment.requireView()) != null && "257".equals(
                ((TextView) shownList(page.contractFragment.requireView()).getChildAt(1).findViewById(R.id.item_amount)).getText().toString()));
    }

    public static View shownView(View root, int id) {
        if (root.getId() == id && root.isShown()) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = shownView(((ViewGroup) root).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }
}
