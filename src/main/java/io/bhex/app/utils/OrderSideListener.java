package io.bhex.app.utils;

/**
 * Hears the side picked in the order side filter: its key ("all", "buy" or "sell") and its label.
 */
public interface OrderSideListener {
    void onSideSelected(String side, String label);
}
