/*
 * Describes one chart indicator by its numeric code. The constructor resolves a display name from
 * INDEX_TYPE and reads an introduction from a string resource, and getParameters builds that
 * indicator's default parameter list. nameOf, codeOf and introductionOf map between codes, names
 * and resources. nameOf, introductionOf and getParameters all treat any code other than 0 to 4 as
 * WR.
 */
package indicator;

import android.content.Context;
import android.graphics.Color;

import com.ralvevio.enums.INDEX_TYPE;
import com.ralvevio.kline.indicator.IndicatorParameter;
import com.ie.exchange.R;

import java.util.ArrayList;

/**
 * One settable indicator with its default parameters. Codes: 0 BOLL, 1 KDJ, 2 MACD, 3 MA, 4 RSI,
 * 5 WR.
 */
public final class IndicatorType {
    // 指标线颜色
    public static final int[] LINE_COLORS = {Color.parseColor("#F6C343"), Color.parseColor("#D66CE6"),
            Color.parseColor("#4FA3F7"), Color.parseColor("#39C6A6"), Color.parseColor("#F27A54"), Color.parseColor("#8C8FF5")};
    /**
     * The code is kept as given, even an unknown one, which then behaves as WR everywhere.
     */
    public final int code;
    public final String name;
    public final String introduction;

    public IndicatorType(Context context, int code) {
        this.code = code;
        this.name = nameOf(code);
        // Without a context the introduction is empty, because no string resource can be read.
        this.introduction = context == null ? "" : context.getString(introductionOf(code));
    }

    public static String nameOf(int code) {
        switch (code) {
            case 0:
                // The name is INDEX_TYPE's mName, so codeOf compares against the same text.
                return INDEX_TYPE.INDEX_BOLL.mName;
            case 1:
                return INDEX_TYPE.INDEX_KDJ.mName;
            case 2:
                return INDEX_TYPE.INDEX_MACD.mName;
            case 3:
                return INDEX_TYPE.INDEX_MA.mName;
            case 4:
                return INDEX_TYPE.INDEX_RSI.mName;
            default:
                return INDEX_TYPE.INDEX_WR.mName;
        }
    }

    /** The code of a saved indicator name, -1 when unknown. */
    public static int codeOf(String name) {
        // Tries codes 0 to 5 in order and returns the first whose name matches. A null name
        // matches nothing, because equals(null) is false.
        for (int code = 0; code < 6; code++) {
            if (nameOf(code).equals(name)) {
                return code;
            }
        }
        return -1;
    }

    public static int introductionOf(int code) {
        switch (code) {
            case 0:
                return R.string.chart_introduction_boll;
            case 1:
                return R.string.chart_introduction_kdj;
            case 2:
                return R.string.chart_introduction_macd;
            case 3:
                return R.string.chart_introduction_ma;
            case 4:
                return R.string.chart_introduction_rsi;
            default:
                return R.string.chart_introduction_wr;
        }
    }

    /**
     * A fresh list of the default parameters each call, so callers may change it freely.
     */
    public ArrayList getParameters() {
        ArrayList<IndicatorParameter> list = new ArrayList<>();
        switch (code) {
            case 0:
                // Each entry takes a label, a number, a flag and a colour. The colours are taken
                // from LINE_COLORS in order, so the lines of one indicator get consecutive
                // colours.
                list.add(new IndicatorParameter("N", 20, true, LINE_COLORS[0]));
                list.add(new IndicatorParameter("P", 2, true, LINE_COLORS[1]));
                break;
            case 1:
                list.add(new IndicatorParameter("N", 9, true, LINE_COLORS[0]));
                list.add(new IndicatorParameter("M1", 3, true, LINE_COLORS[1]));
                list.add(new IndicatorParameter("M2", 3, true, LINE_COLORS[2]));
                break;
            case 2:
                list.add(new IndicatorParameter("SHORT", 12, true, LINE_COLORS[0]));
                list.add(new IndicatorParameter("LONG", 26, true, LINE_COLORS[1]));
                list.add(new IndicatorParameter("M", 9, true, LINE_COLORS[2]));
                break;
            case 3:
                // MA, RSI and WR use the five-argument constructor, which adds a trailing true.
                list.add(new IndicatorParameter("MA", 5, true, LINE_COLORS[0], true));
                list.add(new IndicatorParameter("MA", 10, true, LINE_COLORS[1], true));
                list.add(new IndicatorParameter("MA", 30, true, LINE_COLORS[2], true));
                // Among the MA entries, 60, 120 and 250 pass false as the third argument, where 5,
                // 10 and 30 pass true.
                list.add(new IndicatorParameter("MA", 60, false, LINE_COLORS[3], true));
                list.add(new IndicatorParameter("MA", 120, false, LINE_COLORS[4], true));
                list.add(new IndicatorParameter("MA", 250, false, LINE_COLORS[5], true));
                break;
            case 4:
                list.add(new IndicatorParameter("RSI", 6, true, LINE_COLORS[0], true));
                list.add(new IndicatorParameter("RSI", 12, true, LINE_COLORS[1], true));
                list.add(new IndicatorParameter("RSI", 24, true, LINE_COLORS[2], true));
                break;
            // Covers code 5 and any unknown code, matching nameOf and introductionOf.
            default:
                list.add(new IndicatorParameter("WR", 14, true, LINE_COLORS[0], true));
                list.add(new IndicatorParameter("WR", 20, false, LINE_COLORS[1], true));
                list.add(new IndicatorParameter("WR", 30, false, LINE_COLORS[2], true));
                break;
        }
        return list;
    }
}
