package io.bhex.app.kline.enums;

/**
 * K-line indicator tags and the number the chart takes for each: main indicators give the
 * ordinal of com.ralvevio.kline.draw.Status, sub indicators the child chart index (-1 = none).
 */
public enum KLINE_BUSI_TYPE {
    KIND_M_MA("kind_m_ma", "0"),
    KIND_M_BOLL("kind_m_boll", "1"),
    KIND_M_CLOSE("kind_m_close", "2"),
    KIND_S_MACD("kind_s_macd", "0"),
    KIND_S_KDJ("kind_s_kdj", "1"),
    KIND_S_RSI("kind_s_rsi", "2"),
    KIND_S_WR("kind_s_wr", "3"),
    KIND_S_CLOSE("kind_s_close", "-1");

    public final String tag;
    public final String value;

    KLINE_BUSI_TYPE(String tag, String value) {
        this.tag = tag;
        this.value = value;
    }

    /** The entry of a tag; an unknown tag gets its group's default (MA, MACD). */
    public static KLINE_BUSI_TYPE getValue(String tag) {
        for (KLINE_BUSI_TYPE type : values()) {
            if (type.tag.equals(tag)) {
                return type;
            }
        }
        return tag != null && tag.startsWith("kind_m_") ? KIND_M_MA : KIND_S_MACD;
    }
}
