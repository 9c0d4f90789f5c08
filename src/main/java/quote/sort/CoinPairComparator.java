/*
 * Orders coin pairs by one numeric ticker field, chosen by a sort key that also fixes the
 * direction. Null pairs, then null tickers, then empty field strings rank first when ascending and
 * last when descending. Only when both values are present are they parsed as floats and compared.
 */
package quote.sort;

import android.text.TextUtils;

import io.bhex.sdk.quote.bean.CoinPairBean;
import io.bhex.sdk.quote.bean.TickerBean;

import java.util.Comparator;

/**
 * Comparator for coin pairs by a ticker value (V, C or M), ascending or descending,
 * with null-aware ordering.
 */
public final class CoinPairComparator implements Comparator
{
    /**
     * The constructor derives this from the key, so the initial true never survives construction.
     */
    public boolean ascending = true;
    public final int sortKey;

    /**
     * Creates a comparator for the given sort key.
     *
     * @param key 0/1 compare M, 2/3 compare C, 4/5 compare V; even keys sort ascending,
     *            odd keys descending; other keys treat all pairs with tickers as equal
     */
    public CoinPairComparator(int key)
    {
        sortKey = key;
        // For example, key 3 gives false, so nulls and empty values sort last and larger C values
        // come first.
        ascending = (sortKey == 0|| sortKey == 2|| sortKey == 4);
    }

    @Override
    public int compare(Object o, Object o1) {
        CoinPairBean u = (CoinPairBean) o;
        CoinPairBean v = (CoinPairBean) o1;
        // Two null pairs are equal; a single null ranks first in ascending order and last in
        // descending order.
        if (u == null && v == null) {
            return 0;
        }
        if (ascending) {
            if (u == null) {
                return -1;
            } else if (v == null) {
                return 1;
            }
        } else {
            if (v == null) {
                return -1;
            } else if (u == null) {
                return 1;
            }
        }
        TickerBean ut = u.getTicker();
        TickerBean vt = v.getTicker();
        // Tickers follow the same null rule as the pairs above.
        if (ut == null && vt == null) {
            return 0;
        }
        if (ascending) {
            if (ut == null) {
                return -1;
            } else if (vt == null) {
                return 1;
            }
        } else {
            if (vt == null) {
                return -1;
            } else if (ut == null) {
                return 1;
            }
        }

        String usv = ut.getV();
        String vsv = vt.getV();

        String uct = ut.getC();
        String vct = vt.getC();

        if (sortKey == 4) {
            if (TextUtils.isEmpty(usv)) {
                return TextUtils.isEmpty(vsv) ? 0 : -1;
            }
            if (TextUtils.isEmpty(vsv)) {
                return 1;
            }
            // new Float(String) parses the text, so a non-numeric value throws
            // NumberFormatException. For example, V "10.5" against "9" gives 1 here, but -1 under
            // key 5, where the operands are swapped.
            return new Float(ut.getV()).compareTo(new Float(vt.getV()));
        } else if (sortKey == 5) {
            // Descending keys swap both the emptiness checks and the compared operands, so an
            // empty value still ends up last.
            if (TextUtils.isEmpty(vsv)) {
                return TextUtils.isEmpty(usv) ? 0 : -1;
            }
            if (TextUtils.isEmpty(usv)) {
                return 1;
            }
            return new Float(vt.getV()).compareTo(new Float(ut.getV()));
        } else if (sortKey == 2) {
            if (TextUtils.isEmpty(uct)) {
                return TextUtils.isEmpty(vct) ? 0 : -1;
            }
            if (TextUtils.isEmpty(vct)) {
                return 1;
            }
            return new Float(ut.getC()).compareTo(new Float(vt.getC()));
        } else if (sortKey == 3) {
            if (TextUtils.isEmpty(vct)) {
                return TextUtils.isEmpty(uct) ? 0 : -1;
            }
            if (TextUtils.isEmpty(uct)) {
                return 1;
            }
            return new Float(vt.getC()).compareTo(new Float(ut.getC()));
        } else if (sortKey == 0) {
            // M is fetched from the ticker on each use rather than held in a local like V and C.
            if (TextUtils.isEmpty(ut.getM())) {
                return TextUtils.isEmpty(vt.getM()) ? 0 : -1;
            }
            if (TextUtils.isEmpty(vt.getM())) {
                return 1;
            }
            return new Float(ut.getM()).compareTo(new Float(vt.getM()));
        } else if (sortKey == 1) {
            if (TextUtils.isEmpty(vt.getM())) {
                return TextUtils.isEmpty(ut.getM()) ? 0 : -1;
            }
            if (TextUtils.isEmpty(ut.getM())) {
                return 1;
            }
            return new Float(vt.getM()).compareTo(new Float(ut.getM()));
        }

        // Keys outside 0 to 5 reach this line, so any two pairs that both have tickers compare as
        // equal.
        return 0;

    }
}
