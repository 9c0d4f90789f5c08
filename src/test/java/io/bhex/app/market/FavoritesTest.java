/*
 * Covers the favourite star in two places: on a signed-in user's K-line top bar, where each tap
 * adds or drops the pair on the server, and on a signed-out user's search results, where the pair
 * is kept in DataManager's local list.
 */
package io.bhex.app.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ie.exchange.R;

import org.junit.Test;

import io.bhex.app.ScreenTest;
import io.bhex.app.kline.ui.KlineExtActivity;
import io.bhex.app.main.ui.MainActivity;
import io.bhex.app.market.ui.SearchActivity;
import io.bhex.app.view.TopBar;
import io.bhex.sdk.data_manager.DataManager;
import standin.ExchangeStandIn;

/** The K-line star of a logged-in user. */
public class FavoritesTest extends ScreenTest {

    @Test
    public void starOnTheChartAddsThePairToTheUsersFavourites() {
        MainActivity main = MarketTest.openMarket();
        ExchangeStandIn.User user = signIn(main);
        RecyclerView list = MarketTest.pricedSpotList(main);
        click(list.getChildAt(0));
        KlineExtActivity kline = next(main);

        // The second right image of the K-line top bar is the star; the chart was opened from the
        // first spot row, BTC/USDT.
        click(((TopBar) kline.findViewById(R.id.topBar)).getRightImg2());
        waitFor("the favourite on the server", () -> user.favorites.size() == 1);
        assertEquals("BTCUSDT", user.favorites.get(0)[1]);
        waitFor("the star lit", () -> ((TopBar) kline.findViewById(R.id.topBar)).getRightImg2().isSelected());

        click(((TopBar) kline.findViewById(R.id.topBar)).getRightImg2());
        // A second tap on the same star drops the pair, leaving the user's favourites empty.
        waitFor("the favourite dropped on the server", () -> user.favorites.isEmpty());
    }

    /** A signed-out user's search star keeps the pair among this device's favourites; a second tap takes it off. */
    @Test
    public void searchStarOfASignedOutUserAddsThenRemovesTheDevicesFavourite() {
        MainActivity main = MarketTest.openMarket();
        click(main.findViewById(R.id.search_bar));
        SearchActivity search = next(main);
        RecyclerView results = search.findViewById(R.id.recyclerView);
        ((EditText) search.findViewById(R.id.search_edit)).setText("usdt");
        waitFor("the USDT pairs", () -> results.getChildCount() == 2
                && results.getChildAt(0).findViewById(R.id.btnFavorite) != null);
        click(results.getChildAt(0).findViewById(R.id.btnFavorite));
        // Asserted right after each tap with no wait: without a user the list changes on the click
        // itself, with no server reply to wait for.
        assertEquals(1, DataManager.getInstance().getOptionalPairs().size());
        click(results.getChildAt(0).findViewById(R.id.btnFavorite));
        assertTrue(DataManager.getInstance().getOptionalPairs().isEmpty());
    }
}
