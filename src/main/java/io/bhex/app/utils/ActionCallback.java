/*
 * Callback pair with a confirm hook and a cancel hook.
 */
package io.bhex.app.utils;

public interface ActionCallback {
    void onConfirm();

    void onCancel2();
}
