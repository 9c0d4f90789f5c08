/*
 * Checks CoinPairComparator's six sort keys on pairs that carry only a ticker. Keys 0 and 1 sort
 * by price up and down, 2 and 3 by change, and 4 and 5 by volume, as the expected orders below
 * show. A second test places pairs with empty values, or with no ticker at all, first when sorting
 * up and last when sorting down.
 */
package quote.sort;

import static org.junit.Assert.assertEquals;

import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.quote.bean.TickerBean;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The market list sorts its pairs by price (M), change (C) or volume (V).
@RunWith(RobolectricTestRunner.class)
public class CoinPairComparatorTest {

    /**
     * The ticker's M, C and V hold price, change and volume as strings.
     */
    private static CoinPairBean pair(String price, String change, String volume) {
        TickerBean ticker = new TickerBean();
        ticker.setM(price);
        ticker.setC(change);
        ticker.setV(volume);
        CoinPairBean bean = new CoinPairBean();
        bean.setTicker(ticker);
        return bean;
    }

    private static List<CoinPairBean> sorted(int key, CoinPairBean... pairs) {
        List<CoinPairBean> list = new ArrayList<>(Arrays.asList(pairs));
        list.sort(new CoinPairComparator(key));
        return list;
    }

    @Test
    public void sortsNumericallyUpAndDownByEachColumn() {
        CoinPairBean a = pair("3", "0.5", "12.5");
        CoinPairBean b = pair("12.5", "-1", "3");
        // The order is numeric: price 3 comes before 12.5, though as text "12.5" would come first
        // because "1" sorts before "3".
        assertEquals(Arrays.asList(a, b), sorted(0, b, a));
        assertEquals(Arrays.asList(b, a), sorted(1, a, b));
        // Going up by change, -1 comes before 0.5.
        assertEquals(Arrays.asList(b, a), sorted(2, a, b));
        assertEquals(Arrays.asList(a, b), sorted(3, b, a));
        assertEquals(Arrays.asList(b, a), sorted(4, a, b));
        assertEquals(Arrays.asList(a, b), sorted(5, b, a));
    }

    @Test
    public void emptyValuesAndMissingTickersGoFirstUpAndLastDown() {
        CoinPairBean full = pair("1", "1", "1");
        CoinPairBean empty = pair("", "", "");
        CoinPairBean noTicker = new CoinPairBean();
        // Key 4 sorts volume upward, so the empty volume goes first; key 5 sorts it downward and
        // puts it last.
        assertEquals(Arrays.asList(empty, full), sorted(4, full, empty));
        assertEquals(Arrays.asList(full, empty), sorted(5, empty, full));
        assertEquals(noTicker, sorted(2, full, noTicker).get(0));
        assertEquals(noTicker, sorted(3, noTicker, full).get(1));
    }
}
