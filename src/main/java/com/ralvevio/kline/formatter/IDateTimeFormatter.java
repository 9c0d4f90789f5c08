package com.ralvevio.kline.formatter;

import java.util.Date;

/**
 * Turns a candle's time into the text under the chart and in the selection box.
 */
public interface IDateTimeFormatter {
    String format(Date date);
}
