/*
 * A callback with three outcomes for a transfer step: success, failure or cancel.
 */
package io.bhex.app.account.ui.transfer;

public interface TransferStepListener {
    void onSuccess();

    void onFailure();

    void onCancel();
}
