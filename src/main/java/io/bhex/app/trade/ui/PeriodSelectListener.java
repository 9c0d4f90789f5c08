package io.bhex.app.trade.ui;

/**
 * Receives the value picked in a trade page's picker, such as the order book's price digits.
 */
public interface PeriodSelectListener {
    void onPeriodSelected(String period);
}
