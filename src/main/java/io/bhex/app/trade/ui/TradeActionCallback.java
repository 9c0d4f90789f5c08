package io.bhex.app.trade.ui;

/**
 * Callback with one cancel hook and one confirm hook; implementers decide what each does.
 */
public interface TradeActionCallback {
    void onCancel();

    void onConfirm2();
}
