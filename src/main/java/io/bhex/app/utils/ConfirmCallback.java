/*
 * Callback with three outcomes: negative, neutral, and confirm carrying a boolean flag.
 */
package io.bhex.app.utils;

public interface ConfirmCallback {
    void onNegative();
    void onNeutral();
    void onConfirm(boolean open);
}
