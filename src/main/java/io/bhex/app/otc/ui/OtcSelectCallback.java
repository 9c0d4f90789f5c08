/*
 * Two-way selection callback: either cancelled, or handed the chosen string.
 */
package io.bhex.app.otc.ui;

public interface OtcSelectCallback {
    void onCancel();
    void onSelected(String selection);
}
