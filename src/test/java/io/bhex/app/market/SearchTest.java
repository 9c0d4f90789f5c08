/*
 * Drives pair search from the Market tab: the search bar opens SearchActivity, keywords typed into
 * its field are awaited in the result list, and a picked result is followed to its chart and then
 * to the history of a reopened search screen. Results are read and counted through the list's
 * laid-out children, so each check waits for layout first.
 */
package io.bhex.app.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ie.exchange.R;

import org.junit.Test;

import io.bhex.app.ScreenTest;
import io.bhex.app.kline.ui.KlineExtActivity;
import io.bhex.app.main.ui.MainActivity;
import io.bhex.app.market.ui.SearchActivity;
import io.bhex.sdk.quote.bean.CoinPairBean;

/** Pair search from the Market tab's search bar. */
public class SearchTest extends ScreenTest {

    /**
     * Reads a text view of a row by its place among the list's laid-out children, not by adapter
     * position; a row not laid out makes getChildAt return null and the call throw.
     */
    static String rowText(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void typedKeywordFindsPairsAndAPickOpensItsChartAndJoinsTheHistory() {
        MainActivity main = MarketTest.openMarket();
        click(main.findViewById(R.id.search_bar));
        SearchActivity search = next(main);
        RecyclerView results = search.findViewById(R.id.recyclerView);

        ((EditText) search.findViewById(R.id.search_edit)).setText("eth");
        // The count alone is not enough: the wait also needs the first child to hold an
        // item_coinpair view, so the rows read below are pair rows.
        waitFor("the matching pairs", () -> results.getChildCount() == 2
                && results.getChildAt(0).findViewById(R.id.item_coinpair) != null);
        assertEquals("ETH / USDT", rowText(results, 0, R.id.item_coinpair));
        assertEquals("ETH / BTC", rowText(results, 1, R.id.item_coinpair));

        // No match empties the list; a cleared (or blank) key shows all the pairs again.
        ((EditText) search.findViewById(R.id.search_edit)).setText("xyz");
        // Either no children or a first child without item_coinpair counts as empty, so a list
        // left with a row of another layout also passes as no match.
        waitFor("no pair", () -> results.getChildCount() == 0 || results.getChildAt(0).findViewById(R.id.item_coinpair) == null);
        ((EditText) search.findViewById(R.id.search_edit)).setText("  ");
        // Whitespace-only input is treated like a cleared key; the three rows expected are every
        // pair this test's data has.
        waitFor("all the pairs", () -> results.getChildCount() == 3 && results.getChildAt(0).findViewById(R.id.item_coinpair) != null);

        ((EditText) search.findViewById(R.id.search_edit)).setText("btcus");
        // "btcus" runs from the base name into the quote name, so only a match against the joined
        // pair finds BTC / USDT.
        waitFor("the pair matched across both names", () -> results.getChildCount() == 1);
        assertEquals("BTC / USDT", rowText(results, 0, R.id.item_coinpair));

        // The tap must both finish the search screen and start the chart screen; the assert checks
        // the first, next(search) the second.
        click(results.getChildAt(0));
        assertTrue(search.isFinishing());
        KlineExtActivity kline = next(search);
        assertEquals("BTCUSDT", ((CoinPairBean) kline.getIntent().getSerializableExtra("symbols")).getSymbolId());

        // A fresh screen from the same intent can only show the pick through the history it
        // recorded.
        SearchActivity again = open(search.getIntent());
        RecyclerView history = again.findViewById(R.id.historyRecyclerView);
        waitFor("the search history", () -> history.getChildCount() > 0);
        assertEquals(View.VISIBLE, again.findViewById(R.id.rela_history).getVisibility());
        // The history label is split at "/" and trimmed, so only its base token is compared.
        assertEquals("BTC", ((TextView) history.getChildAt(0).findViewById(R.id.item_name)).getText().toString().split("/")[0].trim());
    }
}
