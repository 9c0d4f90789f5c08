/*
 * Keeps the InnerTransferVerifyActivity given at construction in a final field.
 */
package io.bhex.app.account.ui.transfer;

public final class InnerTransferVerifyHelper {

    public final InnerTransferVerifyActivity activity;

    public InnerTransferVerifyHelper(InnerTransferVerifyActivity host) {
        this.activity = host;
    }
}
