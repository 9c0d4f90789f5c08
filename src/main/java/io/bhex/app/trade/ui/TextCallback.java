/*
 * Single-method callback that receives text through onInput.
 */
package io.bhex.app.trade.ui;

public interface TextCallback {
    void onInput(String text);
}
