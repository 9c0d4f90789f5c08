package com.ralvevio.enums;

/**
 * The chart indicators whose parameters can be set; mName is the key their settings are saved
 * under and the title of their settings page.
 */
public enum INDEX_TYPE {
    INDEX_MA("MA"),
    INDEX_BOLL("BOLL"),
    INDEX_MACD("MACD"),
    INDEX_KDJ("KDJ"),
    INDEX_RSI("RSI"),
    INDEX_WR("WR");

    public final String mName;

    INDEX_TYPE(String mName) {
        this.mName = mName;
    }
}
