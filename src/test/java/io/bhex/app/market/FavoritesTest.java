package io.bhex.app.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ie.exchange.R;

import org.junit.Test;

import io.bhex.app.ScreenTest;
import io.bhex.app.kline.ui.KlineExtActivity;
import io.bhex.app.main.ui.MainActivity;
import io.bhex.app.view.TopBar;
import standin.ExchangeStandIn;

/** The K-line star of a logged-in user (GEN-17). */
public class FavoritesTest extends ScreenTest {

    @Test
    public void starOnTheChartAddsThePairToTheUsersFavourites() {
        MainActivity main = MarketTest.openMarket();
        ExchangeStandIn.User user = signIn(main);
        RecyclerView list = MarketTest.pricedSpotList(main);
        click(list.getChildAt(0));
        KlineExtActivity kline = next(main);

        click(((TopBar) kline.findViewById(R.id.topBar)).getRightImg2());
        waitFor("the favourite on the server", () -> user.favorites.size() == 1);
        assertEquals("BTCUSDT", user.favorites.get(0)[1]);
        waitFor("the star lit", () -> ((TopBar) kline.findViewById(R.id.topBar)).getRightImg2().isSelected());

        click(((TopBar) kline.findViewById(R.id.topBar)).getRightImg2());
        waitFor("the favourite dropped on the server", () -> user.favorites.isEmpty());
    }
}
