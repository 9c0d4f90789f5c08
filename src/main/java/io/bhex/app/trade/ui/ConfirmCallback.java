/*
 * Callback with one method, run when the user confirms; the margin tips dialog keeps one in
 * confirmCallback.
 */
package io.bhex.app.trade.ui;

public interface ConfirmCallback {
    //用户确定
    public void onConfirm();
}
