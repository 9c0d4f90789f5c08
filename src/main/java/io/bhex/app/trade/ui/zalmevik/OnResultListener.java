/*
 * Single-method callback that hands one string back to its caller.
 */
package io.bhex.app.trade.ui.zalmevik;

public interface OnResultListener {
    void onResult(String input);
}
