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

import app.quote.KLineRequestParams;
import io.bhex.app.ScreenTest;
import io.bhex.app.kline.ui.KlineExtActivity;
import io.bhex.app.main.ui.MainActivity;
import io.bhex.app.utils.NavigationUtils;
import io.bhex.sdk.data_manager.DataManager;
import io.bhex.sdk.quote.bean.CoinPairBean;

/** The K-line screen of a pair (GEN-19, GEN-29): ticker, candles, another period; sell hands the pair on. */
public class KlineTest extends ScreenTest {

    MainActivity main;

    KlineExtActivity openBtcChart() {
        main = HomeTest.openMain();
        LinearLayout recommend = main.findViewById(R.id.home_recommend);
        waitFor("recommended pairs", () -> recommend.getChildCount() > 0);
        click(recommend.getChildAt(0));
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
}
