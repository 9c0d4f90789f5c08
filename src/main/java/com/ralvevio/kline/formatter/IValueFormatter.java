package com.ralvevio.kline.formatter;

/**
 * Turns a chart value (price, indicator value) into the text shown on the axis and labels.
 */
public interface IValueFormatter {
    String format(float value);
}
