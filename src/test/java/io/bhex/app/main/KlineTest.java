package io.bhex.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ie.exchange.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.kline.glue.KLineFragment;
import app.kline.glue.KLineRefreshTask;
import app.kline.model.KLineSettings;
import app.quote.KLineRequestParams;
import io.bhex.app.ScreenTest;
import io.bhex.app.kline.ui.KlineExtActivity;
import io.bhex.app.main.ui.MainActivity;
import io.bhex.app.utils.NavigationUtils;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.quote.bean.CoinPairBean;
import pager.PagerItem;
import standin.ExchangeStandIn;

/** The K-line screen of a pair: ticker, candles, another period, the More sheet, depth; order book, deals, brief; sell hands the pair on. */
public class KlineTest extends ScreenTest {

    MainActivity main;

    KlineExtActivity openBtcChart() {
        return openChart(0);
    }

    /** The chart of the home screen's recommended pair at the index (0 BTCUSDT, 1 ETHUSDT). */
    KlineExtActivity openChart(int index) {
        main = openMain();
        LinearLayout recommend = main.findViewById(R.id.home_recommend);
        waitFor("recommended pairs", () -> recommend.getChildCount() > index);
        click(recommend.getChildAt(index));
        return next(main);
    }

    @Test
    public void chartShowsTickerAndCandlesAndAnotherPeriodReloadsThem() {
        KlineExtActivity kline = openBtcChart();
        TextView price = kline.findViewById(R.id.latestPrice);
        waitFor("the ticker", () -> price.getText().length() > 0);
        assertTrue(price.getText().toString(), price.getText().toString().replace(",", "").startsWith("43000"));

        KLineRequestParams candles = (KLineRequestParams) kline.klineController.presenter;
        waitFor("the candles", () -> candles.klineData != null && !candles.klineData.isEmpty());
        assertEquals("15m", candles.interval);

        // The period strip: 15m, 1h, 4h, 1d, More, Depth.
        click(((ViewGroup) kline.findViewById(R.id.tab_kline)).getChildAt(1));
        assertEquals("1h", candles.interval);
        waitFor("the hourly candles", () -> candles.klineData != null && !candles.klineData.isEmpty());
    }

    /** Deals of the pair move the last candle of the open chart, without opening it again, and the header's 24h high and low (ETHUSDT: another test counts the BTC deals). */
    @Test
    public void aDealMovesTheLastCandleOfTheOpenChart() throws Exception {
        KlineExtActivity kline = openChart(1);
        KLineRequestParams candles = (KLineRequestParams) kline.klineController.presenter;
        waitFor("the candles", () -> candles.klineData != null && !candles.klineData.isEmpty());
        float before = ((app.kline.model.KLineEntry) candles.dataMap.lastEntry().getValue()).volume;
        trader("eth-seller@example.com");
        trader("eth-buyer@example.com");
        // Below the 2320 ask that another test leaves on the book; the pair opened at 2300.
        for (String[] deal : new String[][]{{"2310", "1"}, {"2290", "2"}}) {
            asTrader("eth-seller@example.com", "mapi/order/create", "symbol_id", "ETHUSDT", "side", "SELL", "type", "LIMIT", "price", deal[0], "quantity", deal[1]);
            asTrader("eth-buyer@example.com", "mapi/order/create", "symbol_id", "ETHUSDT", "side", "BUY", "type", "LIMIT", "price", deal[0], "quantity", deal[1]);
        }
        waitFor("the last candle's volume", () -> ((app.kline.model.KLineEntry) candles.dataMap.lastEntry().getValue()).volume == before + 3f);
        TextView high = kline.findViewById(R.id.highPrice), low = kline.findViewById(R.id.lowPrice);
        waitFor("the 24h high and low", () -> high.getText().toString().replace(",", "").matches("2310(\\.0+)?")
                && low.getText().toString().replace(",", "").matches("2290(\\.0+)?"));
    }

    /** Asks that fill leave the open page's depth chart and order book; the ask that waits stays. */
    @Test
    public void filledAsksLeaveTheDepthChartAndTheBook() throws Exception {
        KlineExtActivity kline = openChart(1);
        waitFor("the book page", () -> kline.entrustOrderFragment.isResumed());
        click(((ViewGroup) kline.findViewById(R.id.tab_kline)).getChildAt(5));
        trader("eth-maker@example.com");
        trader("eth-taker@example.com");
        for (String[] ask : new String[][]{{"2290", "2.4"}, {"2305", "1.1"}, {"2320", "0.5"}}) {
            asTrader("eth-maker@example.com", "mapi/order/create", "symbol_id", "ETHUSDT", "side", "SELL", "type", "LIMIT", "price", ask[0], "quantity", ask[1]);
        }
        ViewGroup book = kline.entrustOrderFragment.orderLayout;
        waitFor("the three asks", () -> "2320".equals(askPrice(book, 2)));
        // The stand-in fills an order against one of the same quantity: each of the two lower asks is bought whole.
        for (String[] bid : new String[][]{{"2290", "2.4"}, {"2305", "1.1"}}) {
            asTrader("eth-taker@example.com", "mapi/order/create", "symbol_id", "ETHUSDT", "side", "BUY", "type", "LIMIT", "price", bid[0], "quantity", bid[1]);
        }
        waitFor("the book's one ask", () -> "2320".equals(askPrice(book, 0)) && kline.getString(R.string.string_placeholder).equals(askPrice(book, 1)));
        com.ralvevio.depth.DepthView depth = kline.findViewById(R.id.depth_view);
        waitFor("the depth chart's one ask", () -> depth.data.asks.size() == 1 && ((app.depth.DepthPoint) depth.data.asks.get(0)).price == 2320f);
    }

    static String askPrice(ViewGroup book, int row) {
        return book.getChildCount() <= row ? null
                : ((TextView) book.getChildAt(row).findViewById(R.id.item_price_sell)).getText().toString().replace(",", "").replaceAll("\\.0+$", "");
    }

    @Test
    public void sellHandsThePairToTheTradeScreenAndCloses() {
        // The trade tab that takes the pair is another area's screen: the chart is opened here
        // the way a pair link opens it, without the home screen.
        DataManager.getInstance().runRequest(null, true);
        waitFor("the pair list", () -> DataManager.getInstance().getCoinPair("BTCUSDT") != null);
        NavigationUtils.openCoinPair(RuntimeEnvironment.getApplication(), DataManager.getInstance().getCoinPair("BTCUSDT"));
        KlineExtActivity kline = open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        PairReceiver receiver = new PairReceiver();
        List<CoinPairBean> posted = receiver.posted;
        EventBus.getDefault().register(receiver);
        try {
            click(kline.findViewById(R.id.btn_sell));
        } finally {
            EventBus.getDefault().unregister(receiver);
        }
        assertTrue(kline.isFinishing());
        assertEquals("BTCUSDT", posted.get(0).getSymbolId());
        assertTrue(posted.get(0).isNeedSwitchTradeTab());
        assertFalse(posted.get(0).isBuyMode());
    }

    /** Takes the pairs posted on the event bus. */
    public static class PairReceiver {
        public final List<CoinPairBean> posted = new ArrayList<>();

        @Subscribe
        public void onPair(CoinPairBean pair) {
            posted.add(pair);
        }
    }

    @Test
    public void moreSheetPicksAWeeklyPeriodAndTheDepthTabShowsTheDepthChart() {
        KlineExtActivity kline = openBtcChart();
        KLineRequestParams candles = (KLineRequestParams) kline.klineController.presenter;
        ViewGroup periods = kline.findViewById(R.id.tab_kline);
        click(periods.getChildAt(4));
        waitFor("the more sheet", () -> kline.getSupportFragmentManager().findFragmentByTag("KlineMoreBottomSheet") != null);
        View sheet = ((androidx.fragment.app.DialogFragment) kline.getSupportFragmentManager().findFragmentByTag("KlineMoreBottomSheet")).getView();
        click(sheet.findViewById(R.id.tvTimeFrame1w));
        assertEquals("1w", candles.interval);
        waitFor("the weekly candles", () -> candles.klineData != null && !candles.klineData.isEmpty());

        click(periods.getChildAt(5));
        assertEquals(0, kline.klineViewPager.getCurrentItem());
        seen(kline.findViewById(R.id.depth_view));
    }

    /** A refresh that brings no candles, after the first load, leaves the chart's candles as they were. */
    @Test
    public void aRefreshWithNoCandlesKeepsTheChart() {
        KlineExtActivity kline = openBtcChart();
        KLineFragment chart = kline.klineController;
        waitFor("the first load", () -> chart.dataLoaded);
        int shown = chart.dataAdapter.dataList.size();
        new KLineRefreshTask(chart, new ArrayList(), 0).run();
        assertEquals(shown, chart.dataAdapter.dataList.size());
    }

    /** The 6h period picked in the More sheet names the More tab when a chart opens again. */
    @Test
    public void sixHourPeriodNamesTheMoreTabOfTheNextChart() {
        String period = KLineSettings.timeKind;
        KlineExtActivity kline = openBtcChart();
        click(((ViewGroup) kline.findViewById(R.id.tab_kline)).getChildAt(4));
        waitFor("the more sheet", () -> kline.getSupportFragmentManager().findFragmentByTag("KlineMoreBottomSheet") != null);
        View sheet = ((androidx.fragment.app.DialogFragment) kline.getSupportFragmentManager().findFragmentByTag("KlineMoreBottomSheet")).getView();
        click(sheet.findViewById(R.id.tvTimeFrame6h));
        click(((LinearLayout) main.findViewById(R.id.home_recommend)).getChildAt(0));
        KlineExtActivity again = next(main);
        String more = ((TextView) ((ViewGroup) again.findViewById(R.id.tab_kline)).getChildAt(4)).getText().toString();
        // The period is kept for the next charts of the process: the next tests start from the one before.
        KLineSettings.timeKind = period;
        assertEquals("6h", more);
    }

    /** Another trader's request to the stand-in, with that trader's session. */
    static String asTrader(String email, String path, String... params) throws Exception {
        okhttp3.FormBody.Builder form = new okhttp3.FormBody.Builder();
        for (int i = 0; i < params.length; i += 2) form.add(params[i], params[i + 1]);
        okhttp3.Request.Builder request = new okhttp3.Request.Builder().url(server.url() + path).post(form.build());
        ExchangeStandIn.User user = server.users.get(email);
        for (java.util.Map.Entry<String, ExchangeStandIn.User> e : server.sessions.entrySet()) {
            if (e.getValue() == user) request.header("Cookie", "au_token=" + e.getKey());
        }
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request.build()).execute()) {
            String cookie = response.header("Set-Cookie");
            return cookie == null ? response.body().string() : cookie;
        }
    }

    static void trader(String email) throws Exception {
        server.addUser(email, "secret");
        asTrader(email, "mapi/user/authorize", "username", email, "password", "secret");
    }

    @Test
    public void orderBookDealsAndBriefShowTheMarketOfThePair() throws Exception {
        trader("seller@example.com");
        trader("buyer@example.com");
        asTrader("seller@example.com", "mapi/order/create", "symbol_id", "BTCUSDT", "side", "SELL", "type", "LIMIT", "price", "43100", "quantity", "0.2");
        asTrader("seller@example.com", "mapi/order/create", "symbol_id", "BTCUSDT", "side", "SELL", "type", "LIMIT", "price", "43200", "quantity", "0.25");
        // The whole first ask is bought: a deal at 43100, the 43200 ask stays on the book.
        asTrader("buyer@example.com", "mapi/order/create", "symbol_id", "BTCUSDT", "side", "BUY", "type", "LIMIT", "price", "43100", "quantity", "0.2");

        KlineExtActivity kline = openBtcChart();
        // The book sent on subscribing may land before the book page listens, so it is sent again once the page does.
        waitFor("the book page", () -> kline.entrustOrderFragment.isResumed());
        server.pushDepth("BTCUSDT");
        ViewGroup book = kline.entrustOrderFragment.orderLayout;
        waitFor("the order book", () -> book.getChildCount() > 0
                && "43200".equals(((TextView) book.getChildAt(0).findViewById(R.id.item_price_sell)).getText().toString().replace(",", "").replaceAll("\\.0+$", "")));
        assertEquals(kline.getString(R.string.string_placeholder), ((TextView) book.getChildAt(1).findViewById(R.id.item_price_sell)).getText().toString());

        // The book's precision: the control beside the tabs offers the pair's steps; the picked
        // one groups the book, so two asks within one tenth show as one level, priced up, their amounts summed.
        asTrader("seller@example.com", "mapi/order/create", "symbol_id", "BTCUSDT", "side", "SELL", "type", "LIMIT", "price", "43200.31", "quantity", "0.1");
        asTrader("seller@example.com", "mapi/order/create", "symbol_id", "BTCUSDT", "side", "SELL", "type", "LIMIT", "price", "43200.38", "quantity", "0.2");
        waitFor("the new asks", () -> "43200.38".equals(((TextView) book.getChildAt(2).findViewById(R.id.item_price_sell)).getText().toString().replace(",", "")));
        TextView precision = kline.findViewById(R.id.title_decimal_num);
        assertTrue(precision.isShown());
        click(precision);
        click(row(kline.digitsPopup.recyclerView, 1));
        assertEquals("0.1", precision.getText().toString());
        waitFor("the grouped level", () -> "43200.4".equals(((TextView) book.getChildAt(1).findViewById(R.id.item_price_sell)).getText().toString().replace(",", ""))
                && "0.3".equals(((TextView) book.getChildAt(1).findViewById(R.id.item_amount_sell)).getText().toString()));
        assertEquals(kline.getString(R.string.string_placeholder), ((TextView) book.getChildAt(2).findViewById(R.id.item_price_sell)).getText().toString());

        ((com.google.android.material.tabs.TabLayout) kline.findViewById(R.id.tab)).getTabAt(1).select();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        app.kline.glue.LatestDealFragment deals = (app.kline.glue.LatestDealFragment) ((PagerItem) kline.bottomTabs.get(1)).fragment;
        waitFor("the latest deal", () -> deals.adapter != null && deals.adapter.getData().size() == 1);
        ViewGroup dealRows = deals.recyclerView;
        waitFor("its row", () -> dealRows.getChildCount() == 1);
        assertEquals(kline.getString(R.string.string_purchase), ((TextView) dealRows.getChildAt(0).findViewById(R.id.item_deal_type)).getText().toString());
        // A later deal is pushed to the open list.
        asTrader("seller@example.com", "mapi/order/create", "symbol_id", "BTCUSDT", "side", "SELL", "type", "LIMIT", "price", "43000", "quantity", "0.02");
        asTrader("buyer@example.com", "mapi/order/create", "symbol_id", "BTCUSDT", "side", "BUY", "type", "LIMIT", "price", "43000", "quantity", "0.02");
        // The list renders at most once in 300 ms (of the clock), so the looper's clock runs on meanwhile.
        waitFor("the later deal", () -> {
            advance(300);
            return deals.adapter.getData().size() == 2;
        });

        // The base token's introduction.
        ((com.google.android.material.tabs.TabLayout) kline.findViewById(R.id.tab)).getTabAt(2).select();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        TextView intro = kline.findViewById(R.id.tokenBriefIntroductionContent);
        waitFor("the token introduction", () -> intro != null && intro.getText().length() > 0);
        assertEquals("A peer-to-peer electronic cash system.", intro.getText().toString());

    }
}
