/*
 * Opens the pair list for exchange 301 from its extras, checks the Favorites tab comes first and
 * USDT second, selects USDT and finds BTC as the first pair, then checks the top bar's right
 * button starts the search screen.
 */
package io.bhex.app.market;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.ie.exchange.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import io.bhex.app.ScreenTest;
import io.bhex.app.market.ui.CoinPairListActivity;
import io.bhex.app.market.ui.SearchActivity;
import io.bhex.app.view.TopBar;

/**
 * All pairs of an exchange by quote token. Nothing in the tree opens the screen, so it is
 * opened from the extras it reads.
 */
public class CoinPairListTest extends ScreenTest {

    @Test
    public void tabsListThePairsOfEachQuoteTokenAndSearchOpens() {
        CoinPairListActivity page = open(new Intent(RuntimeEnvironment.getApplication(), CoinPairListActivity.class)
                .putExtra("exchange_id", "301").putExtra("from", "market"));
        // More than one tab means the quote tokens have loaded beside the Favorites tab.
        waitFor("the token tabs", () -> page.tabLayout.getTabCount() > 1);
        assertEquals(page.getString(R.string.string_favorite), page.tabLayout.getTabAt(0).getText().toString());
        assertEquals("USDT", page.tabLayout.getTabAt(1).getText().toString());

        page.tabLayout.getTabAt(1).select();
        // Lets the page switch settle before the shown list is searched.
        advance(100);
        // shownList only matches a visible list with pair rows, so it stays null until the USDT
        // page has rows.
        waitFor("the USDT pairs", () -> MarketTest.shownList(page.viewPager) != null);
        RecyclerView list = MarketTest.shownList(page.viewPager);
        assertEquals("BTC", MarketTest.pair(list, 0));

        click(((TopBar) page.findViewById(R.id.topBar)).rightLayout);
        assertEquals(SearchActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
