package io.bhex.app.utils;

/**
 * Result of a confirm dialog: confirmed or cancelled.
 */
public interface DialogCallback {
    void onConfirm();

    void onCancel();
}
